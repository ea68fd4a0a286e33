/*
 * Drives the host's duration page. Each row opens a dialog whose three NumberPicker wheels set a
 * year, a month and a day. The picked date shows as yyyy-MM-dd, and the calculate button either
 * refuses an end earlier than the begin with a toast or starts the duration screen with both dates
 * as extras.
 */
package com.welvidor.natives.ivp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The host's duration page: each date is picked on the date wheels, and the range goes to the duration screen. */
@RunWith(RobolectricTestRunner.class)
public class IvpLiveDurationSetActivityTest {

    @Test
    public void pickedDatesShowAndAnEndBeforeTheBeginIsRefused() {
        IvpLiveDurationSetActivity activity = Robolectric.buildActivity(IvpLiveDurationSetActivity.class).setup().get();
        // The row's height is read after setup, which lays the views out, so a measured row is
        // expected here.
        assertTrue(activity.findViewById(R.id.rl_begin).getHeight() > 1); // a row to tap, not a 1px line

        pick(activity, R.id.rl_begin, 2019, 10, 16);
        assertEquals("2019-10-16", ((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString());
        pick(activity, R.id.rl_end, 2019, 10, 1);
        // Month 10 shows as "10" and day 1 as "01", so the wheels are 1-based and the text is
        // zero-padded.
        assertEquals("2019-10-01", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());

        activity.findViewById(R.id.btn_calculate).performClick();
        assertEquals("结束时间不能早于开始时间哦", ShadowToast.getTextOfLatestToast());
        // After a refusal, no screen is started, and the picked dates stay as they were.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(activity, R.id.rl_end, 2019, 10, 20);
        activity.findViewById(R.id.btn_calculate).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IvpLiveDurationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2019-10-16", started.getStringExtra("startDate"));
        assertEquals("2019-10-20", started.getStringExtra("endDate"));
    }

    /** Taps the row, turns the year, month and day wheels of the picker it opens and confirms. */
    private static void pick(IvpLiveDurationSetActivity activity, int row, int year, int month, int day) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        // The dialog's view holds exactly the year, month and day pickers, in that order, which
        // the indexes below rely on.
        assertEquals(3, wheels.getChildCount());
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ((NumberPicker) wheels.getChildAt(2)).setValue(day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the row's text update, posted by the confirm, has run when pick
        // returns.
        ShadowLooper.idleMainLooper();
    }
}
