// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): the signed-in user's profile and friends in memory.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    /**
     * Friends and the blacklist are shared by every user who signs in here; the SDK keeps them per
     * account.
     */
    private final Map<String, TIMUserProfile> friends = new LinkedHashMap<>();
    private final List<String> blackList = new ArrayList<>();
    private final TIMUserProfile self = new TIMUserProfile("");

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Fails with 6014 while nobody is signed in, as the SDK does. */
    private boolean refused(TIMManager m, TIMCallBack cb) {
        if (m.getLoginUser().isEmpty()) {
            m.post(() -> cb.onError(6014, "not logged in"));
            return true;
        }
        self.identifier = m.getLoginUser();
        return false;
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        if (refused(m, cb)) return;
        self.nickName = nickName;
        m.post(cb::onSuccess);
    }

    public void setFaceUrl(String faceUrl, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        if (refused(m, cb)) return;
        self.faceUrl = faceUrl;
        m.post(cb::onSuccess);
    }

    public void setSelfSignature(String signature, TIMCallBack cb) {
        TIMManager m = TIMManager.getInstance();
        if (refused(m, cb)) return;
        self.selfSignature = signature;
        m.post(cb::onSuccess);
    }

    public void addFriend(List<TIMAddFriendRequest> requests, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager m = TIMManager.getInstance();
        if (m.getLoginUser().isEmpty()) {
            m.post(() -> cb.onError(6014, "not logged in"));
            return;
        }
        final List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest r : requests) {
            // Every request succeeds and the peer is added at once without approval; in the SDK
            // each result carries its own code, and the peer may have to accept.
            if (!friends.containsKey(r.getIdentifier())) {
                friends.put(r.getIdentifier(), new TIMUserProfile(r.getIdentifier()));
            }
            results.add(new TIMFriendResult(r.getIdentifier()));
        }
        m.post(() -> cb.onSuccess(results));
    }

    public void getFriendList(final TIMValueCallBack<List<TIMUserProfile>> cb) {
        final List<TIMUserProfile> list = new ArrayList<>(friends.values());
        TIMManager.getInstance().post(() -> cb.onSuccess(list));
    }

    public void getBlackList(final TIMValueCallBack<List<String>> cb) {
        final List<String> list = new ArrayList<>(blackList);
        TIMManager.getInstance().post(() -> cb.onSuccess(list));
    }

    public void addBlackList(List<String> identifiers, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        final List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            if (!blackList.contains(id)) blackList.add(id);
            results.add(new TIMFriendResult(id));
        }
        TIMManager.getInstance().post(() -> cb.onSuccess(results));
    }

    public void delBlackList(List<String> identifiers, final TIMValueCallBack<List<TIMFriendResult>> cb) {
        final List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            blackList.remove(id);
            results.add(new TIMFriendResult(id));
        }
        TIMManager.getInstance().post(() -> cb.onSuccess(results));
    }
}
