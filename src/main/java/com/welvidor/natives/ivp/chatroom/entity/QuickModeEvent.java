/*
 * Carries one open flag, fixed at construction and read through isOpen.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class QuickModeEvent {
    public boolean open;

    public QuickModeEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
