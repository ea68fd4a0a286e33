/*
 * One recharge row, read through getters; vipLevel is text while richLevel is a number, so the two
 * levels cannot be compared without parsing.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * A recharge record row; vipLevel comes as text.
 */
public class ChargeRecordBean {
    public String vipLevel;
    public int richLevel;
    public String nickname;
    /**
     * addTime stays the server's text and is never parsed here.
     */
    public String addTime;
    public int type;

    public String getVipLevel() {
        return vipLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getType() {
        return type;
    }
}
