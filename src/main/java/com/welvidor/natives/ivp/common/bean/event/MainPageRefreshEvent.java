/*
 * Receivers branch on getType; setType(1) narrows a refresh to the live-tab case, and toString
 * prints the type for logging.
 */
package com.welvidor.natives.ivp.common.bean.event;

/**
 * Asks the home pages to reload. type 0 (the default) refreshes every page; IvpMainActivity posts
 * type 1 when the live tab is tapped again.
 */
public class MainPageRefreshEvent {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MainPageRefreshEvent{" +
            "type=" + type +
            '}';
    }
}
