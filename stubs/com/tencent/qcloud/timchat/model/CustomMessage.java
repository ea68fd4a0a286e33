// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): a non-text message (typing notice and
// the like); the chat list skips these.
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMMessage;

public class CustomMessage extends Message {
    public enum Type {
        TYPING,
        INVALID
    }

    private final Type type;

    public CustomMessage(TIMMessage message, Type type) {
        this.message = message;
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getSummary() {
        return "";
    }
}
