/*
 * Describes one host entry in a host list: identity, nickname and images, city, room id and
 * audience count, tags, title, live state, stream addresses and start time. The class is plain
 * data, with a getter and setter for every field except isDGRecommend, which can only be reached
 * as the public field. It implements Serializable, so it can sit inside LiveBannerBean and be
 * serialized along with it. toString lists every field except isDGRecommend, in an order that
 * differs from the declarations.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

public class LiveHostBean implements Serializable {

    public int authentication;
    public String city;
    public String imgUrl;
    /**
     * isLive, level, roomPeople, roomType and isCashTask are ints with no range checks, and fields
     * never set read as 0.
     */
    public int isLive;
    public int level;
    public String mediaUrl;
    public String mobileLiveAvatar;
    public String nickName;
    public String roomId;
    public int roomPeople;
    public int roomType;
    public String tag;
    public String title;
    /**
     * uid is a String here while MobHostInfo keeps uid as an int, so copying between the two needs
     * a conversion.
     */
    public String uid;
    @Deprecated
    public int isDGRecommend;
    public String ndTag;
    public int isCashTask;
    /**
     * startTime is kept as raw text, and no parsing or time zone handling happens in this class.
     */
    public String startTime;
    public String playUrl;

    /**
     * liveType has no range check, and HOST_PHONE and HOST_WEB below are the values declared
     * beside it. An unset liveType reads 0, which matches neither.
     */
    public int liveType;
    public static final int HOST_PHONE = 9;
    public static final int HOST_WEB = 1;

    public int getAuthentication() {
        return authentication;
    }

    public String getCity() {
        return city;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsCashTask() {
        return isCashTask;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getLevel() {
        return level;
    }

    public int getLiveType() {
        return liveType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMobileLiveAvatar() {
        return mobileLiveAvatar;
    }

    public String getNdTag() {
        return ndTag;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomPeople() {
        return roomPeople;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCashTask(int isCashTask) {
        this.isCashTask = isCashTask;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMobileLiveAvatar(String mobileLiveAvatar) {
        this.mobileLiveAvatar = mobileLiveAvatar;
    }

    public void setNdTag(String ndTag) {
        this.ndTag = ndTag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomPeople(int roomPeople) {
        this.roomPeople = roomPeople;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints printed bare, so a null String shows as
        // 'null' inside quotes and looks like the literal text.
        return "LiveHostBean{" + "authentication=" + authentication + ", city='" + city + '\'' + ", imgUrl='" + imgUrl + '\'' + ", isLive=" + isLive + ", level=" + level + ", mediaUrl='" + mediaUrl + '\'' + ", mobileLiveAvatar='" + mobileLiveAvatar + '\'' + ", ndTag='" + ndTag + '\'' + ", nickName='" + nickName + '\'' + ", roomId='" + roomId + '\'' + ", roomPeople=" + roomPeople + ", roomType=" + roomType + ", tag='" + tag + '\'' + ", title='" + title + '\'' + ", uid='" + uid + '\'' + ", startTime='" + startTime + '\'' + ", isCashTask=" + isCashTask + ", playUrl='" + playUrl + '\'' + ", liveType=" + liveType + '}';
    }
}
