/*
 * Read-only view of one activity entry: the fields are filled from outside and only getters are
 * offered. updateTime is kept as text, exactly as received.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * A room activity entry: the red dot shows until its updateTime has been seen.
 */
public class ActivitiesInfo {
    public int id;
    public String activityName;
    public String icon;
    public String updateTime;

    public int getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getIcon() {
        return icon;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
