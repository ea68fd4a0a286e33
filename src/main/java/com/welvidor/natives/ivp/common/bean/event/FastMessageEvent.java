/*
 * Holds one message string, set in the constructor and read through the field or the getter.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class FastMessageEvent {
    public String message;

    public FastMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
