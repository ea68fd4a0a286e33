/*
 * Describes one badge as plain mutable data. It has two image strings, a description, an id and
 * name, two double progress values, string start and end times, and many integer counters for
 * ranks, cars, gifts and scores. The class implements Serializable and every field is a primitive,
 * String or int array, so default Java serialization handles it without custom code. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * removing a field changes it. The accessors only read or assign fields and never compute or clamp
 * a value.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.io.Serializable;

public class HonorBadgeResponseInfo implements Serializable {

    /**
     * The light and gray image strings are kept side by side, and nothing in this class chooses
     * which one is shown.
     */
    public String badgeImgLight;

    public String badgeImgGray;
    public String badgeDesc;
    public int badgeId;
    public String badgeName;
    /**
     * process and progress are separate doubles with independent setters. Setting one leaves the
     * other unchanged, and neither is limited to a range here.
     */
    public double process;
    public double progress;
    /**
     * Start and end times are kept as raw strings, and nothing here parses or compares them.
     */
    public String endTime;
    public int rankNum;

    public int carNum;
    public int type;
    public int icon;
    public int smallIcon;
    /**
     * giftId and giftNum are separate arrays. Nothing here makes them the same length or keeps
     * their indexes aligned.
     */
    public int[] giftId;
    public int[] giftNum;

    /**
     * giftSn is a plain int with its own accessor pair, separate from the giftId array.
     */
    public int giftSn;
    /**
     * Count shown for a gift badge (type 9) or a guard/angel badge.
     */
    public int num;

    public int spiritNum;
    public int kissNum;
    public int proposeNum;
    public int roseNum;
    public int chariotNum;
    /**
     * scores and diffScores are set independently. diffScores is not computed from scores or from
     * any other field here.
     */
    public int scores;

    public int diffScores;
    public String startTime;
    //榜一车队成员数量
    public int carCount;
    //队列类型
    public int carCategoryType;

    /**
     * A plain integer index with no bounds check. A value outside whatever table it selects is
     * stored unchanged.
     */
    public int giftBgIndex;

    //戒指的赠送资格状态 -1未达到,0可以赠送,>0为已经赠送数量
    public int carStatus;
    //总的消费金额
    public int carConsumeCoin;
    //已经消费的金额
    public int hadConsumeCoin;

    /**
     * giftLimit is an int array like giftId and giftNum, and its length is not tied to theirs
     * here.
     */
    public int[] giftLimit;

    public String roomAttr;
    public int carFleetNum;

    /**
     * The getter returns the stored array itself, so writing into the returned array changes this
     * badge.
     */
    public int[] getGiftId() {
        return giftId;
    }

    /**
     * The setter keeps the caller's array reference, so later changes the caller makes to that
     * array show through this object.
     */
    public void setGiftId(int[] giftId) {
        this.giftId = giftId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int[] getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int[] giftNum) {
        this.giftNum = giftNum;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getBadgeImgLight() {
        return badgeImgLight;
    }

    public void setBadgeImgLight(String badgeImgLight) {
        this.badgeImgLight = badgeImgLight;
    }

    public String getBadgeImgGray() {
        return badgeImgGray;
    }

    public void setBadgeImgGray(String badgeImgGray) {
        this.badgeImgGray = badgeImgGray;
    }

    public String getBadgeDesc() {
        return badgeDesc;
    }

    public void setBadgeDesc(String badgeDesc) {
        this.badgeDesc = badgeDesc;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    /**
     * getProcess and getProgress read different fields, so swapping them silently returns the
     * other value.
     */
    public double getProcess() {
        return process;
    }

    public void setProcess(double process) {
        this.process = process;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSpiritNum() {
        return spiritNum;
    }

    public void setSpiritNum(int spiritNum) {
        this.spiritNum = spiritNum;
    }

    public int getKissNum() {
        return kissNum;
    }

    public void setKissNum(int kissNum) {
        this.kissNum = kissNum;
    }

    public int getProposeNum() {
        return proposeNum;
    }

    public void setProposeNum(int proposeNum) {
        this.proposeNum = proposeNum;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public void setRoseNum(int roseNum) {
        this.roseNum = roseNum;
    }

    public int getChariotNum() {
        return chariotNum;
    }

    public void setChariotNum(int chariotNum) {
        this.chariotNum = chariotNum;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getDiffScores() {
        return diffScores;
    }

    public void setDiffScores(int diffScores) {
        this.diffScores = diffScores;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(int giftSn) {
        this.giftSn = giftSn;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getCarCategoryType() {
        return carCategoryType;
    }

    public void setCarCategoryType(int carCategoryType) {
        this.carCategoryType = carCategoryType;
    }

    public int getGiftBgIndex() {
        return giftBgIndex;
    }

    public void setGiftBgIndex(int giftBgIndex) {
        this.giftBgIndex = giftBgIndex;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public int getCarConsumeCoin() {
        return carConsumeCoin;
    }

    public void setCarConsumeCoin(int carConsumeCoin) {
        this.carConsumeCoin = carConsumeCoin;
    }

    public int getHadConsumeCoin() {
        return hadConsumeCoin;
    }

    public void setHadConsumeCoin(int hadConsumeCoin) {
        this.hadConsumeCoin = hadConsumeCoin;
    }

    public int[] getGiftLimit() {
        return giftLimit;
    }

    public void setGiftLimit(int[] giftLimit) {
        this.giftLimit = giftLimit;
    }

    public String getRoomAttr() {
        return roomAttr;
    }

    public void setRoomAttr(String roomAttr) {
        this.roomAttr = roomAttr;
    }

    public int getCarFleetNum() {
        return carFleetNum;
    }

    public void setCarFleetNum(int carFleetNum) {
        this.carFleetNum = carFleetNum;
    }
}
