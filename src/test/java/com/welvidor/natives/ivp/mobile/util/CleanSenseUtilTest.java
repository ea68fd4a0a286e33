/*
 * Checks the broadcast-state singleton: in the clean-screen state the room counts as cleaning but
 * not living, yet hearts stay on, and after FINISH every flag reads false.
 */
package com.welvidor.natives.ivp.mobile.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** In a phone live room hearts and the clean-screen drag depend on the broadcast state. */
public class CleanSenseUtilTest {

    /**
     * The instance is shared by every test in the process, so the state is set back to LIVING
     * after each test; without this a FINISH set here would carry into later tests.
     */
    @After
    public void reset() {
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
    }

    @Test
    public void heartsGoOnWhileLivingOrCleanButStopWhenFinished() {
        CleanSenseUtil state = CleanSenseUtil.getInstance();
        state.setLiveState(CleanSenseUtil.LIVE_STATE.LIVING_CLEAN);
        assertTrue(state.checkIsCleaning());
        assertFalse(state.checkIsLiving());
        assertTrue(state.isHeartEnabled());

        state.setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);
        assertFalse(state.checkIsLiving());
        assertFalse(state.checkIsCleaning());
        assertFalse(state.isHeartEnabled());
    }
}
