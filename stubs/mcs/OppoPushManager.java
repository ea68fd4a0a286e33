// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk PushManager): the device counts as
// supported; registering hands back a register id made here; tags and aliases are kept in memory; results come
// on the main thread. No message is ever pushed.
package mcs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import callback.PushCallback;
import message.SubscribeResult;

public class OppoPushManager {
    private static final OppoPushManager instance = new OppoPushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> aliases = new LinkedHashSet<>();
    private PushCallback callback;
    private String registerId;

    public static OppoPushManager getInstance() {
        return instance;
    }

    public static boolean isSupported(Context context) {
        return true;
    }

    /**
     * appKey and appSecret are ignored here, where the OPPO SDK sends them to its push service to
     * register the app.
     */
    public void register(Context context, String appKey, String appSecret, final PushCallback callback) {
        this.callback = callback;
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
        }
        final String id = registerId;
        handler.post(() -> callback.onRegister(0, id));
    }

    public void subscribeTags(List<String> list) {
        tags.addAll(list);
        final List<SubscribeResult> results = results(list);
        // Every tag reports success (code 0) straight away, where the OPPO SDK reports the answer
        // its push service gives.
        reply(() -> callback.onSetTags(0, results));
    }

    public void unsubscribeTags(List<String> list) {
        tags.removeAll(list);
        final List<SubscribeResult> results = results(list);
        reply(() -> callback.onUnsetTags(0, results));
    }

    public void setAlias(List<String> list) {
        aliases.addAll(list);
        final List<SubscribeResult> results = results(list);
        reply(() -> callback.onSetAliases(0, results));
    }

    public void unsetAlias(String alias) {
        aliases.remove(alias);
        final List<SubscribeResult> results = results(java.util.Collections.singletonList(alias));
        reply(() -> callback.onUnsetAliases(0, results));
    }

    public void release() {
        tags.clear();
        aliases.clear();
        callback = null;
    }

    private void reply(Runnable runnable) {
        if (callback != null) {
            handler.post(() -> {
                if (callback != null) {
                    runnable.run();
                }
            });
        }
    }

    private static List<SubscribeResult> results(List<String> names) {
        List<SubscribeResult> results = new ArrayList<>();
        for (String name : names) {
            SubscribeResult result = new SubscribeResult();
            result.setSubscribeId(name);
            result.setContent(name);
            results.add(result);
        }
        return results;
    }
}
