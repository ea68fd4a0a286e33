/*
 * Event holding a tab index that is set through setTabIndex and defaults to 0.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class GiftTabEvent {
    public int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
