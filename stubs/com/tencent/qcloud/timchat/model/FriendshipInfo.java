// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): the friends' profiles, reloaded from
// the IM whenever the friend list or the IM data change.
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class FriendshipInfo implements Observer {
    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> profiles = new HashMap<>();

    private FriendshipInfo() {
        FriendshipEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        reload();
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    private void reload() {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                profiles.clear();
                for (TIMUserProfile p : list) {
                    profiles.put(p.getIdentifier(), new FriendProfile(p));
                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        reload();
    }

    public boolean isFriend(String identify) {
        return profiles.containsKey(identify);
    }

    public FriendProfile getProfile(String identify) {
        return profiles.get(identify);
    }
}
