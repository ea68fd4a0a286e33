/*
 * Declares the SDK's public entry points: chainable configuration setters, screen and room
 * launchers, and token authentication.
 */
package dalnelin;

import android.content.Context;

import bridge.LiveCallback;
import bridge.ResultCallback;

public interface DalneLin {
    int TYPE_DEFAULT = 1;
    /**
     * In enterRoom this type takes the media-play path, while any other value, TYPE_DEFAULT
     * included, opens the room layout screen.
     */
    int TYPE_MEDIA = 9;

    DalneLin setServerHost(String server);

    DalneLin setLiveCallback(LiveCallback callback);

    DalneLin setBroadcastEnabled(boolean isEnabled);

    void openHallEntry(Context context);

    void openHostMedia(Context context);

    void enterRoom(Context context, int mediaType, String roomId, int hostId, String mediaUrl);

    void authenticate(String accessToken, ResultCallback resultCallback);

    boolean isAuthenticated();
}
