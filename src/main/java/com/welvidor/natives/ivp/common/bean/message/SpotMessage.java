/*
 * Carries one message's data across Android process or component boundaries by implementing
 * Parcelable. writeToParcel flattens the thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * together define one layout. The public fields and the getter/setter pairs are two equal ways to
 * reach the same state.
 */
package com.welvidor.natives.ivp.common.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

public class SpotMessage implements Parcelable {

    /**
     * The fields are public and mutable, so any caller may change them directly; the setters below
     * add no checks or conversions.
     */
    public String avatar;
    public String fn;
    public String tn;
    public int giftNum;
    public String giftSn;
    public String giftName;
    public int area;
    public String timestamp;
    public int totalPrice;
    public String hostId;
    public int curNo;
    public int isLuck;
    public String roomId;

    /**
     * Leaves every String null and every int 0; it lets an instance be built empty and filled
     * field by field, apart from the Parcel constructor used when unparcelling.
     */
    public SpotMessage() {
    }

    public int getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCurNo() {
        return curNo;
    }

    public String getFn() {
        return fn;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public String getHostId() {
        return hostId;
    }

    public int getIsLuck() {
        return isLuck;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTn() {
        return tn;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCurNo(int curNo) {
        this.curNo = curNo;
    }

    public void setFn(String fn) {
        this.fn = fn;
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

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setIsLuck(int isLuck) {
        this.isLuck = isLuck;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Quotes every String field except roomId, so an unset avatar prints as avatar='null' while an
     * unset roomId prints as roomId=null.
     */
    @Override
    public String toString() {
        return "SpotMessage{" +
                "avatar='" + avatar + '\'' +
                ", fn='" + fn + '\'' +
                ", tn='" + tn + '\'' +
                ", giftNum=" + giftNum +
                ", giftSn='" + giftSn + '\'' +
                ", giftName='" + giftName + '\'' +
                ", area=" + area +
                ", timestamp='" + timestamp + '\'' +
                ", totalPrice=" + totalPrice +
                ", hostId='" + hostId + '\'' +
                ", curNo=" + curNo +
                ", isLuck=" + isLuck +
                ", roomId=" + roomId +
                '}';
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors, which matches the writes
     * below: they are only strings and ints.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight strings and five ints in declaration order; Parcel.writeString accepts null, so
     * unset strings travel as null. Any field added, removed or moved here must change the same
     * way in the Parcel constructor, or every later read takes the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(fn);
        dest.writeString(tn);
        dest.writeInt(giftNum);
        dest.writeString(giftSn);
        dest.writeString(giftName);
        dest.writeInt(area);
        dest.writeString(timestamp);
        dest.writeInt(totalPrice);
        dest.writeString(hostId);
        dest.writeInt(curNo);
        dest.writeInt(isLuck);
        dest.writeString(roomId);
    }

    /**
     * Android requires this public static CREATOR field to rebuild SpotMessage instances from a
     * Parcel.
     */
    public static final Creator<SpotMessage> CREATOR = new Creator<SpotMessage>() {
        public SpotMessage createFromParcel(Parcel source) {
            return new SpotMessage(source);
        }

        // Only allocates the array; every slot stays null until the caller fills it.
        public SpotMessage[] newArray(int size) {
            return new SpotMessage[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. For example, the fourth value is read with
     * readInt as giftNum because the fourth write was writeInt(giftNum); swapping giftSn and
     * giftName on one side only would silently exchange their values.
     */
    public SpotMessage(Parcel source) {
        avatar = source.readString();
        fn = source.readString();
        tn = source.readString();
        giftNum = source.readInt();
        giftSn = source.readString();
        giftName = source.readString();
        area = source.readInt();
        timestamp = source.readString();
        totalPrice = source.readInt();
        hostId = source.readString();
        curNo = source.readInt();
        isLuck = source.readInt();
        roomId = source.readString();
    }
}
