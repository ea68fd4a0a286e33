/*
 * Event with no fields, whose type alone is the signal; toString prints an empty body.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class AttentionEvent {
    /**
     * 当关注成功的时候，收到的消息
     */


    @Override
    public String toString() {
        return "AttentionEvent{" +
                '}';
    }
}
