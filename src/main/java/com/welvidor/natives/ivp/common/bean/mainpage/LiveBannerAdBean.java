/*
 * Carries one banner advertisement: its id, name, tip text, image address, target address and a
 * room-display setting. Every field is a public String with a matching getter and setter. The
 * class is Serializable so it can travel inside LiveBannerBean when that is serialized.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;

public class LiveBannerAdBean implements Serializable {

    public String tips;
    public String imgUrl;
    public String url;
    public String name;
    public String id;
    /**
     * isShowInRoom is a String rather than a boolean, so callers compare its text and must allow
     * for null.
     */
    public String isShowInRoom;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsShowInRoom() {
        return isShowInRoom;
    }

    public String getName() {
        return name;
    }

    public String getTips() {
        return tips;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsShowInRoom(String isShowInRoom) {
        this.isShowInRoom = isShowInRoom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "LiveBannerAdBean{" + "tips='" + tips + '\'' + ", imgUrl='" + imgUrl + '\'' + ", url='" + url + '\'' + ", name='" + name + '\'' + ", id='" + id + '\'' + ", isShowInRoom='" + isShowInRoom + '\'' + '}';
    }
}
