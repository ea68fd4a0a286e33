/*
 * Records one gift event: the sender (userId, nickname, avatar), the gift (giftId), how many
 * (num), when (sendTime) and two strings, desc and suffix. The fields are public and mirrored by
 * getters and setters that do no checks, so any value passes through unchanged, including null
 * strings or a negative count.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class LiveGiftBean {
    public String avatar;
    public String desc;
    public String nickname;
    public String suffix;

    public int giftId;
    /**
     * Starts at 1 rather than 0, so an instance whose count is never set reports a single gift.
     */
    public int num = 1;
    public int userId;

    public long sendTime;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
