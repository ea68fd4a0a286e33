/*
 * Holds one user's numeric id, two name strings and an authentication flag as a mutable bean. Each
 * field is public, so callers can write it directly or through a setter, and nothing checks or
 * derives a value.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class GiftUserInfo {
    public int     userId;
    public String  userName;
    public String  nickName;
    public boolean isAuthenticated;

    public GiftUserInfo() {
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    /**
     * The getter and setter drop the "is" prefix of the field, so bean-style tools see a property
     * called authenticated.
     */
    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The two names are wrapped in single quotes, so a null name prints as 'null'.
        return "GiftUserInfo{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", isAuthenticated=" + isAuthenticated +
                '}';
    }
}
