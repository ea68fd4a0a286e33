/*
 * Carries only the tapped user's id; an event posted without setUserId carries 0.
 */
package com.welvidor.natives.ivp.common.bean.event;

/**
 * Posted when a fan on the host's honor list is tapped, to open that user's card.
 */
public class HonorItemClickEvent {

    public int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
