/*
 * Stores one saved account as an ObjectBox entity: the @Id field plus user id, account name,
 * password bytes, avatar, a mobile flag, nickname, divideId, loginTime and openId.
 * AccountInfoCursor reads these through the getters when writing. AccountInfo_ describes each
 * field as a Property.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Arrays;

@Entity
public class AccountInfo {

    /**
     * ObjectBox treats an id of 0 as a new object and assigns one on put. The cursor then writes
     * the assigned id back through setId.
     */
    @Id
    public long id;
    public int userId;
    public String account;
    public byte[] password;
    public String avatar;
    public boolean isMobile;
    public String nickname;
    public int divideId;
    public long loginTime;
    /**
     * Starts as an empty string rather than null, so put stores a value for it unless a caller
     * sets null explicitly.
     */
    public String openId = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public byte[] getPassword() {
        return password;
    }

    public void setPassword(byte[] password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isMobile() {
        return isMobile;
    }

    /**
     * The setter name follows the boolean getter isMobile rather than the field name.
     */
    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDivideId() {
        return divideId;
    }

    public void setDivideId(int divideId) {
        this.divideId = divideId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Lists only id, account, password, avatar, isMobile, nickname and divideId, leaving out
     * userId, loginTime and openId. The byte array prints element by element through
     * Arrays.toString, and a null array prints as null.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "id=" + id +
                ", account='" + account + '\'' +
                ", password=" + Arrays.toString(password) +
                ", avatar='" + avatar + '\'' +
                ", isMobile=" + isMobile +
                ", nickname='" + nickname + '\'' +
                ", divideId=" + divideId +
                '}';
    }
}
