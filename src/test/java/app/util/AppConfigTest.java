/*
 * Checks zone settings on an empty PrefsStore. Before anything is set, zone and server id are 1.
 * After setDivide(2), zone, area id and server id must all be 2, and 2 must be stored under
 * divideInfo in the parenting preferences.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Before
    public void setUp() {
        AppUtils.setApplication(RuntimeEnvironment.getApplication());
        // Clearing the cached instances keeps values saved by other tests out, so the defaults are
        // seen.
        PrefsStore.INSTANCES.clear();
    }

    @Test
    public void zoneDefaultsToOneAndPicksTheServer() {
        assertEquals(1, AppConfig.getZone());
        assertEquals(1, AppConfig.getServerId());

        AppConfig.setDivide(2);
        assertEquals(2, AppConfig.getZone());
        assertEquals(2, AppConfig.getAreaId());
        assertEquals(2, AppConfig.getServerId());
        assertEquals(2, PrefsStore.getInstance("parenting").getIntOrDefault("divideInfo", 1));
    }
}
