/*
 * Defines the stored record that marks whether a user counts as new, keyed by a store-assigned id
 * and tied to a user id that must be unique. Plain public fields carry the data, with getters and
 * setters over them.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class NewUser {


    @Id
    public long id;

    /**
     * Unique across all stored NewUser rows, so a put of a second row with the same userId is
     * rejected by the store.
     */
    @Unique
    public int userId; // 用户id

    public long registTime; // 注册时间

    public boolean newUser; //是否为新人

    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getRegistTime() {
        return this.registTime;
    }
    public boolean isNewUser() {
        return newUser;
    }
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
    public void setRegistTime(long registTime) {
        this.registTime = registTime;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }


}
