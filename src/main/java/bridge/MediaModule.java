/*
 * Contract for a media module: toggle logging, receive an activity, and start or stop a broadcast
 * by room id.
 */
package bridge;

import android.app.Activity;

/**
 * 推流/播放媒体模块，由应用在初始化时通过 DalneLinImpl.setMediaModule 提供
 */
public interface MediaModule {
    void setLogEnabled(boolean enabled);

    void launch(Activity activity);

    void stop();

    void stopLive();

    void startLive(String roomId);
}
