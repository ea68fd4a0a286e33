/*
 * Holds one row of a fans ranking (category type, user id, avatar, name, vip and level values,
 * score, position and a last flag) and makes it Parcelable. writeToParcel puts rankIndex second,
 * right after type, rather than in declaration order. The Parcel constructor reads in that same
 * order, so any new field has to be added at the same position in both.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝排行 中的单条记录详情
 */

public class FansRankResponseInfo implements Parcelable {

    public int type;//分类(1本周总贡献榜,2本周总消费榜)
    public String userId;
    public String avatar;
    public String nickName;
    public int vip;
    public int level;
    /**
     * A long, written with writeLong, so scores beyond the int range survive parceling.
     */
    public long score;
    public int rankIndex;
    /**
     * Flag that this class gives no meaning of its own; it crosses the parcel as one byte.
     */
    public boolean last;

    public FansRankResponseInfo() {

    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public long getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isLast() {
        return last;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "FansRankResponseInfo{" +
                "type=" + type +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", vip=" + vip +
                ", level=" + level +
                ", score=" + score +
                ", rankIndex=" + rankIndex +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(rankIndex);
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeInt(vip);
        dest.writeInt(level);
        dest.writeLong(score);
        // Stored as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(last ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirror of writeToParcel; for example, swapping the readString calls for avatar and nickName
     * would silently exchange those two values.
     */
    public FansRankResponseInfo(Parcel in) {
        type = in.readInt();
        rankIndex = in.readInt();
        userId = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        vip = in.readInt();
        level = in.readInt();
        score = in.readLong();
        last = in.readByte() != 0;
    }

    /**
     * CREATOR through which Android rebuilds instances and arrays of this type from a Parcel.
     */
    public static final Creator<FansRankResponseInfo> CREATOR = new Creator<FansRankResponseInfo>() {
        @Override
        public FansRankResponseInfo createFromParcel(Parcel in) {
            return new FansRankResponseInfo(in);
        }

        @Override
        public FansRankResponseInfo[] newArray(int size) {
            return new FansRankResponseInfo[size];
        }
    };
}
