/*
 * Implements the BasePush interface on HmsMessaging, where tags are topics that are subscribed and
 * unsubscribed asynchronously. The push token arrives from outside through setRegister and is held
 * only in mRegisterId. getRegisterId and isSameRegisterId compare it with the copy cached under
 * HUAWEI_REGISTER_ID, and getRegisterId refreshes that copy. setZone and focusHostId both end in
 * addTags or removeTags, whose results are only logged. init must run first, because it stores the
 * context that every HmsMessaging call uses.
 */
package com.welvidor.natives.ivp.push.pushImpl;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.push.BasePush;

import app.util.Logger2;

import com.welvidor.natives.ivp.push.PreferenceUtil;

/**
 * 华为推送
 */
public class IvpHuaweiPush extends BasePush {
    public final String TAG = "HuaweiPush--";
    /**
     * Token held in memory. While it is empty, isRegister is false, setZone does nothing and
     * getRegisterId falls back to the cached value.
     */
    public String mRegisterId = "";
    /**
     * Set by init and passed to every HmsMessaging call. It stays null until init runs.
     */
    public Context mCtx;

    @Override
    public void init(ContextWrapper contextWrapper) {
        super.init(contextWrapper);
        this.mCtx = contextWrapper;
        type = 5;
    }

    @Override
    public void unInit(ContextWrapper contextWrapper) {
        super.unInit(contextWrapper);

    }

    @Override
    public String getRegisterId() {
        // The cache is replaced only when a non-empty token differs from it. With cached "a" and
        // token "b", the method stores and returns "b". With cached "a" and an empty token, it
        // returns "a" unchanged.
        String lastRegisterId = (String) PreferenceUtil.get(context, HUAWEI_REGISTER_ID, "");

        if (!lastRegisterId.equals(mRegisterId) && isRegister()) {
            lastRegisterId = mRegisterId;
            PreferenceUtil.put(context, HUAWEI_REGISTER_ID, lastRegisterId);
        }
        return lastRegisterId;
    }

    @Override
    public boolean isRegister() {
        return !TextUtils.isEmpty(mRegisterId);
    }

    /**
     * Stores the token without persisting it, so the cache changes only on the next getRegisterId
     * call. It always returns true.
     */
    public boolean setRegister(String token) {
        this.mRegisterId = token;
        return true;
    }

    @Override
    public boolean isSameRegisterId() {
        String lastRegisterId = (String) PreferenceUtil.get(context, HUAWEI_REGISTER_ID, "");
        return lastRegisterId.equals(mRegisterId);
    }

    @Override
    public void setZone() {
        if (!isRegister()) {
            return;
        }
        super.setZone();
        // Subscribes to the current zone first, then drops the other of the two known zones. A
        // device moving from zone 1 to zone 2 therefore ends up on zone 2 only. A zone matching
        // neither string is added and nothing is removed.
        addTags(zoneTag, null);
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_1))) {
            removeTags(context.getResources().getString(R.string.imi_zone_2), null);
        }
        if (zoneTag.equals(context.getResources().getString(R.string.imi_zone_2))) {
            removeTags(context.getResources().getString(R.string.imi_zone_1), null);
        }
        Logger2.debug(TAG, "==> setZone: " + zoneTag);
    }

    /**
     * 将区域和主播作为标签订阅
     */
    @Override
    public void addTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            try {
                // subscribe returns a task at once. Success or failure is only logged in the
                // listener, and exceptions thrown while starting the call are caught below, so the
                // caller never sees the outcome.
                HmsMessaging.getInstance(mCtx).subscribe(zone).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "subscribe Complete");
                        } else {
                            Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }

        // The host is handled independently of the zone. Passing null for one argument, as setZone
        // and focusHostId do, acts on the other argument only.
        if (!TextUtils.isEmpty(host)) {
            try {
                HmsMessaging.getInstance(mCtx).subscribe(host).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "subscribe Complete");
                        } else {
                            Log.e(TAG, "subscribe failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "subscribe failed: exception=" + e.getMessage());
            }
        }
    }


    /**
     * 取消订阅区域和主播标签
     */
    @Override
    public void removeTags(String zone, String host) {
        if (!TextUtils.isEmpty(zone)) {
            try {
                // Mirrors addTags with unsubscribe. An empty or null argument is skipped.
                HmsMessaging.getInstance(mCtx).unsubscribe(zone).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "unsubscribe Complete");
                        } else {
                            Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(host)) {
            try {
                HmsMessaging.getInstance(mCtx).unsubscribe(host).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "unsubscribe Complete");
                        } else {
                            Log.e(TAG, "unsubscribe failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "unsubscribe failed: exception=" + e.getMessage());
            }
        }
    }

    @Override
    public void addAlias() {
    }

    @Override
    public void removeAlias() {
    }

    @Override
    public void focusHostId(String hostId, boolean isAdd) {
        super.focusHostId(hostId, isAdd);
        // The host id itself is the topic name, so following subscribes to it and unfollowing
        // unsubscribes.
        if (isAdd) {
            addTags(null, hostId);
        } else {
            removeTags(null, hostId);
        }
    }
}
