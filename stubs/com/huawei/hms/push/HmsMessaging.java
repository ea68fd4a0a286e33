// Stand-in for Huawei HMS push (com.huawei.hms.push): topic subscriptions, kept in memory.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;

public class HmsMessaging {
    private static final HmsMessaging instance = new HmsMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static HmsMessaging getInstance(Context context) {
        return instance;
    }

    /**
     * Succeeds at once and only stores the topic; in HMS the task can fail.
     */
    public Task<Void> subscribe(String topic) {
        topics.add(topic);
        return Task.succeeded(null);
    }

    public Task<Void> unsubscribe(String topic) {
        topics.remove(topic);
        return Task.succeeded(null);
    }
}
