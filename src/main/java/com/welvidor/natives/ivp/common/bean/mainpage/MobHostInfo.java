/*
 * Holds one host's public details: authentication, nickname, images, city, room id and audience
 * count, tag, title, level and live state. It has the same fields as LiveHostBean up to uid, but
 * uid is an int here. It lacks ndTag, isCashTask, startTime, playUrl, liveType and isDGRecommend,
 * and it is not Serializable. Each field has a plain getter and setter, and nothing is checked on
 * write.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class MobHostInfo {

    public int authentication;
    public String city;
    public String imgUrl;
    public int isLive;
    public int level;
    public String mediaUrl;
    public String mobileLiveAvatar;
    public String nickName;
    public String roomId;
    /**
     * roomPeople, roomType, level and isLive are ints, so an unset one reads 0 and no method
     * limits their range.
     */
    public int roomPeople;
    public int roomType;
    public String tag;
    public String title;
    /**
     * uid is an int, so an id that is not numeric or does not fit in 32 bits cannot be held here.
     */
    public int uid;

    public int getAuthentication() {
        return authentication;
    }

    public String getCity() {
        return city;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLive() {
        return isLive;
    }

    public int getLevel() {
        return level;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMobileLiveAvatar() {
        return mobileLiveAvatar;
    }

    public String getNickName() {
        return nickName;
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

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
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

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMobileLiveAvatar(String mobileLiveAvatar) {
        this.mobileLiveAvatar = mobileLiveAvatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // The printed prefix is "HostInfo_" rather than the class name, so searching logs for
        // MobHostInfo will not find these lines. The rest follows declaration order, with Strings
        // in single quotes.
        return "HostInfo_{" + "authentication=" + authentication + ", city='" + city + '\'' + ", imgUrl='" + imgUrl + '\'' + ", isLive=" + isLive + ", level=" + level + ", mediaUrl='" + mediaUrl + '\'' + ", mobileLiveAvatar='" + mobileLiveAvatar + '\'' + ", nickName='" + nickName + '\'' + ", roomId='" + roomId + '\'' + ", roomPeople=" + roomPeople + ", roomType=" + roomType + ", tag='" + tag + '\'' + ", title='" + title + '\'' + ", uid=" + uid + '}';
    }
}
