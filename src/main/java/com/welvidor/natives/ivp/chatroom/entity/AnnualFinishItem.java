/*
 * Carries one ranked entry (rank, nickname, avatar URL, server id and ticket count) and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the five fields
 * in a fixed order, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order. A Parcel has no field names, so the two must stay in step or values shift into the wrong
 * fields.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnualFinishItem implements Parcelable {

    /**
     * Static CREATOR that Android looks up by name to unparcel this type; newArray only allocates
     * an array of the given size filled with nulls.
     */
    public static final Creator<AnnualFinishItem> CREATOR = new Creator<AnnualFinishItem>() {
        @Override
        public AnnualFinishItem createFromParcel(Parcel in) {
            return new AnnualFinishItem(in);
        }

        @Override
        public AnnualFinishItem[] newArray(int size) {
            return new AnnualFinishItem[size];
        }
    };
    public int rank;//排名
    public String nickName;//姓名
    public String avatar;//头像url
    public int serverId;
    public int ticketNum;

    /**
     * No-argument constructor that leaves the ints at 0 and the strings null, for code that fills
     * the fields through the setters.
     */
    public AnnualFinishItem() {

    }

    public AnnualFinishItem(Parcel in) {
        rank = in.readInt();
        nickName = in.readString();
        avatar = in.readString();
        serverId = in.readInt();
        ticketNum = in.readInt();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public int getServerId() {
        return serverId;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    @Override
    public String toString() {
        return "AnnualFinishItem{" +
                "rank=" + rank +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", serverId=" + serverId +
                '}';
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
        dest.writeInt(rank);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeInt(serverId);
        dest.writeInt(ticketNum);
    }
}
