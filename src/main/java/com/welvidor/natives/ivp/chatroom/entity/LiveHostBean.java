/*
 * Describes one host profile: userId, nickname and avatar, a level, a goodNum count and a followed
 * flag. Every field is public and also reachable through getters and setters that copy values
 * without checks. Until they are set, followed is false, the numbers are 0 and the strings are
 * null.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class LiveHostBean {
    public String avatar;
    public String nickname;

    public int goodNum;
    public int level;
    public int userId;

    public boolean followed;

    public String getAvatar() {
        return avatar;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
