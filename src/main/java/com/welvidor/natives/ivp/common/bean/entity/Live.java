/*
 * Plain data holder for a Live record with a flag and two URL strings, stored by ObjectBox as
 * entity "Live", described by Live_ and written by LiveCursor.put.
 */
package com.welvidor.natives.ivp.common.bean.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Live {

    @Id(assignable = true)
    public long id = 0;
    public boolean living;
    public String playUrl = "";
    public String mixUrl = "";

    public long getId() {
        return id;
    }

    public String getMixUrl() {
        return mixUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isLiving() {
        return living;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setMixUrl(String mixUrl) {
        this.mixUrl = mixUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

}
