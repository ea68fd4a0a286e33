/*
 * Holds one entry of a collection score ranking, and CollectionResponse carries a list of these.
 * Every field is public and has a plain getter and setter with no checks. Numbers default to 0 and
 * strings to null when unset, and toString prints every field, quoting the string ones.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class CollectionBean {

    /**
     * authentication : 1
     * exchangeType : 59
     * level : 18
     * richlevel : 33
     * score : 15236
     */

    public String addTime;
    /**
     * An int rather than a boolean; the doc sample gives the value 1.
     */
    public int authentication;
    public String avatar;
    public int exchangeType;
    public int id;
    public int level;
    public String nickname;
    public int richlevel;
    /**
     * An int, so it holds at most 2147483647; the sample value 15236 fits easily.
     */
    public int score;
    public int userId;

    public String getAddTime() {
        return addTime;
    }

    public int getAuthentication() {
        return authentication;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRichlevel() {
        return richlevel;
    }

    public int getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRichlevel(int richlevel) {
        this.richlevel = richlevel;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes, so a null nickname shows as 'null'.
        return "CollectionBean{" +
                "addTime='" + addTime + '\'' +
                ", authentication=" + authentication +
                ", avatar='" + avatar + '\'' +
                ", exchangeType=" + exchangeType +
                ", id=" + id +
                ", level=" + level +
                ", nickname='" + nickname + '\'' +
                ", richlevel=" + richlevel +
                ", score=" + score +
                ", userId=" + userId +
                '}';
    }
}
