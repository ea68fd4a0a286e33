/*
 * Holds one app-wide live state that room code sets and then asks about. It answers whether
 * controls are on screen, whether the screen is cleaned, whether hearts may be sent, and where a
 * drag may start. The state starts as LIVING and changes only through setLiveState or the public
 * field.
 */
package com.welvidor.natives.ivp.mobile.util;

import android.app.Application;

import com.welvidor.natives.ivp.sdk.R;

import app.util.AppUtils;

/**
 * State of the "clean screen" gesture in a mobile live room: LIVING shows the room's controls,
 * LIVING_CLEAN has them swiped off screen, FINISH means the broadcast is over and nothing can be
 * dragged or sent. One state for the whole app, since only one live room is open at a time.
 */
public class CleanSenseUtil {

    public enum LIVE_STATE {
        LIVING, LIVING_CLEAN, FINISH
    }

    private static final CleanSenseUtil INSTANCE = new CleanSenseUtil();

    public LIVE_STATE liveState = LIVE_STATE.LIVING;

    public static CleanSenseUtil getInstance() {
        return INSTANCE;
    }

    public void setLiveState(LIVE_STATE liveState) {
        this.liveState = liveState;
    }

    public boolean checkIsLiving() {
        // False in LIVING_CLEAN and FINISH, so it means controls are on screen in a running
        // broadcast.
        return liveState == LIVE_STATE.LIVING;
    }

    public boolean checkIsCleaning() {
        return liveState == LIVE_STATE.LIVING_CLEAN;
    }

    /**
     * Hearts can be sent while the broadcast runs, with or without the controls on screen.
     */
    public boolean isHeartEnabled() {
        return liveState != LIVE_STATE.FINISH;
    }

    /**
     * Touches above this Y (the host bar at the top) do not start the clean-screen drag.
     */
    public float getMinTouchY() {
        Application application = AppUtils.getApplication();
        // With no application available, 0 lets a touch at any height start the drag.
        if (application == null) {
            return 0;
        }
        return application.getResources().getDimensionPixelOffset(R.dimen.imi_live_clear_view_touch_miny);
    }
}
