/*
 * Holds one mission's progress: the type code kept as a String, a progress number and a start
 * flag. All three have plain getters and setters with no validation.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class MissionStatusBean {
    public String type;// 1-分享，2-进房间，3-发红包，4-送花，5-发砖石。6-贡献币，7-贡献钻，8-弹幕，9-送礼物，10-平台任务
    public int number;// 完成进度（分类型）
    public boolean start;// 是否开始任务，0-否，1-是

    public int getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public boolean isStart() {
        return start;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public void setType(String type) {
        this.type = type;
    }


}
