/*
 * Implemented by the host app; hostId and isPrivate arrive as strings, roomId as int.
 */
package bridge;

import android.app.Activity;

/**
 * 直播间事件转给宿主应用（如分享）
 */
public interface LiveCallback {
    void onLiveEvent(Activity activity, String hostId, String avatar, String nickname, String isPrivate, int roomId);
}
