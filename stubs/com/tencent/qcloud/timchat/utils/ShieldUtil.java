// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.utils): the IM blacklist ("shield"); changes
// are posted as a sticky RefreshShieldListEvent.
package com.tencent.qcloud.timchat.utils;

import android.content.Context;

import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and shrinks the IM blacklist through TIMFriendshipManager; after a removal it calls
 * success, then posts the refetched list as a sticky RefreshShieldListEvent, while errors call
 * back nothing.
 */
public class ShieldUtil {
    private static ShieldUtil instance;

    public static synchronized ShieldUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ShieldUtil();
        }
        return instance;
    }

    public void getBlackAndContacts(final getBlackListAction action) {
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<String> list) {
                action.getBlackListSuccess(list);
            }
        });
    }

    public void cancelShield(String identify, final CancelShieldAction action) {
        TIMFriendshipManager.getInstance().delBlackList(Collections.singletonList(identify),
                new TIMValueCallBack<List<TIMFriendResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMFriendResult> results) {
                        action.success();
                        getBlackAndContacts(list -> EventBus.getDefault().postSticky(new RefreshShieldListEvent(list)));
                    }
                });
    }

    public interface CancelShieldAction {
        void success();
    }

    public interface getBlackListAction {
        void getBlackListSuccess(List<String> contacts);
    }

    public static class RefreshShieldListEvent {
        private final List<String> blackList;

        public RefreshShieldListEvent(List<String> blackList) {
            this.blackList = new ArrayList<>(blackList);
        }

        public List<String> getBlackList() {
            return blackList;
        }
    }
}
