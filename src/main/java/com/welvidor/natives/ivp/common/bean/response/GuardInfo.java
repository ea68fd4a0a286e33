/*
 * Gathers the user's guardian state in one reply: three counters as ints and two lists, tasks with
 * their status and records with their time. The lists are separate, so nothing links a record to
 * its task entry.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Guardian state of the user in a room: silver guardian value and days left, the value still
 * needed for gold, and the guardian tasks and their records.
 */
public class GuardInfo {
    public int silverDeamonVal;
    public int silverDeamonDay;
    public int upgradeToGoldDeamon;
    public List<TaskListBean> taskList;
    public List<TaskRecordBean> records;

    public int getSilverDeamonVal() {
        return silverDeamonVal;
    }

    public int getSilverDeamonDay() {
        return silverDeamonDay;
    }

    public int getUpgradeToGoldDeamon() {
        return upgradeToGoldDeamon;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public List<TaskRecordBean> getRecords() {
        return records;
    }

    /**
     * A guardian task; status 1 marks it done.
     */
    public static class TaskListBean {
        public String name;
        public String prize;
        /**
         * Unset, status is 0, so a task reads as not done until the server sets 1.
         */
        public int status;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * One task record with name, prize and time, all text.
     */
    public static class TaskRecordBean {
        public String name;
        public String prize;
        /**
         * time is text as delivered and is not parsed here.
         */
        public String time;

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public String getTime() {
            return time;
        }
    }
}
