/*
 * Holds one audience member's profile exactly as delivered, with public fields and getters only.
 * Nothing here converts or checks the values, so an absent number reads as 0 and an absent text as
 * null.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * Profile of an audience member as the server sends it.
 */
public class AudienceInfoBean {
    public int userId;
    public String nickName;
    public String avatar;
    /**
     * badgeIds is a single string, not a list, so callers split it themselves.
     */
    public String badgeIds;
    public int car;
    public int level;
    public int vipLevel;
    public int goodnum;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBadgeIds() {
        return badgeIds;
    }

    public int getCar() {
        return car;
    }

    public int getLevel() {
        return level;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getGoodnum() {
        return goodnum;
    }
}
