/*
 * Serializable holder for the event-task fields named in the class comment, plus newUserTask, with
 * only accessors and a toString. It declares no serialVersionUID, so Java computes one from the
 * class shape, and changing the fields makes older serialized copies unreadable.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.io.Serializable;

/**
 * 活动任务
 * "hasFestivalTask":1//存在活动任务,0刚好相反
 * "festivalTask": 10002, //大型活动ID
 * "festivalTaskName": "国庆", //大型活动名称
 * "festivalTaskIcon": "",//大型活动图标url,暂无默认为“”
 */

public class FestivalMission implements Serializable {
    public int hasFestivalTask;//存在活动任务,0刚好相反
    public String festivalTaskName;
    /**
     * An int that the class comment's key list does not mention; no meaning is fixed for it here.
     */
    public int newUserTask;
    public int festivalTask;
    public String festivalTaskIcon;

    public int getFestivalTask() {
        return festivalTask;
    }

    public String getFestivalTaskIcon() {
        return festivalTaskIcon;
    }

    public String getFestivalTaskName() {
        return festivalTaskName;
    }

    public int getHasFestivalTask() {
        return hasFestivalTask;
    }

    public int getNewUserTask() {
        return newUserTask;
    }

    public void setFestivalTask(int festivalTask) {
        this.festivalTask = festivalTask;
    }

    public void setFestivalTaskIcon(String festivalTaskIcon) {
        this.festivalTaskIcon = festivalTaskIcon;
    }

    public void setFestivalTaskName(String festivalTaskName) {
        this.festivalTaskName = festivalTaskName;
    }

    public void setHasFestivalTask(int hasFestivalTask) {
        this.hasFestivalTask = hasFestivalTask;
    }

    public void setNewUserTask(int newUserTask) {
        this.newUserTask = newUserTask;
    }

    @Override
    public String toString() {
        return "FestivalMission{" +
                "hasFestivalTask=" + hasFestivalTask +
                ", festivalTaskName='" + festivalTaskName + '\'' +
                ", newUserTask=" + newUserTask +
                ", festivalTask=" + festivalTask +
                ", festivalTaskIcon=" + festivalTaskIcon +
                '}';
    }
}
