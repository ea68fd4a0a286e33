/*
 * Puts a FestivalMissionFragment, created for one room id, into a bare FragmentActivity and tests
 * its two outcomes against the loopback server. When 2161 is answered, the list shows two tasks
 * and the period text, and tapping the first task's button sends 2162 and changes its label to the
 * claimed form. When nothing is answered, the fragment hides the list and shows its empty view.
 */
package com.welvidor.natives.ivp.mission;

import static com.welvidor.natives.ivp.mainpage.HomeSteps.sent;
import static com.welvidor.natives.ivp.mainpage.HomeSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.mainpage.HomeSteps;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.CommonData;
import loopback.LoopbackServer;

/** The festival page of the room's mission sheet: the tasks of 2161 with their progress, a reached one claimed with 2162; no answer shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class FestivalMissionFragmentTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        CommonData.currentUser = null;
    }

    /**
     * commitNow runs the transaction at once, so the fragment's view exists on return; each test
     * therefore sets up the server and login before calling open.
     */
    private FestivalMissionFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FestivalMissionFragment fragment = FestivalMissionFragment.newInstance("105004-1-room");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void reachedTaskIsClaimed() throws Exception {
        server = StartServer.start(2161);
        server.answerData(2162, "{}");
        // Login comes before open, ahead of the fragment's first request.
        HomeSteps.login("");
        FestivalMissionFragment fragment = open();
        // Two task rows appear once the answer to 2161 is bound.
        waitFor(() -> fragment.recyclerView.getChildCount() == 2);
        assertEquals("活动时间：2026-12-01 至 2026-12-31", fragment.timeTv.getText().toString());
        TextView obtain = fragment.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_btn_obtain);
        // While the task can be claimed, its button shows the claim text with the progress
        // 100/100.
        assertEquals("领取100/100", obtain.getText().toString());

        obtain.performClick();
        // The claim request names the task by taskId and idx.
        JSONObject body = sent(server, 2162);
        assertEquals(31, body.getInt("taskId"));
        assertEquals(1, body.getInt("idx"));
        // contentEquals compares the CharSequence as it is, and the row is looked up again on each
        // poll because it may be rebound after the claim.
        waitFor(() -> "已领取100/100".contentEquals(
                ((TextView) fragment.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_btn_obtain)).getText()));
    }

    @Test
    public void failedLoadShowsTheEmptyState() throws Exception {
        // No answers are registered, so the load gets nothing usable back.
        server = StartServer.start();
        FestivalMissionFragment fragment = open();
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }
}
