/*
 * Holds a gift selection state: the chosen GiftInfo, the page index, the selected count as a
 * String, liansongTime and a selected flag. The class implements Serializable, so Java
 * serialization of an instance also needs currentGift's runtime type to be serializable whenever
 * that field is non-null.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.io.Serializable;

import app.util.Logger2;

public class SendGiftInfo implements Serializable {

    public GiftInfo currentGift;
    public int pageIndex;
    public String currentSelectedNum;
    public int liansongTime;
    public boolean giftSelected = false;

    public GiftInfo getCurrentGift() {
        return currentGift;
    }

    public String getCurrentSelectedNum() {
        return currentSelectedNum;
    }

    public boolean getGiftSelected() {
        return giftSelected;
    }

    public int getLiansongTime() {
        return liansongTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setCurrentGift(GiftInfo currentGift) {
        this.currentGift = currentGift;
    }

    public void setCurrentSelectedNum(String currentSelectedNum) {
        this.currentSelectedNum = currentSelectedNum;
    }

    /**
     * Stores the flag first and then logs every change through Logger2.debug.
     */
    public void setGiftSelected(boolean giftSelected) {
        this.giftSelected = giftSelected;
        Logger2.debug("AAAA", "AAA setGiftSelected is :" + this.giftSelected);
    }

    public void setLiansongTime(int liansongTime) {
        this.liansongTime = liansongTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
