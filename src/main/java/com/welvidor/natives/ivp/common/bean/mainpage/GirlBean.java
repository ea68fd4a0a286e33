/*
 * Holds one ranked user entry, and GirlResponse and GirlUserBean keep lists of these. Every field
 * is public, with a plain getter and setter and no derived values. Two name fields and two id
 * fields exist side by side and are stored on their own, so setting one leaves its partner
 * unchanged.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class GirlBean {


    /**
     * avatar : null
     * count : 0
     * giftSn : null
     * level : 2
     * phoneAvatar :
     * giftNum: 0
     * giftTypeName:  ???0
     */

    public String avatar;
    /**
     * count and giftNum are separate ints, both shown as 0 in the sample and both 0 by default.
     */
    public int count;
    /**
     * A String that the sample shows as null, so readers must allow for a null gift reference.
     */
    public String giftSn;
    public int level;
    public int userId;
    public String nickName;
    public String phoneAvatar;
    public int uid;
    /**
     * Differs from nickName only in the case of one letter. The two are separate fields with
     * separate accessors, getNickname and getNickName.
     */
    public String nickname;
    /**
     * Stored as given; nothing here computes the rank from other fields.
     */
    public int rankIndex;
    /**
     * Read through isShowGirlPic and written through setShowGirlPic, following the JavaBeans
     * boolean pattern; it defaults to false.
     */
    public boolean isShowGirlPic;
    public int giftNum;
    public String giftTypeName;

    public boolean isShowGirlPic() {
        return isShowGirlPic;
    }

    public void setShowGirlPic(boolean showGirlPic) {
        isShowGirlPic = showGirlPic;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneAvatar() {
        return phoneAvatar;
    }

    public void setPhoneAvatar(String phoneAvatar) {
        this.phoneAvatar = phoneAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftTypeName() {
        return giftTypeName;
    }

    public void setGiftTypeName(String giftTypeName) {
        this.giftTypeName = giftTypeName;
    }

    @Override
    public String toString() {
        return "GirlBean{" +
                "avatar='" + avatar + '\'' +
                ", count='" + count + '\'' +
                ", giftSn='" + giftSn + '\'' +
                ", level=" + level +
                ", nickName='" + nickname + '\'' +
                ", phoneAvatar='" + phoneAvatar + '\'' +
                ", uid=" + userId +
                '}';
    }
}
