// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): an IM message as the chat list shows it.
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMMessage;

public abstract class Message {
    TIMMessage message;
    private boolean hasTime;
    private String desc;

    public TIMMessage getMessage() {
        return message;
    }

    /** A time is shown when there is no earlier message or the earlier one is over five minutes older. */
    public void setHasTime(TIMMessage message) {
        hasTime = message == null || this.message.timestamp() - message.timestamp() > 300;
    }

    public boolean hasTime() {
        return hasTime;
    }

    /** Why sending failed, shown under the message. */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public abstract String getSummary();
}
