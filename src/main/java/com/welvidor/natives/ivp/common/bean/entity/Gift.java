/*
 * Plain data holder for a gift record that ObjectBox stores as entity "Gift". Gift_ lists its
 * properties with their model ids. GiftCursor.put reads each field through the getters below and
 * then writes the store-assigned id back through setId.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Gift {
    /**
     * Assignable means the caller may set this id before a put. GiftCursor.put sends the current
     * value, then overwrites the field with whatever id the store returns.
     */
    @Id(assignable = true)
    public long id;
    /**
     * The int fields default to 0 and are always written. Only the three String fields can be
     * null, and put leaves a null one out of the record.
     */
    public int achieveLevel;
    public int categoryId;
    public int deamonLevel;
    public int displayType;
    public String desc;            // 礼物描述
    public String giftName;        // 礼物名称
    public int giftSenderCurrency;
    public String giftSn;          // 礼物 sn
    public int giftType;
    public int isNewUserGift;      // 是否为新手礼物
    public int lotteryType;
    public int loveLevel;
    public int mobileLiveShow;
    public int richLevel;
    public int userId;             // 用户ID
    public int vipLevel;


    /**
     * put reads values only through these getters, never the fields, so changing what a getter
     * returns changes what gets stored.
     */
    public int getAchieveLevel() {
        return achieveLevel;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getDeamonLevel() {
        return deamonLevel;
    }

    public String getDesc() {
        return desc;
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

    /**
     * Used both by GiftIdGetter and by put, so both see the same id.
     */
    public long getId() {
        return id;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getMobileLiveShow() {
        return mobileLiveShow;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    /**
     * Setters only assign and check nothing, so any int, including a negative one, is stored as
     * given.
     */
    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDeamonLevel(int deamonLevel) {
        this.deamonLevel = deamonLevel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    /**
     * put calls this after each write, passing the id the store assigned.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIsNewUserGift(int isNewUserGift) {
        this.isNewUserGift = isNewUserGift;
    }

    public void setLotteryType(int lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setMobileLiveShow(int mobileLiveShow) {
        this.mobileLiveShow = mobileLiveShow;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
