/*
 * Implements the BasePush interface on OppoPushManager, where calls are asynchronous and their
 * outcomes arrive in mPushCallback. init registers only on devices that the manager reports as
 * supported. A successful onRegister stores the register id, then sets the user alias and the zone
 * tags. The alias is tracked across runs in the KEY_OPPO_ALIAS preference: onSetAliases writes the
 * user id there, onUnsetAliases deletes it, and removeAlias reads it back. Tag strings may hold
 * several tags separated by semicolons.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;

import java.util.Arrays;
import java.util.List;

import mcs.OppoPushManager;

import app.roomutil.UserStore;

import app.util.Logger2;

import callback.PushCallback;
import callback.PushCallbackAdapter;

import message.SubscribeResult;

import com.welvidor.natives.ivp.push.PreferenceUtil;

/**
 * OPPO推送
 */
public class IvpOppoPush extends BasePush {
    public final String TAG = "Oppo push---";
    public static final String OppoAppId = "YOUR_OPPO_APP_ID";
    public static final String OppoAppKey = "YOUR_OPPO_APP_KEY";
    public static final String OppoAppSecret = "YOUR_OPPO_APP_SECRET";

    public final boolean isDebug = true;
    /**
     * Filled only by onRegister and cleared by onUnRegister. While it is empty, isRegister reports
     * false, and setZone, addAlias and removeAlias return early.
     */
    public String mRegisterId = "";
    /**
     * Preference key holding the user id whose alias was last confirmed as set. When the key is
     * absent, no alias is known.
     */
    public final String KEY_OPPO_ALIAS = "key_oppo_alias";

    @Override
    public void init(ContextWrapper contextWrapper) {
        super.init(contextWrapper);
        type = 3;
        // On unsupported devices nothing is registered, so mRegisterId stays empty and setZone and
        // the alias methods do nothing.
        if (!OppoPushManager.isSupported(contextWrapper)) {
            Logger2.debug(TAG, "==> 系统不支持Oppo推送!!!");
            return;
        }
        try {
            Logger2.debug(TAG, "==> 调用PushManager.register接口");
            // Only the key and the secret are passed. The register id arrives later through
            // mPushCallback.onRegister, and any exception from this call is printed and swallowed.
            OppoPushManager.getInstance().register(contextWrapper, OppoAppKey, OppoAppSecret, mPushCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInit(ContextWrapper contextWrapper) {
        super.unInit(contextWrapper);
        OppoPushManager.getInstance().release();
    }

    @Override
    public String getRegisterId() {
        String lastRegisterId = (String) PreferenceUtil.get(context, OPPO_REGISTER_ID, "");
        // Replaces the cached id only when a non-empty in-memory id differs from it. With cached
        // "x" and id "y", the method stores and returns "y". With an empty id, it returns "x".
        if (!lastRegisterId.equals(mRegisterId) && isRegister()) {
            lastRegisterId = mRegisterId;
            PreferenceUtil.put(context, OPPO_REGISTER_ID, lastRegisterId);
        }
        return lastRegisterId;
    }

    @Override
    public boolean isRegister() {
        if (!TextUtils.isEmpty(mRegisterId)) {
            return true;
        } else {
            Logger2.debug(TAG, "==> has not been register!!!");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String lastRegisterId = (String) PreferenceUtil.get(context, OPPO_REGISTER_ID, "");
        return lastRegisterId.equals(mRegisterId);
    }

    @Override
    public void setZone() {
        if (!isRegister()) {
            return;
        }
        super.setZone();
        addTags(zoneTag, null);
        // Subscribes to the current zone, then unsubscribes the other of the two known zones. A
        // zone matching neither string is only added.
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }
        Logger2.debug(TAG, "==> setZone: " + zoneTag);
    }

    @Override
    public void addTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            // The string is split on semicolons. "a;b" subscribes two tags in one call, and a
            // string without a semicolon subscribes a single tag.
            OppoPushManager.getInstance().subscribeTags(Arrays.asList(zone.split(";")));
        }
        if (!TextUtils.isEmpty(host)) {
            OppoPushManager.getInstance().subscribeTags(Arrays.asList(host.split(";")));
        }
    }

    @Override
    public void removeTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            OppoPushManager.getInstance().unsubscribeTags(Arrays.asList(zone.split(";")));
        }

        if (!TextUtils.isEmpty(host)) {
            OppoPushManager.getInstance().unsubscribeTags(Arrays.asList(host.split(";")));
        }
    }

    @Override
    public void addAlias() {
        if (!isRegister()) {
            return;
        }
        // A uid of zero or less means no user is logged in, so no alias is set.
        if (UserStore.getUid() <= 0) {
            Logger2.debug("PushLog", "user has not login addAlias()");
            return;
        }
        String alisa = String.valueOf(UserStore.getUid());
        // A uid string holds no colon, so the split yields one element. For example, uid 42 gives
        // the list ["42"].
        List<String> list = Arrays.asList(alisa.split(":"));
        OppoPushManager.getInstance().setAlias(list);
        Logger2.debug(TAG, "==> addAlias: " + alisa);
    }

    @Override
    public void removeAlias() {
        if (!isRegister()) {
            return;
        }
        // Defaults to "-1" when no alias has been confirmed, and the check below treats that like
        // a missing login.
        String alisa = (String) PreferenceUtil.get(context, KEY_OPPO_ALIAS, "-1");
        if (TextUtils.isEmpty(alisa) || Integer.valueOf(alisa) < 0) {
            Logger2.debug("PushLog", "==> user has not login removeAlias()");
            return;
        }
        OppoPushManager.getInstance().unsetAlias(alisa);
    }

    private void showResult(String title, String content) {
        Logger2.debug(TAG, "Oppo push==>" + title + ":" + content);
    }

    public PushCallback mPushCallback = new PushCallbackAdapter() {

        @Override
        public void onRegister(int code, String msg) {
            // mRegisterId is set before addAlias and setZone are called, because both return early
            // while it is empty.
            if (code == 0) {
                mRegisterId = msg;
                addAlias();
                setZone();
                showResult("注册成功", "registerId:" + msg);
            } else {
                showResult("注册失败", "code=" + code + ",msg=" + msg);
            }
        }

        @Override
        public void onUnRegister(int code) {
            if (code == 0) {
                mRegisterId = "";
                removeAlias();
                showResult("注销成功", "code=" + code);
            } else {
                showResult("注销失败", "code=" + code);
            }
        }

        @Override
        public void onSetPushTime(int code, String message) {
            showResult("SetPushTime", "code=" + code + ",result:" + message);
        }

        @Override
        public void onSetTags(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
            } else {
                showResult("设置标签失败", "code=" + code);
            }
        }

        @Override
        public void onUnsetTags(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
            } else {
                showResult("取消标签失败", "code=" + code);
            }
        }

        @Override
        public void onGetTags(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
            } else {
                showResult("获取标签失败", "code=" + code);
            }
        }

        @Override
        public void onSetAliases(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
                // stored as the plain uid, the alias set, so that removeAlias() can parse it
                PreferenceUtil.put(context, KEY_OPPO_ALIAS, String.valueOf(UserStore.getUid()));
            } else {
                showResult("设置别名失败", "code=" + code);
            }
        }

        @Override
        public void onUnsetAliases(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
                // Deleting the key makes later removeAlias calls read the "-1" default and return
                // early.
                PreferenceUtil.remove(context, KEY_OPPO_ALIAS);
            } else {
                showResult("取消别名失败", "code=" + code);
            }
        }

        @Override
        public void onGetAliases(int code, List<SubscribeResult> subscribeResults) {
            if (code == 0) {
                showResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(subscribeResults.toArray()));
            } else {
                showResult("获取别名失败", "code=" + code);
            }
        }

        @Override
        public void onGetPushStatus(final int code, int status) {
            // The status counts as normal only when the call code and the reported status are both
            // zero.
            if (code == 0 && status == 0) {
                showResult("Push状态正常", "code=" + code + "," + "status=" + status);
            } else {
                showResult("Push状态错误", "code=" + code + "," + "status=" + status);
            }
        }

        @Override
        public void onGetNotificationStatus(final int code, final int status) {
            if (code == 0 && status == 0) {
                showResult("通知状态正常", "code=" + code + "," + "status=" + status);
            } else {
                showResult("通知状态错误", "code=" + code + "," + "status=" + status);
            }
        }
    };
}
