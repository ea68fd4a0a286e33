/*
 * Describes one task of an event: index, kind, optional gift id, time span, counts, status and
 * server-built text. It only stores values with accessors. Which fields carry meaning depends on
 * type and status, as the field comments set out; for example, giftId applies only to types 1 and
 * 2.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * 活动任务
 */

public class FestivalMissionItem {
    public int idx;//任务索引ID：1，2，3
    public int type;//任务类型：1：首次给主播赠送某类礼物，2：赠送主播某类礼物多少个，3：直播间累计人气，4：赠送神豪鲜花多少号
    public int giftId;//(type=1,2时，）类型1｜2代表giftId
    public int period;//任务周期当前活动中对应时效，大型活动->开始时间和结束时间的差值
    public int floorNum;//底层活动:本周
    public int curNum; // 当前进度
    /**
     * Of the four values listed, only 1 means done but not yet claimed; a check for a claimable
     * task should test status == 1, not status > 0, which would also match 2.
     */
    public int status;//-1:任务已过期， 0：未完成，1：已完成，未领取，2：已完成，已领取
    /**
     * taskDesc and rewardTips are stored exactly as received; this class does no formatting of
     * them.
     */
    public String taskDesc;//任务描述，由于有些需要变量，服务端拼好传过来
    public String rewardTips;//奖励提示，服务端拼好传出来
    public String icon;//图标，类型1-4，服务端会传

    public int getCurNum() {
        return curNum;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdx() {
        return idx;
    }

    public int getPeriod() {
        return period;
    }

    public String getRewardTips() {
        return rewardTips;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getType() {
        return type;
    }

    public void setCurNum(int curNum) {
        this.curNum = curNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setRewardTips(String rewardTips) {
        this.rewardTips = rewardTips;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all ten fields, so a whole task can be logged on one line.
     */
    @Override
    public String toString() {
        return "FestivalMissionItem{" +
                "idx=" + idx +
                ", type=" + type +
                ", giftId=" + giftId +
                ", period=" + period +
                ", floorNum=" + floorNum +
                ", curNum=" + curNum +
                ", status=" + status +
                ", taskDesc='" + taskDesc + '\'' +
                ", rewardTips='" + rewardTips + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
