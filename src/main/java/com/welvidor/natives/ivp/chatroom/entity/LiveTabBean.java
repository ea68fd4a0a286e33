/*
 * Holds one tab's drawable icon id, its title and a showPoint flag, all read and written through
 * plain accessors.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import androidx.annotation.DrawableRes;

/**
 * Tab，封装了对应图标和标题
 */
public class LiveTabBean {
    @DrawableRes public int icon;
    /**
     * Starts as an empty string rather than null, so getTitle stays non-null unless setTitle is
     * given null.
     */
    public String title = "";
    public boolean showPoint;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
