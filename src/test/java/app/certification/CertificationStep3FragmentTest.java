/*
 * Drives step 3 of certification inside the real activity against a loopback server. The test
 * seeds the base number, opens the count dialog, checks the options on the wheel, picks one and
 * submits it. The server answers code 2329 with result 0. The test waits until step 4 exists, then
 * reads recorded requests until one carries the picked amount.
 */
package app.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.welvidor.natives.ivp.mainpage.found.child.IvpCertificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/** Step 3 of the host certification: the amount is picked from the options wheel and submitted. */
@RunWith(RobolectricTestRunner.class)
public class CertificationStep3FragmentTest {
    private LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pickedAmountIsShownAndSubmitted() throws Exception {
        server = StartServer.start();
        server.answerData(2329, "{\"result\":0}");
        IvpCertificationActivity activity = Robolectric.buildActivity(IvpCertificationActivity.class).setup().get();
        // Seeds the base amount. The first option shows it rounded to two places, 3.46, and the
        // later options add 1, 5 and 10 to it.
        activity.number = 3.456;
        activity.showStep(3);
        shadowOf(Looper.getMainLooper()).idle();
        CertificationStep3Fragment step3 = activity.step3Fragment;

        step3.countItem.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The wheel is taken as the first child of the dialog's custom view.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        assertEquals(Arrays.asList("3.46", "4.46", "8.46", "13.46"), Arrays.asList(wheel.getDisplayedValues()));
        // Index 2 selects 8.46, which the count item must then show.
        wheel.setValue(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8.46", step3.countItem.getRightTvString());

        step3.nextButton.performClick();
        // Polls up to 100 times, advancing the main looper 50 ms and sleeping 20 ms each round,
        // because the request and its answer pass through the loopback server off the main thread.
        for (int i = 0; i < 100 && activity.step4Fragment == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(activity.step4Fragment != null);
        String body;
        // Requests are taken in order until one body contains the picked amount, so any other
        // requests recorded before it are skipped.
        do {
            body = server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8();
        } while (!body.contains("8.46"));
    }
}
