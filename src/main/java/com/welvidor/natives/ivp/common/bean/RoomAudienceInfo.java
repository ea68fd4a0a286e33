/*
 * Extends the room-member fields with audience extras: a car int, a badgeIds string, several flags
 * and an optional nested WorshipBean with three counters. Only car and badgeIds carry
 * @SerializedName, and their values equal the field names. The other added fields map by their own
 * names under Gson's default naming.
 */
package com.welvidor.natives.ivp.common.bean;

import com.google.gson.annotations.SerializedName;

public class RoomAudienceInfo extends RoomMemberInfo{
    @SerializedName(value = "car")
    public int car;
    /**
     * A single String, so its contents arrive as one unsplit value that the caller must parse if
     * it needs separate ids.
     */
    @SerializedName(value = "badgeIds")
    public String badgeIds;


    public String getBadgeIds() {

        return badgeIds;
    }

    public void setBadgeIds(String badgeIds) {
        this.badgeIds = badgeIds;
    }

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    public int type;
    /**
     * A boolean field named isMystery with getter isMystery() and setter setMystery, so under
     * Gson's default naming it is read from the JSON key isMystery.
     */
    public boolean isMystery;

    /**
     * Null unless set; callers must check before reading hadNum, surplus or worship.
     */
    public WorshipBean worshipBean;

    public boolean isAtRoom() {
        return atRoom;
    }

    public void setAtRoom(boolean atRoom) {
        this.atRoom = atRoom;
    }

    public boolean atRoom;
    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int guardType;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean follow;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public WorshipBean getWorshipBean() {
        return worshipBean;
    }

    public void setWorshipBean(WorshipBean worshipBean) {
        this.worshipBean = worshipBean;
    }

    public boolean isMystery() {
        return isMystery;
    }

    public void setMystery(boolean mystery) {
        isMystery = mystery;
    }

    public static class WorshipBean {
        public int hadNum;
        public int surplus;

        public int getHadNum() {
            return hadNum;
        }

        public void setHadNum(int hadNum) {
            this.hadNum = hadNum;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public int getWorship() {
            return worship;
        }

        public void setWorship(int worship) {
            this.worship = worship;
        }

        public int worship;
    }
}
