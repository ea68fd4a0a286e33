/*
 * Holds one ranking row of eleven values, five strings and six ints, and supports two transport
 * paths: Java serialization, and Android's Parcel mechanism. For Parcel transport, writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same sequence. The static
 * CREATOR is what rebuilds instances from a Parcel. Accessors only read or assign the public
 * fields, so no value is checked or normalized on the way in or out.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RankTabBean implements Serializable,Parcelable{
    public String giftName;
    public int giftNum;
    public String giftSn;
    public String imgUrl;
    public int isLive; // 是否是直播
    public int level; // 主播等级
    public String nickname;
    public String roomId;
    public int userId; // 主播id
    public int vip; // 主播vip标识
    public int richLevel; // 财富等级

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Prints every field in declaration order, so a new field also needs adding here to show up in
     * logs.
     */
    @Override
    public String toString() {
        return "RankTabBean{" +
                "giftName='" + giftName + '\'' +
                ", giftNum=" + giftNum +
                ", giftSn='" + giftSn + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isLive=" + isLive +
                ", level=" + level +
                ", nickname='" + nickname + '\'' +
                ", roomId='" + roomId + '\'' +
                ", userId=" + userId +
                ", vip=" + vip +
                ", richLevel=" + richLevel +
                '}';
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits because only
     * strings and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftName);
        dest.writeInt(this.giftNum);
        dest.writeString(this.giftSn);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isLive);
        dest.writeInt(this.level);
        dest.writeString(this.nickname);
        dest.writeString(this.roomId);
        dest.writeInt(this.userId);
        dest.writeInt(this.vip);
        dest.writeInt(this.richLevel);
    }

    /**
     * Leaves the strings null and the ints at zero, for callers that fill the bean by setter or
     * direct field access.
     */
    public RankTabBean() {
    }

    /**
     * Reads values back in the order writeToParcel wrote them: string, int, string, string, int,
     * int, string, string, int, int, int. A new field must be inserted at the same position in
     * both methods. Otherwise every later read shifts; for example, moving richLevel before userId
     * would give userId the rich level and richLevel the vip value.
     */
    public RankTabBean(Parcel in) {
        this.giftName = in.readString();
        this.giftNum = in.readInt();
        this.giftSn = in.readString();
        this.imgUrl = in.readString();
        this.isLive = in.readInt();
        this.level = in.readInt();
        this.nickname = in.readString();
        this.roomId = in.readString();
        this.userId = in.readInt();
        this.vip = in.readInt();
        this.richLevel = in.readInt();
    }

    /**
     * The Parcelable contract requires this static field. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<RankTabBean> CREATOR = new Creator<RankTabBean>() {
        @Override
        public RankTabBean createFromParcel(Parcel source) {
            return new RankTabBean(source);
        }

        @Override
        public RankTabBean[] newArray(int size) {
            return new RankTabBean[size];
        }
    };
}
