/*
 * Holds one gift's attributes as twenty public fields with matching getters and setters and no
 * other logic. Thirteen are ints, most of them levels or flag-like values, and seven are Strings:
 * the name, giftSn and five tip texts.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class GiftRaw {

    /**
     * Level fields read as 0 when never set, so a 0 here cannot be told apart from an explicit
     * zero level.
     */
    public int achieveLevel;
    public int categoryId;
    public int deamonLevel;
    public int displayType;
    /**
     * giftSn is a String here, as in SpotMessage, so values from the two classes can be matched
     * with String.equals without conversion.
     */
    public String giftName;
    public int giftSenderCurrency;
    public String giftSn;
    public int giftType;
    /**
     * Flag-like fields such as isNewUserGift and mobileLiveShow are ints rather than booleans, so
     * tests must compare them against specific int values.
     */
    public int isNewUserGift;
    public int lotteryType;
    public String luxuryTips;
    public int mobileLiveShow;
    public String plainTips;
    public String prizeTips;
    public int realloveLevel;
    public int richLevel;
    /**
     * The five tip fields are separate Strings, and any of them may be null independently of the
     * others.
     */
    public String specialTips;
    public String toolTips;
    /**
     * userId is an int here, while AchieveRankResponse.ListBean stores userId as a String.
     * Comparing the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    public int userId;
    public int vipLevel;

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getDeamonLevel() {
        return deamonLevel;
    }

    public int getDisplayType() {
        return displayType;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftSenderCurrency() {
        return giftSenderCurrency;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public String getLuxuryTips() {
        return luxuryTips;
    }

    public int getMobileLiveShow() {
        return mobileLiveShow;
    }

    public String getPlainTips() {
        return plainTips;
    }

    public String getPrizeTips() {
        return prizeTips;
    }

    public int getRealloveLevel() {
        return realloveLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getSpecialTips() {
        return specialTips;
    }

    public String getToolTips() {
        return toolTips;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeamonLevel(int deamonLevel) {
        this.deamonLevel = deamonLevel;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSenderCurrency(int giftSenderCurrency) {
        this.giftSenderCurrency = giftSenderCurrency;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsNewUserGift(int isNewUserGift) {
        this.isNewUserGift = isNewUserGift;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setLuxuryTips(String luxuryTips) {
        this.luxuryTips = luxuryTips;
    }

    public void setMobileLiveShow(int mobileLiveShow) {
        this.mobileLiveShow = mobileLiveShow;
    }

    public void setPlainTips(String plainTips) {
        this.plainTips = plainTips;
    }

    public void setPrizeTips(String prizeTips) {
        this.prizeTips = prizeTips;
    }

    public void setRealloveLevel(int realloveLevel) {
        this.realloveLevel = realloveLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setSpecialTips(String specialTips) {
        this.specialTips = specialTips;
    }

    public void setToolTips(String toolTips) {
        this.toolTips = toolTips;
    }

    /**
     * Takes an int, so a String id from elsewhere must be parsed before it can be stored here.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
