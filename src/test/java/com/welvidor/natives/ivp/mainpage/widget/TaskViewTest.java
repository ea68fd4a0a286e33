/*
 * Exercises the TaskView that IvpMainActivity adds to its fl_home container, against a loopback
 * server answering the task requests. openMainPage runs the page's looper until its pager has sent
 * its requests, gives the window focus, and waits for the assistant to have entries. Each test
 * then opens one entry from the assistant icon. The daily test follows the sign-in dialog from its
 * unclaimed first day to the success toast and the claimed mark. The festival test follows the
 * FestivalDialog from its task list to the claim request and the claimed label.
 */
package com.welvidor.natives.ivp.mainpage.widget;

import static com.welvidor.natives.ivp.mainpage.HomeSteps.sent;
import static com.welvidor.natives.ivp.mainpage.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.mainpage.HomeSteps;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.base.CommonData;
import app.dialog.FestivalDialog;
import app.dialog.SignInDialog;
import app.util.PrefsUtil;
import loopback.LoopbackServer;

/**
 * The task assistant of the live tab: its daily entry opens the sign-in calendar, which takes the day's prize; its
 * festival entry opens the festival missions, whose reward is claimed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskViewTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // CommonData.currentUser is static, so it is cleared here to keep one test's user out of
        // the next test.
        CommonData.currentUser = null;
    }

    /** The main page once drawn and given the window's focus, as the user sees it; the assistant is added then. */
    private IvpMainActivity openMainPage() throws Exception {
        ActivityController<IvpMainActivity> page = Robolectric.buildActivity(IvpMainActivity.class).setup();
        // Five rounds of 100 ms real sleep plus 500 ms of looper time, so both the pages'
        // background requests and their posted results get through.
        for (int i = 0; i < 5; i++) { // the pager makes its pages, which send their requests
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Focus is given only after the pages have settled, the same order the user sees.
        IvpMainActivity main = page.windowFocusChanged(true).get();
        ViewGroup container = main.findViewById(R.id.fl_home);
        // the assistant has its entries once 2163 answers
        waitFor(() -> container.getChildCount() == 1 && ((TaskView) container.getChildAt(0)).assistantTaskCount > 0);
        return main;
    }

    @Test
    public void dailyEntryOpensTheSignInAndTakesThePrize() throws Exception {
        server = StartServer.start(2163, 2373);
        server.answerData(2374, "{\"result\":1,\"message\":\"签到成功\",\"day\":1}");
        HomeSteps.login("13800138000");
        // today's calendar was shown already (it opens by itself once a day), so the user opens it from the assistant
        PrefsUtil.putString("showDailyTaskEachDay-105444",
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        IvpMainActivity main = openMainPage();
        TaskView task = (TaskView) ((ViewGroup) main.findViewById(R.id.fl_home)).getChildAt(0);
        task.assistantIcon.performClick();
        waitFor(() -> task.dailyTaskView.getVisibility() == View.VISIBLE);
        task.dailyTaskView.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SignInDialogFragment") != null);
        SignInDialog signIn = (SignInDialog) main.getSupportFragmentManager().findFragmentByTag("SignInDialogFragment");
        View window = signIn.getDialog().getWindow().getDecorView();
        // The dialog's window is not laid out by itself here, so its decor view is measured and
        // laid out at 480 by 800 by hand; the same pass is run again after the claim.
        Runnable draw = () -> {
            window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, 480, 800);
        };
        draw.run();
        // Six day views are laid out in the week list once the dialog is drawn.
        assertEquals(6, signIn.weekRecycler.getChildCount());
        View firstDay = signIn.layoutManager.findViewByPosition(0);
        // Before the claim, the first day's taken mark is hidden.
        assertEquals(View.GONE, firstDay.findViewById(R.id.iv_sign_in_took).getVisibility());

        signIn.takeView.performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim request carries the logged-in uid as a string, so it is parsed before the
        // comparison.
        assertEquals(105444, Integer.parseInt(sent(server, 2374).getString("uid")));
        // The redraw runs inside the polled condition, because the rebound first row only shows
        // its mark after a new layout pass.
        waitFor(() -> {
            draw.run();
            return signIn.layoutManager.findViewByPosition(0).findViewById(R.id.iv_sign_in_took).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void festivalEntryOpensTheMissionsAndClaimsAReward() throws Exception {
        // The server starts with 2161 and 2163 answered, and 2162, the claim, is answered with an
        // empty object.
        server = StartServer.start(2161, 2163);
        server.answerData(2162, "{}");
        HomeSteps.login("");
        IvpMainActivity main = openMainPage();
        TaskView task = (TaskView) ((ViewGroup) main.findViewById(R.id.fl_home)).getChildAt(0);
        // The festival entry's text is already set before the assistant is opened.
        assertEquals("春节活动", task.festivalTaskText.getText().toString());

        task.assistantIcon.performClick();
        waitFor(() -> task.festivalTaskView.getVisibility() == View.VISIBLE);
        task.festivalTaskView.performClick();
        String tag = main.getString(R.string.imi_festival_dialog_tag);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        FestivalDialog festival = (FestivalDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Two tasks must reach the dialog's adapter before the rows are read.
        waitFor(() -> festival.adapter.getCount() == 2);
        assertEquals("活动时间：2026-12-01 至 2026-12-31", festival.durationText.getText().toString());

        ViewGroup list = festival.getView().findViewById(R.id.festival_dlg_list_view);
        // getView with no recycled view and the list as parent builds a fresh row, so the row is
        // read without laying the dialog out.
        View reached = festival.adapter.getView(0, null, list);
        assertEquals("累计充值100元", ((TextView) reached.findViewById(R.id.festival_item_tv)).getText().toString());
        Button claim = reached.findViewById(R.id.festival_item_btn);
        assertEquals("领取福利", claim.getText().toString());
        // The claim sends 2162 with the task's taskId and idx, checked below as 31 and 1.
        claim.performClick();
        JSONObject body = sent(server, 2162);
        assertEquals(31, body.getInt("taskId"));
        assertEquals(1, body.getInt("idx"));
        // The item's status turning to 2 marks the claim as done; a fresh getView then renders the
        // updated item, whose button reads as claimed.
        waitFor(() -> festival.adapter.getItem(0).status == 2);
        assertEquals("已领取", ((Button) festival.adapter.getView(0, null, list).findViewById(R.id.festival_item_btn)).getText().toString());
    }
}
