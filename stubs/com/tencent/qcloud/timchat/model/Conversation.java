// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): one row of the conversation list; rows
// sort with the latest message first.
package com.tencent.qcloud.timchat.model;

public abstract class Conversation implements Comparable<Conversation> {
    protected String identify;
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    public abstract long getUnreadNum();

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    public abstract void readAllMessage();

    @Override
    public int compareTo(Conversation another) {
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Conversation && identify.equals(((Conversation) o).identify);
    }

    @Override
    public int hashCode() {
        return identify.hashCode();
    }
}
