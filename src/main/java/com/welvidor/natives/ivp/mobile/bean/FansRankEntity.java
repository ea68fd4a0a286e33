/*
 * Carries one row of a fan ranking and can be passed between components as a Parcelable.
 * writeToParcel writes six fields in a fixed order, and CREATOR reads them back in that same
 * order. rankIndex and type are not written, so an object rebuilt from a parcel has both at 0.
 */
package com.welvidor.natives.ivp.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *粉丝榜数据
 */
public class FansRankEntity implements Parcelable {


    /* 将Parcelable实现类中的CREATOR成员变量的值就是实现Parcelable.Creator接口的一个实现 */
    public static final Parcelable.Creator<FansRankEntity> CREATOR = new Parcelable.Creator<FansRankEntity>() {
        @Override
        public FansRankEntity createFromParcel(Parcel in) {
            //按写入顺序读取
            FansRankEntity entity = new FansRankEntity();
            // The reads must match writeToParcel exactly: int, String, String, int, int, long.
            // Moving one read shifts every value after it into the wrong field.
            entity.userId = in.readInt();
            entity.imgUrl = in.readString();
            entity.nickname = in.readString();
            entity.vip = in.readInt();
            entity.richLevel = in.readInt();
            entity.score = in.readLong();
            return entity;
        }

        @Override
        public FansRankEntity[] newArray(int size) {
            // Returns an array of nulls of the given size, which Parcel fills when it reads arrays
            // of this type.
            return new FansRankEntity[size];
        }
    };

    public int userId;
    public int vip;
    public int richLevel;
    public long score;
    public String imgUrl;
    public String nickname;
    /**
     * rankIndex and type live only in memory; neither is written to a parcel.
     */
    public int rankIndex;
    public int type;


    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public long getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public int describeContents() {
        //描述当前对象类型 用默认填 0 即可。
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in createFromParcel, or the two
     * sides fall out of step.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        //分别将参数写入 parcel 当中
        parcel.writeInt(userId);
        parcel.writeString(imgUrl);
        parcel.writeString(nickname);
        parcel.writeInt(vip);
        parcel.writeInt(richLevel);
        parcel.writeLong(score);
    }
}
