/*
 * Holds a status payload with four parts: a list of integers, a current day number, a list of
 * prize description strings and a saved star count. The fields are public and mutable, and their
 * accessors are plain pass-throughs.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

public class HostMissionStatusResponse {

    public List<Integer> datas;//	是	array	当月遍历出来的所有星期的任务完成情况[0代表未完成，1代表完成，2还未开始]
    public int day;// 是 int 当前星期数
    public List<String> prizeDesc;// 是 array 对应“七天自动换钻”珍珠内容说明
    public int saveStars;// 是 int 当月本日之前的那个周日结算后当周获得的星数

    /**
     * Returns the stored list itself, which is null until it is set or parsed, so callers can
     * change it in place.
     */
    public List<Integer> getDatas() {
        return datas;
    }

    public int getDay() {
        return day;
    }

    public List<String> getPrizeDesc() {
        return prizeDesc;
    }

    public int getSaveStars() {
        return saveStars;
    }

    public void setDatas(List<Integer> datas) {
        this.datas = datas;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setPrizeDesc(List<String> prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    public void setSaveStars(int saveStars) {
        this.saveStars = saveStars;
    }
}
