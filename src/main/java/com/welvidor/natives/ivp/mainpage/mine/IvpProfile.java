/*
 * Holds one user's profile as a plain Serializable record: identity and contact fields, counts and
 * currency. For each of the rich, charm, host and VIP ladders it keeps a current experience value,
 * the experience set for the next level and a current level. Every field is public and also has a
 * plain getter and setter with no checks or conversions, so both kinds of access reach the same
 * storage. Because the class is Serializable, the whole object, including its car and badge lists,
 * can be stored or passed as one value.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import com.welvidor.natives.ivp.common.bean.mainpage.CarInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding,
 * removing or retyping fields makes copies serialized before the change fail to deserialize.
 */
public class IvpProfile implements Serializable {
    public int uid; //用户id
    public String mobileNo; //用户手机号
    public long virtualCurrency;
    public String nickname;
    public int gender; //性别
    public String avatarUrl; //用户头像
    public String uploadUrl;
    /**
     * level is separate from richLevel, charmLevel, achieveLevel and vip, and nothing in this
     * class ties them together.
     */
    public int level;
    public boolean isHost; // 是否主播
    public boolean isLive; // 是否直播

    public boolean isAttention;
    public int fansNum;
    public int followNum; //关注数量
    public int familyNum; //家族数量
    public int goodNum;
    public String RoomNotification;  // 房间公告

    public long conchAmount; //海螺数量
    /**
     * Current rich experience, read together with nextRichExp and richLevel below. The charm, host
     * and VIP groups follow the same three-field pattern.
     */
    public long richExp;
    public long nextRichExp; // 下一级财富等级 经验值设置
    public int richLevel;// 当前财富等级

    public long charmExp;
    public long nextCharmExp; //下一级魅力等级 经验值设置
    public int charmLevel;//当前魅力等级

    public int familyId;
    /**
     * Serialization succeeds only if CarInfo is Serializable too, since the elements of the list
     * are written along with it.
     */
    public ArrayList<CarInfo> carInfoList;//座驾集合
    /**
     * Holds integers rather than badge objects. setBadgeInfoList stores the list it is given
     * without copying it.
     */
    public ArrayList<Integer> BadgeInfoList; // 勋章集合

    public long hostExp;
    public long nextHostExp; // 下一级主播等级 经验值设置
    public int achieveLevel;


    public int vip; //用户VIP等级
    public long vipExp;    // 	vip经验
    public long nextVipExp;    // 	下一VIP等级需要的经验

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public long getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Boolean fields named isX get the accessors isX() and setX(), so the setters drop the "is"
     * (setHost, setLive, setAttention).
     */
    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFamilyNum() {
        return familyNum;
    }

    public void setFamilyNum(int familyNum) {
        this.familyNum = familyNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public String getRoomNotification() {
        return RoomNotification;
    }

    /**
     * The field starts with a capital letter, so the lowercase parameter does not shadow it and
     * the assignment needs no "this."; setBadgeInfoList works the same way.
     */
    public void setRoomNotification(String roomNotification) {
        RoomNotification = roomNotification;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    public long getRichExp() {
        return richExp;
    }

    public void setRichExp(long richExp) {
        this.richExp = richExp;
    }

    public long getNextRichExp() {
        return nextRichExp;
    }

    public void setNextRichExp(long nextRichExp) {
        this.nextRichExp = nextRichExp;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public long getCharmExp() {
        return charmExp;
    }

    public void setCharmExp(long charmExp) {
        this.charmExp = charmExp;
    }

    public long getNextCharmExp() {
        return nextCharmExp;
    }

    public void setNextCharmExp(long nextCharmExp) {
        this.nextCharmExp = nextCharmExp;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this profile.
     */
    public ArrayList<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(ArrayList<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public ArrayList<Integer> getBadgeInfoList() {
        return BadgeInfoList;
    }

    public void setBadgeInfoList(ArrayList<Integer> badgeInfoList) {
        BadgeInfoList = badgeInfoList;
    }

    public long getHostExp() {
        return hostExp;
    }

    public void setHostExp(long hostExp) {
        this.hostExp = hostExp;
    }

    public long getNextHostExp() {
        return nextHostExp;
    }

    public void setNextHostExp(long nextHostExp) {
        this.nextHostExp = nextHostExp;
    }

    public int getAchieveLevel() {
        return achieveLevel;
    }

    public void setAchieveLevel(int achieveLevel) {
        this.achieveLevel = achieveLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getVipExp() {
        return vipExp;
    }

    public void setVipExp(long vipExp) {
        this.vipExp = vipExp;
    }


    public long getNextVipExp() {
        return nextVipExp;
    }

    public void setNextVipExp(long nextVipExp) {
        this.nextVipExp = nextVipExp;
    }

}
