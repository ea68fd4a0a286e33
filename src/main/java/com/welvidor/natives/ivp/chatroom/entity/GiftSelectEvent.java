/*
 * Event carrying a chosen GiftInfo and a defaultSelected flag, both set in the constructor; the
 * GiftInfo is held by reference, so later changes to it are seen through the event.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class GiftSelectEvent {
    public GiftInfo giftInfo;
    public boolean defaultSelected;

    public GiftSelectEvent(GiftInfo giftInfo, boolean defaultSelected) {
        this.giftInfo = giftInfo;
        this.defaultSelected = defaultSelected;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }
}
