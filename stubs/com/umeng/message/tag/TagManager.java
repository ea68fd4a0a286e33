// Stand-in for Umeng push (com.umeng.message.tag): the device's tags, kept in memory.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the tags only in memory; each add or delete reports success on the main looper.
 */
public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void add(final TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        handler.post(() -> callBack.onMessage(true, new ITagManager.Result()));
    }

    public void delete(final TCallBack callBack, String... tags) {
        this.tags.removeAll(Arrays.asList(tags));
        handler.post(() -> callBack.onMessage(true, new ITagManager.Result()));
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }
}
