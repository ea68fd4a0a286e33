/*
 * Holds one entry that pairs a host with a gift: the host's id, room, nickname, avatar, level and
 * live flag, plus the gift's serial, name, image and count. It has no logic. Each field is public
 * and also has a plain getter and setter, so code may read it either way, and toString prints
 * every field in declaration order for logging.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class LastWeekBean {

    public String avatar;
    /**
     * emceeId is an int while roomId below is a String, so matching the two against each other
     * needs a conversion.
     */
    public int emceeId;
    /**
     * giftCount is text, not a number, so sorting or adding counts means parsing it first, and a
     * non-numeric or null value has to be handled there.
     */
    public String giftCount;
    public String giftImg;
    public String giftName;
    public String giftSn;
    /**
     * isLive and level are plain ints with no range check, and an unset value reads as 0.
     */
    public int isLive;
    public int level;
    public String nickname;
    public String roomId;

    public String getAvatar() {
        return avatar;
    }

    public int getEmceeId() {
        return emceeId;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftSn() {
        return giftSn;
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

    public String getRoomId() {
        return roomId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmceeId(int emceeId) {
        this.emceeId = emceeId;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "LastWeekBean{" + "avatar='" + avatar + '\'' + ", emceeId=" + emceeId + ", giftCount='" + giftCount + '\'' + ", giftImg='" + giftImg + '\'' + ", giftName='" + giftName + '\'' + ", giftSn='" + giftSn + '\'' + ", isLive=" + isLive + ", level=" + level + ", nickname='" + nickname + '\'' + ", roomId='" + roomId + '\'' + '}';
    }
}
