/*
 * Describes one audience member with an avatar string, nickname, user id and several integer
 * levels (level, rich, seal, vip), plus two flags for authentication and visitor status. All
 * fields are public and mutable, the accessors only read or assign them, and no value is checked
 * or derived.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class LiveAudienceBean {
    public String avatar;
    /**
     * The two boolean flags use is-style getters (isAuth, isVisitor) with matching setters, so
     * bean tools see properties named auth and visitor.
     */
    public boolean auth;
    public int level;
    public String nickname;
    /**
     * The integer levels have no range checks here, so any value, including negatives, is stored
     * unchanged.
     */
    public int rich;
    public int seal;
    public int userId;
    public int vip;
    public boolean visitor;

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRich() {
        return rich;
    }

    public int getSeal() {
        return seal;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRich(int rich) {
        this.rich = rich;
    }

    public void setSeal(int seal) {
        this.seal = seal;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }

}
