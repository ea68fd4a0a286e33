/*
 * Holds one followed user's profile as eleven public int and String fields, each with a plain
 * getter and setter and no other logic. There is no toString override, so printing an instance
 * gives Object's class-and-hash text.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class FollowInfo {
    /**
     * goodnum : 60
     * isAuthentication : 1
     * isFollowed : 0
     * level : 66
     * locationProvinceId : 1
     * richLevel : 70
     * userLocation : -1
     * vip : 10
     */

    public int goodnum;
    public String imageUrl;
    public int isAuthentication;
    /**
     * isFollowed and isAuthentication are ints rather than booleans; the sample shows 0 and 1.
     */
    public int isFollowed;
    public int level;
    public int locationProvinceId;
    public String nickName;
    public int richLevel;
    public int uid;
    /**
     * The doc sample gives -1 here, so this field can be negative, and any range check must allow
     * for that.
     */
    public int userLocation;
    public int vip;

    public int getGoodnum() {
        return goodnum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getLevel() {
        return level;
    }

    public int getLocationProvinceId() {
        return locationProvinceId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public int getUid() {
        return uid;
    }

    public int getUserLocation() {
        return userLocation;
    }

    public int getVip() {
        return vip;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocationProvinceId(int locationProvinceId) {
        this.locationProvinceId = locationProvinceId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserLocation(int userLocation) {
        this.userLocation = userLocation;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
