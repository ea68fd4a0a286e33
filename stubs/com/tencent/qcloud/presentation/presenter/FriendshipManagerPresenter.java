// Stand-in for the TIMChat demo module (com.tencent.qcloud.presentation): changes to the user's own profile.
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

public class FriendshipManagerPresenter {
    public static void setMyNick(String name, TIMCallBack callBack) {
        TIMFriendshipManager.getInstance().setNickName(name, callBack);
    }
}
