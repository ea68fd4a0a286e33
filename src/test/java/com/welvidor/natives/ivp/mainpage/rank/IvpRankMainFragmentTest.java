/*
 * Opens the real IvpMainActivity against a loopback server started for 2370 and switches to the
 * rank tab. It waits until the first child page of the rank fragment lays out at least three rows.
 * It then checks that the first row holds the top three with the first-placed name and that the
 * second row holds the fourth user. Last, clicking that second row must start IvpProfileActivity
 * with that user's uid.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welvidor.natives.ivp.IvpProfileActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * The rank tab of the main page shows the users ranked by 2370: the top three, then the rest as rows;
 * a row opens the ranked user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class IvpRankMainFragmentTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void rankTabShowsTheRankedUsers() throws Exception {
        server = StartServer.start(2370);
        IvpMainActivity activity = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        activity.findViewById(R.id.tab_rank).performClick();
        // The rank fragment is taken as the second fragment in the activity's manager, present
        // once the tab click has added it.
        IvpRankMainFragment rank = (IvpRankMainFragment) activity.getSupportFragmentManager().getFragments().get(1);
        IvpRankTabFragment day = null;
        // Up to 50 rounds of a 40 ms sleep plus 200 ms of main-looper time. The day page is looked
        // up only once the rank adapter's viewPager is set, and the loop goes on until that page's
        // list shows three children.
        for (int i = 0; i < 50 && (day == null || day.mRecyclerView.getChildCount() < 3); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (day == null && rank.adapter.viewPager != null) {
                day = (IvpRankTabFragment) rank.getChildFragmentManager().getFragments().get(0);
            }
        }

        // the top three in one row, the fourth and fifth below
        assertEquals(3, day.adapter.getItemCount());
        // The first place is read from the top row's slot with id ivp_rank_top_three_2.
        IvpRankThreeTopItem first = day.mRecyclerView.getChildAt(0).findViewById(R.id.ivp_rank_top_three_2);
        assertEquals("富豪榜首", first.nameTv.getText().toString());
        TextView fourth = day.mRecyclerView.getChildAt(1).findViewById(R.id.tv_nick_name);
        assertEquals("富豪第四", fourth.getText().toString());

        // a rich user's row opens that user's profile
        day.mRecyclerView.getChildAt(1).performClick();
        // The profile start is recorded on the main activity's shadow, since the row lives inside
        // that activity.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(IvpProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(106004, profile.getIntExtra("uid", 0));
    }
}
