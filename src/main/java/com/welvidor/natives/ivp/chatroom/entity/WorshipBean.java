/*
 * Holds seven values (avatarUrl, nickname and roomId as strings; remainNum, userId, worshipNum and
 * worshipUid as ints) and makes them Parcelable. The parcel order is not the declaration order: it
 * runs worshipNum, remainNum, nickname, avatarUrl, worshipUid, userId, roomId. Both writeToParcel
 * and the Parcel constructor follow this order, so any change to one must be copied to the other.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WorshipBean implements Parcelable {
    public String avatarUrl;
    public String nickname;
    public String roomId;

    public int remainNum;// 剩余次数
    public int userId;
    public int worshipNum;

    public int worshipUid;// 主播id

    public WorshipBean() {}

    /**
     * Reads strictly by position. Because userId and worshipUid are both ints, reading them in
     * swapped order would give each the other's value with no error.
     */
    public WorshipBean(Parcel in) {
        worshipNum = in.readInt();
        remainNum = in.readInt();
        nickname = in.readString();
        avatarUrl = in.readString();
        worshipUid = in.readInt();
        userId = in.readInt();
        roomId = in.readString();
    }

    public static final Creator<WorshipBean> CREATOR = new Creator<WorshipBean>() {
        @Override
        public WorshipBean createFromParcel(Parcel in) {
            return new WorshipBean(in);
        }

        @Override
        public WorshipBean[] newArray(int size) {
            return new WorshipBean[size];
        }
    };

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getWorshipNum() {
        return worshipNum;
    }

    public int getWorshipUid() {
        return worshipUid;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorshipNum(int worshipNum) {
        this.worshipNum = worshipNum;
    }

    public void setWorshipUid(int worshipUid) {
        this.worshipUid = worshipUid;
    }

    /**
     * Uses its own order, which puts userId before worshipUid, unlike the parcel. With worshipNum
     * 3, remainNum 2 and everything else unset it prints WorshipBean{worshipNum=3, remainNum=2,
     * nickname='null', avatarUrl='null', userId=0, worshipUid=0, roomId='null'}.
     */
    @Override
    public String toString() {
        return "WorshipBean{" +
            "worshipNum=" + worshipNum +
            ", remainNum=" + remainNum +
            ", nickname='" + nickname + '\'' +
            ", avatarUrl='" + avatarUrl + '\'' +
            ", userId=" + userId +
            ", worshipUid=" + worshipUid +
            ", roomId='" + roomId + '\'' +
            '}';
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(worshipNum);
        dest.writeInt(remainNum);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(worshipUid);
        dest.writeInt(userId);
        dest.writeString(roomId);
    }
}
