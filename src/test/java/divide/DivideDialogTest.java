/*
 * Shows the divide dialog in a bare Activity, clicks its second-zone row, and checks two things:
 * the listener receives 2, and the dialog dismisses itself.
 */
package divide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.welvidor.natives.ivp.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DivideDialogTest {

    @Test
    public void pickingTheSecondZoneReportsItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array holds the picked zone, because the lambda can only write through an
        // effectively final reference. The 0 it starts with shows whether the listener ever ran.
        int[] picked = {0};
        DivideDialog dialog = new DivideDialog(activity, 1, R.style.imi_DivideDialog, zone -> picked[0] = zone);
        dialog.show();

        dialog.findViewById(R.id.rl_2zone).performClick();

        assertEquals(2, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
