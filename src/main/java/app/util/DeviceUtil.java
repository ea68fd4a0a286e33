/*
 * Keeps a per-device, most-recent-first list of host ids in the default preference store as one
 * comma-separated string. saveHostId rewrites the whole string on every room entry, and getChannel
 * returns it as stored.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * 本机观看记录：进入直播间时记下主播 id，最近的排在最前，用逗号分隔
 */
public class DeviceUtil {

    public static final String HISTORY_KEY = "history_ids";

    public static String getChannel(Activity activity) {
        return PrefsStore.getDefault().getStringOrDefault(HISTORY_KEY, "");
    }

    public static void saveHostId(Context context, int hostId) {
        String history = PrefsStore.getDefault().getStringOrDefault(HISTORY_KEY, "");
        // The new id goes first and any earlier copy of it is dropped, so ids stay unique: history
        // "7,3,9" with hostId 3 gives "3,7,9". The list is never trimmed, so it grows with each
        // distinct host.
        StringBuilder sb = new StringBuilder(String.valueOf(hostId));
        if (!TextUtils.isEmpty(history)) {
            for (String id : history.split(",")) {
                if (!id.equals(String.valueOf(hostId))) {
                    sb.append(',').append(id);
                }
            }
        }
        PrefsStore.getDefault().putValue(HISTORY_KEY, sb.toString());
    }

    public static void onEnterRoom(Context context, int hostId) {
        saveHostId(context, hostId);
    }
}
