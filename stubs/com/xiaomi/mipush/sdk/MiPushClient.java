// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk): registering hands back a reg id made here at once; topics
// are kept in memory. No message is ever pushed.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class MiPushClient {
    private static final Set<String> topics = new LinkedHashSet<>();
    private static String regId;

    /**
     * Set at once here; MiPush finishes registering later and hands the id to the app's receiver,
     * so getRegId there gives null until that happens.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        if (Logger.logger != null) {
            Logger.logger.log("registerPush " + appId);
        }
    }

    public static void unregisterPush(Context context) {
        regId = null;
        topics.clear();
    }

    /** Null until registered. */
    public static String getRegId(Context context) {
        return regId;
    }

    public static void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }
}
