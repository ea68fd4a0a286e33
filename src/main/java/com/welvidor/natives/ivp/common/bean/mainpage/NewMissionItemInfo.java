/*
 * Describes one mission with its reward gift: mission id and name, a status code, and the gift's
 * serial, name and count. Fields are public with plain accessors, and toString prints them in
 * declaration order.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class NewMissionItemInfo {

    public String giftName;
    /**
     * giftNum is an int, unlike the text count in LastWeekBean, so it can be used in arithmetic
     * directly.
     */
    public int giftNum;
    public String giftSn;
    public int id;
    public String missionName;
    /**
     * status is an unchecked int, and an unset value reads 0, so 0 cannot be told apart from a
     * missing status here.
     */
    public int status;

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public int getId() {
        return id;
    }

    public String getMissionName() {
        return missionName;
    }

    public int getStatus() {
        return status;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "NewMissionItemInfo{" + "giftName='" + giftName + '\'' + ", giftNum=" + giftNum + ", giftSn='" + giftSn + '\'' + ", id=" + id + ", missionName='" + missionName + '\'' + ", status=" + status + '}';
    }
}
