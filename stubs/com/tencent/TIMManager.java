// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): sign-in and conversations kept in memory; callbacks
// come on the main thread, as the SDK's do.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private String loginUser = "";
    Context context;

    public static TIMManager getInstance() {
        return instance;
    }

    void post(Runnable r) {
        handler.post(r);
    }

    public void init(Context context) {
        this.context = context;
    }

    /** An empty identifier or sig is refused with 70001 (invalid sig), anything else signs in. */
    public void login(String identifier, String userSig, final TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> cb.onError(70001, "invalid userSig"));
            return;
        }
        if (!identifier.equals(loginUser)) {
            conversations.clear();
        }
        loginUser = identifier;
        post(cb::onSuccess);
    }

    public void logout(final TIMCallBack cb) {
        loginUser = "";
        post(cb::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The conversations that hold messages, the latest first. */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : conversations.values()) {
            if (!c.messages.isEmpty()) list.add(c);
        }
        list.sort((a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
