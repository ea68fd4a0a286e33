/*
 * Checks mute records stored through ObjectBox. A mute saved a second ago holds only in its own
 * room, one saved six minutes ago has lapsed, and removing the user's record ends the mute.
 */
package app.roomutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvidor.natives.ivp.common.bean.entity.ShutupUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ObjectBoxHolder;

@RunWith(RobolectricTestRunner.class)
public class ShutupManagerTest {

    @Before
    public void setUp() {
        ObjectBoxHolder.initObjectBox(RuntimeEnvironment.getApplication());
    }

    @Test
    public void mutedOnlyInItsRoomForFiveMinutes() {
        // The last argument is a time in milliseconds. The test expects a record one second old to
        // still mute and one six minutes old not to.
        ShutupManager.saveShutupUser(new ShutupUser(7, "100", System.currentTimeMillis() - 1000));
        assertTrue(ShutupManager.isUserShutupInRoom(7, "100"));
        assertFalse(ShutupManager.isUserShutupInRoom(7, "200"));

        ShutupManager.saveShutupUser(new ShutupUser(8, "100", System.currentTimeMillis() - 6 * 60 * 1000));
        assertFalse(ShutupManager.isUserShutupInRoom(8, "100"));

        ShutupManager.removeShutupUser(7);
        assertFalse(ShutupManager.isUserShutupInRoom(7, "100"));
    }
}
