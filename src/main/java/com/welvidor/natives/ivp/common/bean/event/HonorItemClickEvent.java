package com.welvidor.natives.ivp.common.bean.event;

/**
 * Posted when a row of the honor list is tapped, with that user's id.
 */
public class HonorItemClickEvent {
    public int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
