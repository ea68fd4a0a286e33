/*
 * Implements MediaModule by tracking state only. startLive stores the room id, stop and stopLive
 * both clear it, and setLogEnabled decides whether launch writes a debug line through Logger2. No
 * streaming or playback happens in this class.
 */
package bridge;

import android.app.Activity;

import app.util.Logger2;

/**
 * 应用提供的媒体模块：记录正在推流的房间，推流与播放本身由各直播页面完成
 */
public class MediaModuleImpl implements MediaModule {

    public static final String TAG = "MediaModule";

    public boolean logEnabled;

    /**
     * Room whose broadcast was started through startLive; null while nothing is live.
     */
    public String liveRoomId;

    @Override
    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    @Override
    public void launch(Activity activity) {
        if (logEnabled) {
            Logger2.debug(TAG, "launch: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void stop() {
        liveRoomId = null;
    }

    @Override
    public void stopLive() {
        liveRoomId = null;
    }

    @Override
    public void startLive(String roomId) {
        // Replaces any earlier room id without clearing anything else.
        liveRoomId = roomId;
    }
}
