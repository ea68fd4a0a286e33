/*
 * Top-level event response holding the event id, name, link, start and end times as strings, a
 * task count and the list of FestivalMissionItem entries. taskNum and taskList are separate
 * fields, and nothing here keeps taskNum equal to taskList.size(), so code that loops should rely
 * on the list itself. toString includes the list, which prints each item through
 * FestivalMissionItem.toString.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import java.util.List;

/**
 * 活动
 */

public class FestivalMissionResponse {
    public int taskNum;//任务个数
    public int taskId; //任务ID
    public String name;//任务名称
    public String activityUrl;//任务活动Link
    /**
     * The times are kept as strings with no parsing or format check, so any date parsing of them
     * must handle bad input.
     */
    public String startTime;//活动开始时间
    public String endTime;//活动结束时间
    /**
     * Null until set; each entry holds its own status and progress values.
     */
    public List<FestivalMissionItem> taskList;//任务

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<FestivalMissionItem> getTaskList() {
        return taskList;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskList(List<FestivalMissionItem> taskList) {
        this.taskList = taskList;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    @Override
    public String toString() {
        return "FestivalMissionResponse{" +
                "taskNum=" + taskNum +
                ", taskId=" + taskId +
                ", name='" + name + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", taskList=" + taskList +
                '}';
    }
}
