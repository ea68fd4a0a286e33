/*
 * Event carrying a gift id and an int progress set in the constructor; it has no setters, though
 * both fields are public.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * 免费礼物 event
 */

public class FreeGiftEvent {

    public int giftId;
    public int progress;

    public FreeGiftEvent(int giftId, int progress) {
        this.giftId = giftId;
        this.progress = progress;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return "FreeGiftEvent{" +
                "giftId=" + giftId +
                ", progress=" + progress +
                '}';
    }
}
