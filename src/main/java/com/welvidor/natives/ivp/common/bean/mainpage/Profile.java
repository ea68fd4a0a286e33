/*
 * Holds a user profile: identity, avatar, the counters goodNum, fansNum and followNum, and host,
 * VIP and rich levels with their experience values. It also holds the currency balance, gender,
 * phone number, upload address, room notification, and flags for host, attention and live state.
 * Levels are ints while experience and currency values are longs. The class has only accessors and
 * no toString, so printing it gives the default Object form, not its fields.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.ArrayList;

public class Profile {
    public String nickname;
    public int uid;
    public String avatarUrl;
    public int goodNum;
    public int fansNum;
    public int followNum;
    public int level;
    public long hostExp;
    public long nextHostExp;
    public int vip;
    public long vipExp;
    public long nextVipExp;
    public int richLevel;
    public long richExp;
    public long nextRichExp;
    public String mobileNo;
    public int gender;
    /**
     * virtualCurrency is a long with no check for negative values, and an unset balance reads 0.
     */
    public long virtualCurrency;
    /**
     * The three boolean fields use the accessors isHost/setHost, isLive/setLive and
     * isAttention/setAttention. Under JavaBeans naming the properties are therefore host, live and
     * attention, while the public fields keep the is prefix. A mapper that goes by field name and
     * one that goes by accessor name see different keys.
     */
    public boolean isHost;
    public boolean isAttention;
    public boolean isLive;
    public String uploadUrl;
    /**
     * RoomNotification and BadgeInfoList start with a capital letter, unlike the other fields.
     * Field-based mapping sees them as written, while getRoomNotification and getBadgeInfoList
     * name them in the usual form.
     */
    public String RoomNotification;
    public ArrayList<CarInfo> carInfoList;// 座驾集合，注意该集合可能为null

    public ArrayList<Integer> BadgeInfoList;// 徽章集合，注意该集合可能为null

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ArrayList<Integer> getBadgeInfoList() {
        return BadgeInfoList;
    }

    public ArrayList<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGender() {
        return gender;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public long getHostExp() {
        return hostExp;
    }

    public int getLevel() {
        return level;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public long getNextHostExp() {
        return nextHostExp;
    }

    public long getNextRichExp() {
        return nextRichExp;
    }

    public long getNextVipExp() {
        return nextVipExp;
    }

    public String getNickname() {
        return nickname;
    }

    public long getRichExp() {
        return richExp;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public String getRoomNotification() {
        return RoomNotification;
    }

    public int getUid() {
        return uid;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public int getVip() {
        return vip;
    }

    public long getVipExp() {
        return vipExp;
    }

    public long getVirtualCurrency() {
        return virtualCurrency;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isHost() {
        return isHost;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show here, and null is
     * taken as is.
     */
    public void setBadgeInfoList(ArrayList<Integer> badgeInfoList) {
        BadgeInfoList = badgeInfoList;
    }

    /**
     * As with setBadgeInfoList, the list reference is kept as given.
     */
    public void setCarInfoList(ArrayList<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public void setHostExp(long hostExp) {
        this.hostExp = hostExp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNextHostExp(long nextHostExp) {
        this.nextHostExp = nextHostExp;
    }

    public void setNextRichExp(long nextRichExp) {
        this.nextRichExp = nextRichExp;
    }

    public void setNextVipExp(long nextVipExp) {
        this.nextVipExp = nextVipExp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRichExp(long richExp) {
        this.richExp = richExp;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setRoomNotification(String roomNotification) {
        RoomNotification = roomNotification;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExp(long vipExp) {
        this.vipExp = vipExp;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }
}
