/*
 * Plain holder for one ranked entry: a user id, room id, nickname, image URL and four more int
 * values (vip, level, live, pubId). Each value is reachable both as a public field and through a
 * getter and setter. Unlike RankTabBean, it implements neither Serializable nor Parcelable, so it
 * cannot be placed in a Bundle or Intent extra as it stands.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class StarTypeBean {



    public int userId;
    public String roomId;
    public String nickname;
    public int vip;
    public String imgUrl;
    public int level;
    /**
     * Live is an int rather than a boolean, so the class itself attaches no truth meaning to any
     * value.
     */
    public int live;
    public int pubId;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getLive() {
        return live;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPubId() {
        return pubId;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPubId(int pubId) {
        this.pubId = pubId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Lists the fields alphabetically rather than in declaration order.
     */
    @Override
    public String toString() {
        return "StarTypeBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", level=" + level +
                ", live=" + live +
                ", nickname='" + nickname + '\'' +
                ", pubId=" + pubId +
                ", roomId='" + roomId + '\'' +
                ", userId=" + userId +
                ", vip=" + vip +
                '}';
    }
}
