/*
 * Carries one received-gift record as nine String fields with getters and setters, plus a toString
 * for logging. Every field is a String, including counts and levels, so any numeric use needs
 * parsing by the caller.
 */
package com.welvidor.natives.ivp.common.bean;

public class ReceivedGiftsBean {

    public String addTime;
    public String giftAcceptIntegral;
    public String giftName;
    /**
     * Held as text, so a value such as "3" must be parsed before arithmetic, and an absent value
     * stays null rather than 0.
     */
    public String giftNum;
    public String giftSn;
    public String nickname;
    public String richLevel;
    public String userId;
    public String vipLevel;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getGiftAcceptIntegral() {
        return giftAcceptIntegral;
    }

    public void setGiftAcceptIntegral(String giftAcceptIntegral) {
        this.giftAcceptIntegral = giftAcceptIntegral;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(String richLevel) {
        this.richLevel = richLevel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Quotes every field and prints unset ones as 'null'. For example, giftName "rose" and giftNum
     * "3" with the rest unset give ReceivedGiftsBean{addTime='null', giftAcceptIntegral='null',
     * giftName='rose', giftNum='3', giftSn='null', ...}.
     */
    @Override
    public String toString() {
        return "ReceivedGiftsBean{" +
                "addTime='" + addTime + '\'' +
                ", giftAcceptIntegral='" + giftAcceptIntegral + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftNum='" + giftNum + '\'' +
                ", giftSn='" + giftSn + '\'' +
                ", nickname='" + nickname + '\'' +
                ", richLevel='" + richLevel + '\'' +
                ", userId='" + userId + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                '}';
    }
}
