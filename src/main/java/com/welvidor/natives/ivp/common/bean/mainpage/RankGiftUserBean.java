/*
 * Holds one user's entry in a gift ranking: uid, nickname, level, two avatar images and the gift's
 * serial, name and count. Fields are public with plain accessors, and toString prints all eight in
 * declaration order.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class RankGiftUserBean {

    /**
     * avatar and phoneAvatar are separate fields, and nothing here picks between them or falls
     * back when one is null.
     */
    public String avatar;
    public String giftName;
    /**
     * giftNum is an int here while RankGiftBean keeps its score as text, so the two cannot be
     * compared without parsing.
     */
    public int giftNum;
    public String giftSn;
    public int level;
    public String nickName;
    public String phoneAvatar;
    public int uid;

    public String getAvatar() {
        return avatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneAvatar() {
        return phoneAvatar;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneAvatar(String phoneAvatar) {
        this.phoneAvatar = phoneAvatar;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RankGiftUserBean{" + "avatar='" + avatar + '\'' + ", giftName='" + giftName + '\'' + ", giftNum=" + giftNum + ", giftSn='" + giftSn + '\'' + ", level=" + level + ", nickName='" + nickName + '\'' + ", phoneAvatar='" + phoneAvatar + '\'' + ", uid=" + uid + '}';
    }
}
