// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): a one-to-one conversation.
package com.tencent.qcloud.timchat.model;

import android.content.Context;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class NomalConversation extends Conversation {
    private final TIMConversation conversation;
    private Message lastMessage;

    public NomalConversation(Context context, TIMConversation conversation) {
        this.conversation = conversation;
        this.identify = conversation.getPeer();
        this.name = conversation.getPeer();
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public void readAllMessage() {
        conversation.setReadMessage();
    }
}
