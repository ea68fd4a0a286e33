/*
 * Holds a room id and a mute end time for one user, stored under an id that the caller supplies
 * rather than one the store assigns.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 禁言用户
 */
@Entity
public class ShutupUser {

    /**
     * Because assignable is true, the store keeps this value as given; new ShutupUser(42, "r", t)
     * is stored under id 42.
     */
    @Id(assignable = true)
    public long id;

    public String roomId;

    public long shutupTimeMillis; // 禁言截止时间

    public ShutupUser(long id, String roomId, long shutupTimeMillis) {
        this.id = id;
        this.roomId = roomId;
        this.shutupTimeMillis = shutupTimeMillis;
    }
}
