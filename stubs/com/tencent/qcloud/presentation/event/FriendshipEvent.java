// Stand-in for the TIMChat demo module (com.tencent.qcloud.presentation): friend-list changes as an Observable.
package com.tencent.qcloud.presentation.event;

import java.util.Observable;

public class FriendshipEvent extends Observable {
    private static FriendshipEvent instance;

    public static synchronized FriendshipEvent getInstance() {
        if (instance == null) {
            instance = new FriendshipEvent();
        }
        return instance;
    }

    /** The in-memory IM reports no friend changes from elsewhere, so there is nothing to hook. */
    public void init() {
        deleteObservers();
    }
}
