// Stand-in for vivo push (com.vivo.push): switching push on or off, topics and alias, kept in memory; each request
// reports state 0 (success) on the main thread. No message is ever pushed.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushClient {
    private static final PushClient instance = new PushClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> topics = new LinkedHashSet<>();
    private String alias;
    private boolean on;

    public static PushClient getInstance(Context context) {
        return instance;
    }

    /**
     * Always true here, on any device; the vivo SDK returns false on phones that do not support
     * vivo push.
     */
    public boolean isSupport() {
        return true;
    }

    public void initialize() {
    }

    private void done(final IPushActionListener listener) {
        handler.post(() -> listener.onStateChanged(0));
    }

    public void turnOnPush(IPushActionListener listener) {
        on = true;
        done(listener);
    }

    public void turnOffPush(IPushActionListener listener) {
        on = false;
        done(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        this.alias = alias;
        done(listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        this.alias = null;
        done(listener);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        topics.add(topic);
        done(listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        topics.remove(topic);
        done(listener);
    }
}
