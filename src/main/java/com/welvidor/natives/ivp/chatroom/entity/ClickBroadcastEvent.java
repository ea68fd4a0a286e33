/*
 * Event wrapping the String array passed in; the reference is stored as given, not copied.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * 点击广播
 */

public class ClickBroadcastEvent {
    public String[] infos;

    public ClickBroadcastEvent(String[] infos) {
        this.infos = infos;
    }

    public String[] getInfos() {
        return infos;
    }
}
