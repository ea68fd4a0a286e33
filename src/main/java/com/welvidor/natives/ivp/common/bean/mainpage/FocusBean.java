/*
 * Holds one room entry of the kind listed in FollowResponse.emceeList. It has public fields, a
 * plain getter and setter for each, and a toString that prints all eight fields. isLive,
 * isRecommend and roomType are ints, with sample values 1, 0 and 8, so callers compare them as
 * numbers rather than booleans.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FocusBean {

    /**
     * isLive : 1
     * isRecommend : 0
     * roomType : 8
     */

    public String emceeId;
    /**
     * imageUrl and mediaUrl are kept as the given strings; nothing here parses or checks them.
     */
    public String imageUrl;
    public int isLive;
    public int isRecommend;
    public String mediaUrl;
    public String nickName;
    /**
     * roomId is a String while roomType is an int, so the two cannot be compared directly.
     */
    public String roomId;
    public int roomType;

    public String getEmceeId() {
        return emceeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setEmceeId(String emceeId) {
        this.emceeId = emceeId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and int fields print bare, so a null URL
        // appears as 'null'.
        return "FocusBean{" +
                "emceeId='" + emceeId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", isLive=" + isLive +
                ", isRecommend=" + isRecommend +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", roomType=" + roomType +
                '}';
    }
}
