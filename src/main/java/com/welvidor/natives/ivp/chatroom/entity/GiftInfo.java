/*
 * Serializable description of one gift: id, name, price, display, storage and animation kinds,
 * stock and package kind, vip, rich and other level values, treasure data, an optional list of
 * multi-send entries, and UI state such as selected and progress. It extends EntityInfo and adds
 * only fields with accessors and a toString that covers all of them. Standard serialization writes
 * every field, including items, so each GiftItemInfo in the list must also be Serializable, or
 * writing fails at runtime. The selected and progress values are written along with the rest.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftInfo extends EntityInfo implements Serializable{

    public int giftId;
    public String giftName;
    public int giftPrice;
    public int displayType;              // (1)普通礼物; (2)宝物
    public int giftLocalType;            // 礼物的地方存放 (1)drawable; (2)本地; (3)网络
    public int giftGifType;              // 动画载体 (1)gif; (2)swf
    public int giftCategoryType;         // 礼物类型 08.大型

    public int storeNum;
    public int storeType;
    public int packageType;              //  (1) 背包礼物; (2)商城礼物

    public int vipLevel;
    public int richLevel;

    public boolean isTreasure; //是否是尾号礼物/宝物
    public int treasureId;     //尾号礼物新增: (只有尾号礼物才有的) 尾号礼物/宝物ID
    public int isNewUserGift;
    public String fileName;
    public String desc;
    public int deamonLevel;

    /**
     * Null until set; both null and an empty list are possible, so callers need to check for both
     * before reading entries.
     */
    public ArrayList<GiftItemInfo> items; // 多连发

    public int achieveLevel; // 成就等级
    /**
     * View state kept on the data object itself, so it is carried along whenever the object is
     * serialized or shared.
     */
    public boolean selected; // 针对选中
    /**
     * Starts at -1, not the default 0, so a newly built GiftInfo can be told apart from one whose
     * progress was set to 0.
     */
    public int progress = -1;
    public int loveLevel;


    public int getAchieveLevel() {
        return achieveLevel;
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

    public String getFileName() {
        return fileName;
    }

    public int getGiftCategoryType() {
        return giftCategoryType;
    }

    public int getGiftGifType() {
        return giftGifType;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getGiftLocalType() {
        return giftLocalType;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public int getIsNewUserGift() {
        return isNewUserGift;
    }

    public boolean getIsTreasure() {
        return isTreasure;
    }

    public ArrayList<GiftItemInfo> getItems() {
        return items;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getProgress() {
        return progress;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public int getStoreType() {
        return storeType;
    }

    public int getTreasureId() {
        return treasureId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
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

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setGiftCategoryType(int giftCategoryType) {
        this.giftCategoryType = giftCategoryType;
    }

    public void setGiftGifType(int giftGifType) {
        this.giftGifType = giftGifType;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftLocalType(int giftLocalType) {
        this.giftLocalType = giftLocalType;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setIsNewUserGift(int isNewUserGift) {
        this.isNewUserGift = isNewUserGift;
    }

    public void setIsTreasure(boolean isTreasure) {
        this.isTreasure = isTreasure;
    }

    public void setItems(ArrayList<GiftItemInfo> items) {
        this.items = items;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    /**
     * No range check; any int can be stored, including -1 to restore the initial value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTreasureId(int treasureId) {
        this.treasureId = treasureId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Prints every field; items is printed through the list's own toString, so a long multi-send
     * list makes a long log line.
     */
    @Override
    public String toString() {
        return "GiftInfo{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftPrice=" + giftPrice +
                ", displayType=" + displayType +
                ", giftLocalType=" + giftLocalType +
                ", giftGifType=" + giftGifType +
                ", giftCategoryType=" + giftCategoryType +
                ", storeNum=" + storeNum +
                ", storeType=" + storeType +
                ", packageType=" + packageType +
                ", vipLevel=" + vipLevel +
                ", richLevel=" + richLevel +
                ", isTreasure=" + isTreasure +
                ", treasureId=" + treasureId +
                ", isNewUserGift=" + isNewUserGift +
                ", fileName='" + fileName + '\'' +
                ", desc='" + desc + '\'' +
                ", deamonLevel=" + deamonLevel +
                ", items=" + items +
                ", achieveLevel=" + achieveLevel +
                ", selected=" + selected +
                ", progress=" + progress +
                ", loveLevel=" + loveLevel +
                '}';
    }

}
