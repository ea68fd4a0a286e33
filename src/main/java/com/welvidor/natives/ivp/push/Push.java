/*
 * Keeps one app-wide channel picked in init and forwards each call to it. Each call is guarded on
 * the channel being present.
 */
package com.welvidor.natives.ivp.push;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.pushImpl.IvpHuaweiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpMiPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpOppoPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpUmengPush;
import com.welvidor.natives.ivp.push.pushImpl.IvpVivoPush;

import app.splash.BaseSplashActivity;
import app.util.DialogUtils;
import notification.NotificationBean;

/**
 * The app's push: one vendor channel chosen by the phone's maker, Umeng for every other phone.
 * Until init has run every call does nothing.
 */
public class Push {
    private static final Push instance = new Push();

    public BasePush push;

    public static Push getInstance() {
        return instance;
    }

    public void init(ContextWrapper context) {
        String manufacturer = Build.MANUFACTURER;
        // Matching ignores case, so "HUAWEI" and "Huawei" both choose that channel; any maker not
        // listed falls back to the Umeng channel.
        if (manufacturer.equalsIgnoreCase("huawei")) {
            push = new IvpHuaweiPush();
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            push = new IvpMiPush();
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            push = new IvpOppoPush();
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            push = new IvpVivoPush();
        } else {
            push = new IvpUmengPush();
        }
        // Hands the channel the context it later uses for zone strings and unInit.
        push.init(context);
    }

    public void unInit() {
        if (push != null) {
            // Passes the channel its own stored context, so callers need none at logout.
            push.unInit(push.context);
        }
    }

    public void setZone() {
        if (push != null) {
            push.setZone();
        }
    }

    public void focusHostId(String hostId, boolean isFocus) {
        if (push != null) {
            push.focusHostId(hostId, isFocus);
        }
    }

    /**
     * The channels that learn their id from outside (the HMS token, vivo) take it here.
     */
    public void setRegister(String registerId) {
        // Before init, or with any other channel, the id is ignored, since the instanceof checks
        // fail.
        if (push instanceof IvpHuaweiPush) {
            ((IvpHuaweiPush) push).setRegister(registerId);
        } else if (push instanceof IvpVivoPush) {
            ((IvpVivoPush) push).setRegister(registerId);
        }
    }

    /**
     * Called by the channel of the given type once it is registered: a register id that differs
     * from the stored one is stored. The tree names no request that sends it to the server.
     */
    public void updateRegisterIdByNet(int type) {
        // A call from a channel type other than the active one is ignored.
        if (push != null && push.type == type && !push.isSameRegisterId()) {
            push.getRegisterId();
        }
    }

    /**
     * A tapped notification opens the splash with the host's room, or with the activity page.
     */
    public void clickNotification(Context context, NotificationBean notificationBean) {
        if ("host".equals(notificationBean.getRoomType())) {
            // The uid must be a number here; parseInt throws on any other text. Room types other
            // than host and activity open nothing.
            BaseSplashActivity.startSplashWithRoom(context, Integer.parseInt(notificationBean.getUid()),
                    notificationBean.getRoomId(), notificationBean.getMediaUrl(), null);
        } else if ("activity".equals(notificationBean.getRoomType())) {
            BaseSplashActivity.startSplashWithWeb(context, notificationBean.getUrl(), notificationBean.getTitle(), null);
        }
    }

    /**
     * The host of the tapped notification is live in another zone, so the room cannot be opened
     * from here.
     */
    public void showTipsForLiveVideo(Activity activity, String hostName) {
        DialogUtils.showTipDialog(activity, activity.getString(R.string.imi_push_host_in_other_zone, hostName));
    }
}
