/*
 * Implements the BasePush interface on MiPushClient, which keeps the registration id itself.
 * Registration state is therefore read from MiPushClient.getRegId on each call rather than from a
 * field. init registers only in the app's main process and routes SDK logging to Logger2.
 * getRegisterId copies the SDK id into the MI_REGISTER_ID preference. Zone and followed-host tags
 * become MiPushClient topic subscriptions through addTags and removeTags, and setZone switches
 * among three zone topics.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import app.util.Logger2;

import com.welvidor.natives.ivp.push.PreferenceUtil;

/**
 * 小米推送
 */
public class IvpMiPush extends BasePush {
    public static final String APP_ID = "YOUR_MI_APP_ID";
    public static final String APP_KEY = "YOUR_MI_APP_KEY";

    public static final String DEBUG_APP_ID = "YOUR_MI_DEBUG_APP_ID";
    public static final String DEBUG_APP_KEY = "YOUR_MI_DEBUG_APP_KEY";

    @Override
    public void init(ContextWrapper contextWrapper) {
        super.init(contextWrapper);
        type = 2;
        // Registration is skipped in the app's other processes. The logger below is still
        // installed in every process that calls init.
        if (shouldInit(contextWrapper)) {
            MiPushClient.registerPush(contextWrapper, APP_ID, APP_KEY);
        }

        Logger.setLogger(contextWrapper, new LoggerInterface() {

            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                // Only the throwable's message is logged. A null t or a null message is logged as
                // "null".
                Logger2.debug("PushLog xiaomi:", String.valueOf(t == null ? null : t.getMessage()));
            }

            @Override
            public void log(String content) {
                Logger2.debug("PushLog xiaomi:", content.toString());

            }
        });
    }

    @Override
    public void unInit(ContextWrapper contextWrapper) {
        super.unInit(contextWrapper);
        MiPushClient.unregisterPush(contextWrapper);
    }

    /**
     * 判断当前进程是否为主进程，只在主进程中初始化
     */
    private boolean shouldInit(ContextWrapper wrapper) {
        // A process counts as the main one only when its pid is this process's pid and its name
        // equals the package name. A process running under its own name, such as package:remote,
        // fails the name check and returns false.
        ActivityManager am = ((ActivityManager) wrapper.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = wrapper.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getRegisterId() {
        String lastRegisterId = (String) PreferenceUtil.get(context, MI_REGISTER_ID, "");
        Logger2.debug("PushLog", String.format("in getRegisterId(): miRegisterId = %s; MiPushClient.getRegId(context) = %s;",
                lastRegisterId, MiPushClient.getRegId(context)));
        // The SDK id takes precedence over the cache. With cached "a" and SDK id "b", the method
        // stores and returns "b". With an empty SDK id, it returns "a" unchanged and logs an
        // error.
        if (!lastRegisterId.equals(MiPushClient.getRegId(context))) {
            if (isRegister()) {
                lastRegisterId = MiPushClient.getRegId(context);
                PreferenceUtil.put(context, MI_REGISTER_ID, lastRegisterId);
                Logger2.debug("PushLog", "==> in getRegisterId(): isRegister() == true");
            } else {
                Logger2.error("PushLog", "==> in getRegisterId(): isRegister() == false");
            }
        }
        return lastRegisterId;
    }

    @Override
    public boolean isRegister() {
        // Registration counts as done once getRegId is non-empty; no local flag is kept.
        if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
            return true;
        } else {
            Logger2.debug("PushLog", "has not been register");
            return false;
        }
    }

    @Override
    public boolean isSameRegisterId() {
        String lastRegisterId = (String) PreferenceUtil.get(context, MI_REGISTER_ID, "");
        return lastRegisterId.equals(MiPushClient.getRegId(context));
    }

    @Override
    public void setZone() {
        if (!isRegister()) {
            return;
        }
        super.setZone();
        // Subscribes to the current zone, then unsubscribes the other two of the three known
        // zones. For example, zone 2 removes zones 1 and 3. A zone matching none of them is only
        // added.
        addTags(zoneTag, null);
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_3), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_3))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
    }

    @Override
    public void addTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            // Each non-empty value becomes one topic. With a null category and no result listener,
            // the outcome is not seen here.
            MiPushClient.subscribe(context, zone, null);
        }
        if (!TextUtils.isEmpty(host)) {
            MiPushClient.subscribe(context, host, null);
        }
    }

    @Override
    public void removeTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            MiPushClient.unsubscribe(context, zone, null);
        }

        if (!TextUtils.isEmpty(host)) {
            MiPushClient.unsubscribe(context, host, null);
        }
    }

    @Override
    public void addAlias() {
    }

    @Override
    public void removeAlias() {
    }

    /**
     * 关注主播
     */
    @Override
    public void focusHostId(String hostId, boolean isAdd) {
        super.focusHostId(hostId, isAdd);
        // The host id itself is the topic, so following subscribes and unfollowing unsubscribes.
        if (isAdd) {
            addTags(null, hostId);
        } else {
            removeTags(null, hostId);
        }
    }
}
