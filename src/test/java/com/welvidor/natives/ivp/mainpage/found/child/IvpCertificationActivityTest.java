/*
 * Drives the host certification flow with Robolectric against a loopback server. Each test signs a
 * user in and sets the answers for the ACIDs the screens call. It then opens the certification
 * activity from the main page's Found tab and checks what the screens show and what the request
 * bodies carry. The sent helper reads the recorded requests in the order they arrive, so bodies
 * must be read in the order their requests go out. The server is started before every test and
 * stopped after it.
 */
package com.welvidor.natives.ivp.mainpage.found.child;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.widget.stepview.HorizontalStepsViewIndicator;
import com.yunshang.play17.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Host certification: Found → become a host, the steps keep what was typed, and the audit state shows. */
@RunWith(RobolectricTestRunner.class)
public class IvpCertificationActivityTest {
    /**
     * A new loopback server for each test: answerData sets its replies per ACID, and sent reads
     * the requests it recorded.
     */
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        // The signed-in user is the one whose id, 105444, the status request is expected to carry.
        User user = StartServer.signIn();
        user.setMobileNo("13800138000");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server started in setUp, so the next test runs against its own.
        server.shutdown();
    }

    /**
     * Returns the data object of the next request whose path ends in ACID=acid, waiting up to two
     * seconds for each request. Requests for other ACIDs met on the way are taken and dropped, so
     * asking for 2329 first would lose an earlier 2328. If nothing arrives in time, takeRequest
     * yields null and the test fails at getPath.
     */
    JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(2, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("ACID=" + acid));
        // Only the data member of the JSON body is returned, so callers read fields such as
        // realName directly.
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    /**
     * Opens certification the way a user does: the Found tab, then the become-host item, then the
     * activity the main page's intent names, after checking that it is IvpCertificationActivity.
     */
    IvpCertificationActivity startFromFound() {
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        main.findViewById(R.id.find_module_item_become_anchor).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read only once here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(IvpCertificationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IvpCertificationActivity.class, intent).setup().get();
    }

    @Test
    public void step1SendsWhatWasTypedAndKeepsItOnTheWayBack() throws Exception {
        // Status -1 marks a user who has not applied yet. 2330 fills step 1 with a name and three
        // photos but no QQ or ID number, and 2329 accepts the submit.
        server.answerData(2328, "{\"auditStatus\":-1}")
                .answerData(2330, "{\"realName\":\"张三\",\"idPhotoHand\":\"h.jpg\",\"idPhotoFace\":\"f.jpg\",\"idPhotoCon\":\"c.jpg\"}")
                .answerData(2329, "{}");
        IvpCertificationActivity activity = startFromFound();
        // The status request goes out first and carries the signed-in user's id.
        assertEquals(105444, sent(2328).getInt("userId"));
        // The name field fills only once 2330's answer has arrived, so the test polls rather than
        // reading at once.
        waitFor(() -> activity.step1Fragment.mNameFip.getDetailEtString().equals("张三"));

        activity.step1Fragment.mQqFip.setDetailEt("12345");
        // 17 characters, one short of the 18 given below, so submit must stop at the check-id
        // toast and stay on step 1.
        activity.step1Fragment.mIdNumFip.setDetailEt("11010119900101123");
        activity.step1Fragment.mSubmitBn.performClick();
        assertEquals(activity.getString(R.string.imi_certification_step1_check_id), ShadowToast.getTextOfLatestToast());

        activity.step1Fragment.mIdNumFip.setDetailEt("110101199001011234");
        activity.step1Fragment.mSubmitBn.performClick();
        // Step 2 comes only after 2329 has been sent, so its body is read after this wait.
        waitFor(() -> activity.currentStep == IvpCertificationActivity.STEP_2);
        // The body mixes typed fields (QQ, ID number) with ones kept from 2330's answer (name,
        // hand photo).
        JSONObject body = sent(2329);
        assertEquals("张三", body.getString("realName"));
        assertEquals("12345", body.getString("qqNum"));
        assertEquals("110101199001011234", body.getString("idcardNum"));
        assertEquals("h.jpg", body.getString("idPhotoHand"));
        assertEquals(0.34, activity.number, 0.001);

        // The previous button on step 2 goes back; idling the main looper lets the fragment switch
        // finish before the checks.
        activity.step2Fragment.getView().findViewById(R.id.step2_btn_pre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IvpCertificationActivity.STEP_1, activity.currentStep);
        // 2330 carried no QQ number, so 12345 here can only be the typed value, kept across the
        // trip to step 2 and back.
        assertEquals("12345", activity.step1Fragment.mQqFip.getDetailEtString());
    }

    @Test
    public void tappingTheProvinceBeforeTheProvincesCameShowsNoPicker() throws Exception {
        // 2331 (the provinces and banks) is left unanswered
        server.answerData(2328, "{\"auditStatus\":-1}")
                .answerData(2330, "{\"realName\":\"张三\",\"qqNum\":\"12345\",\"idcardNum\":\"110101199001011234\",\"idPhotoHand\":\"h.jpg\",\"idPhotoFace\":\"f.jpg\",\"idPhotoCon\":\"c.jpg\"}")
                .answerData(2329, "{}");
        // Here 2330 carries every step 1 field, so submit passes without typing anything.
        IvpCertificationActivity activity = startFromFound();
        waitFor(() -> activity.step1Fragment.mNameFip.getDetailEtString().equals("张三"));
        activity.step1Fragment.mSubmitBn.performClick();
        waitFor(() -> activity.currentStep == IvpCertificationActivity.STEP_2);

        // Remembers the newest dialog so far; a picker opened by the tap would become the latest
        // instead.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.step2Fragment.getView().findViewById(R.id.step2_province).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same dialog object means the tap opened nothing while the province list from 2331 is
        // still missing.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAuditStateShows() throws Exception {
        // Status 2 with a message: the tip view is expected to turn visible and show that message
        // as given.
        server.answerData(2328, "{\"auditStatus\":2,\"message\":\"照片不清晰\"}");
        IvpCertificationActivity rejected = startFromFound();
        TextView tip = rejected.findViewById(R.id.ivp_certification_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("照片不清晰", tip.getText().toString());

        // A second activity, opened after 2328 is answered with status 0, is expected to land on
        // step 4.
        server.answerData(2328, "{\"auditStatus\":0}");
        IvpCertificationActivity pending = startFromFound();
        waitFor(() -> pending.currentStep == IvpCertificationActivity.STEP_4);
        assertEquals(IvpCertificationActivity.STEP_4, pending.currentStep);
    }

    @Test
    public void step1AcceptsAValidIdOnADeviceWhoseLocaleWritesADecimalComma() throws Exception {
        // Saved here and restored in finally, so the German default does not leak into later tests
        // in the same JVM.
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, as in 0,34. Step 1 must still accept the
        // 18-character ID and set number to 0.34 under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            server.answerData(2328, "{\"auditStatus\":-1}")
                    .answerData(2330, "{\"realName\":\"张三\",\"idPhotoHand\":\"h.jpg\",\"idPhotoFace\":\"f.jpg\",\"idPhotoCon\":\"c.jpg\"}")
                    .answerData(2329, "{}");
            IvpCertificationActivity activity = startFromFound();
            waitFor(() -> activity.step1Fragment.mNameFip.getDetailEtString().equals("张三"));

            activity.step1Fragment.mQqFip.setDetailEt("12345");
            activity.step1Fragment.mIdNumFip.setDetailEt("110101199001011234");
            activity.step1Fragment.mSubmitBn.performClick();
            waitFor(() -> activity.currentStep == IvpCertificationActivity.STEP_2);
            assertEquals(IvpCertificationActivity.STEP_2, activity.currentStep);
            assertEquals("110101199001011234", sent(2329).getString("idcardNum"));
            assertEquals(0.34, activity.number, 0.001);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The step indicator of a user who hasn't applied yet (2328: auditStatus -1), at step 1. */
    HorizontalStepsViewIndicator stepIndicatorOfANewApplication() {
        // Status -1 keeps the activity at step 1. Idling the main looper lets the indicator
        // measure and lay out, so its width and circle positions are set.
        server.answerData(2328, "{\"auditStatus\":-1}");
        IvpCertificationActivity activity = startFromFound();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.stepView.stepsIndicator;
    }

    @Test
    public void theStepIndicatorIsAsWideAsItsFourCirclesAndTheThreeSpacesBetweenThem() throws Exception {
        HorizontalStepsViewIndicator indicator = stepIndicatorOfANewApplication();
        assertEquals(4, indicator.stepCount);
        // Four diameters plus three gaps, truncated to int: with radius 12 and space 40 that is 96
        // + 120 = 216.
        assertEquals((int) (4 * 2 * indicator.circleRadius + 3 * indicator.lineSpace), indicator.getWidth());
    }

    @Test
    public void theStepIndicatorsFirstDrawDashesTheLineOnToTheLastStep() throws Exception {
        HorizontalStepsViewIndicator indicator = stepIndicatorOfANewApplication();
        // A real ARGB bitmap canvas the size of the indicator gives draw something to record its
        // paths on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888));
        indicator.draw(canvas);
        // The legacy canvas shadow records each path drawn with its paint; the bounds check below
        // reads that record.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        RectF dashed = new RectF();
        // The last path drawn is taken as the dashed line, and computeBounds fills dashed with its
        // box.
        drawn.getDrawnPath(drawn.getPathPaintHistoryCount() - 1).computeBounds(dashed, true);
        // Its right end is expected at the fourth circle's left edge, center minus radius, within
        // half a pixel: with the center at 200 and radius 12 it stops at 188.
        assertEquals(indicator.getCircleCenterPointPositionList().get(3) - indicator.circleRadius, dashed.right, 0.5f);
    }
}
