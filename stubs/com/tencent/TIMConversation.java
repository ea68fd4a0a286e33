// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): a conversation with its messages and draft in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.self && !m.read) n++;
        }
        return n;
    }

    public void setReadMessage() {
        for (TIMMessage m : messages) {
            m.read = true;
        }
    }

    /** Sends as the signed-in user; without one it fails with 6014, as the SDK does. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final TIMManager manager = TIMManager.getInstance();
        msg.conversation = this;
        if (manager.getLoginUser().isEmpty()) {
            msg.status = TIMMessageStatus.SendFail;
            manager.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.sender = manager.getLoginUser();
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        // The message is only stored in memory; the SDK sends it to its server, where the send can
        // still fail.
        messages.add(msg);
        if (type == TIMConversationType.C2C) {
            manager.deliver(this, msg);
        }
        manager.post(() -> cb.onSuccess(msg));
    }

    /** Up to count messages older than last (the newest when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        if (end < 0) end = messages.size();
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        TIMManager.getInstance().post(() -> cb.onSuccess(result));
    }

    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void saveMessageDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }
}
