/*
 * Keeps a push id in the shared PushIdManager until a host room is entered, where checkPushId logs
 * it with the host id and clears it so that it is reported only once.
 */
package com.welvidor.natives.ivp.push;

import androidx.lifecycle.ViewModel;

import app.util.Logger3;

/**
 * 推送点击的上报：首页收到推送 id 后保存，进入房间时取出。
 */
public class PushViewModel extends ViewModel {

    public void dealPushId(String pushId) {
        PushIdManager.INSTANCE.setPushId(pushId);
    }

    /**
     * 进入主播房间时，若是从推送打开的，取出推送 id（只用一次）。
     */
    public void checkPushId(int hostId) {
        String pushId = PushIdManager.INSTANCE.getPushId();
        if (pushId != null) {
            Logger3.log("Push report: pushId " + pushId + ", hostId " + hostId);
            PushIdManager.INSTANCE.clearPushId();
        }
    }
}
