/*
 * Carries one side's PK result (avatar, nick, score, streak, rank, win type and remaining tries)
 * and makes it Parcelable. writeToParcel writes the seven fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild single instances and arrays.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PKDetailBean implements Parcelable {
    public String avatar;
    public String nick;

    public int score;
    public int winningStreak;// 连胜次数
    public int rank;
    public int winType;// 0-没有胜利，1-平，2-胜，3-败
    public int remainTimes;// 剩余挑战次数

    /**
     * Lets an instance be built empty and then filled through the setters, alongside the Parcel
     * constructor.
     */
    public PKDetailBean() {}

    /**
     * Reads in exactly the order writeToParcel writes: two strings, then five ints. Swapping any
     * two reads would shift values into the wrong fields, for example putting rank into winType.
     */
    public PKDetailBean(Parcel in) {
        avatar = in.readString();
        nick = in.readString();
        score = in.readInt();
        winningStreak = in.readInt();
        rank = in.readInt();
        winType = in.readInt();
        remainTimes = in.readInt();
    }

    public static final Creator<PKDetailBean> CREATOR = new Creator<PKDetailBean>() {
        @Override
        public PKDetailBean createFromParcel(Parcel in) {
            return new PKDetailBean(in);
        }

        @Override
        public PKDetailBean[] newArray(int size) {
            return new PKDetailBean[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public int getRank() {
        return rank;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public int getScore() {
        return score;
    }

    public int getWinType() {
        return winType;
    }

    public int getWinningStreak() {
        return winningStreak;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }

    public void setWinningStreak(int winningStreak) {
        this.winningStreak = winningStreak;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nick);
        dest.writeInt(score);
        dest.writeInt(winningStreak);
        dest.writeInt(rank);
        dest.writeInt(winType);
        dest.writeInt(remainTimes);
    }
}
