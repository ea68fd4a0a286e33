/*
 * Holds the new-noble task list with the phone binding flag and the remaining time; an unset
 * hasBindPhone is 0, which reads as not bound.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * New-noble tasks, whether a phone is bound (1) and the seconds left, as text.
 */
public class NewNobleInfo {
    public List<TaskBean> task;
    public int hasBindPhone;
    /**
     * restTime is text and must be parsed before use, e.g. "90" is 90 seconds, one minute and
     * thirty seconds.
     */
    public String restTime;

    public List<TaskBean> getTask() {
        return task;
    }

    public int getHasBindPhone() {
        return hasBindPhone;
    }

    public String getRestTime() {
        return restTime;
    }

    /**
     * One task row with its name, description, status code and picture url, all read-only.
     */
    public static class TaskBean {
        public String taskName;
        public String taskDesc;
        public int status;
        public String imgUrl;

        public String getTaskName() {
            return taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public int getStatus() {
            return status;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
