// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): sign-in and each user's conversations kept in memory (a
// sent C2C message lands unread in the peer's conversation); callbacks come on the main thread, as the SDK's do.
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
    private final Map<String, Map<String, TIMConversation>> users = new LinkedHashMap<>();
    private Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    /**
     * Listeners are stored but never called here; the SDK calls them with new messages.
     */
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
        loginUser = identifier;
        conversations = conversationsOf(identifier);
        post(cb::onSuccess);
    }

    public void logout(final TIMCallBack cb) {
        loginUser = "";
        post(cb::onSuccess);
    }

    Map<String, TIMConversation> conversationsOf(String user) {
        Map<String, TIMConversation> map = users.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            users.put(user, map);
        }
        return map;
    }

    /** Hands a message sent by the signed-in user to the peer's side of the C2C conversation. */
    void deliver(TIMConversation from, TIMMessage msg) {
        Map<String, TIMConversation> peer = conversationsOf(from.getPeer());
        String key = from.getType() + "/" + loginUser;
        TIMConversation c = peer.get(key);
        if (c == null) {
            c = new TIMConversation(from.getType(), loginUser);
            peer.put(key, c);
        }
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(msg.elems);
        copy.conversation = c;
        copy.sender = loginUser;
        copy.self = false;
        copy.read = false;
        copy.timestamp = msg.timestamp;
        copy.status = TIMMessageStatus.SendSucc;
        c.messages.add(copy);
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
