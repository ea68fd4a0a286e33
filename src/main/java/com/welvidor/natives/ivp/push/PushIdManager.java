/*
 * Holds one push id for the whole app; it reads null before any set and after clearPushId.
 */
package com.welvidor.natives.ivp.push;

/**
 * 保存从推送打开 App 时带来的推送 id，直到进入对应的房间。
 */
public class PushIdManager {

    public static final PushIdManager INSTANCE = new PushIdManager();

    private String pushId;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void clearPushId() {
        pushId = null;
    }
}
