package com.welvidor.natives.ivp.mainpage.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.IvpProfileActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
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

    /** The main page's rank tab, once its day page shows the given number of rows. */
    private static IvpRankTabFragment openDayTab(int rows) throws InterruptedException {
        IvpMainActivity activity = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        activity.findViewById(R.id.tab_rank).performClick();
        IvpRankMainFragment rank = (IvpRankMainFragment) activity.getSupportFragmentManager().getFragments().get(1);
        IvpRankTabFragment day = null;
        for (int i = 0; i < 50 && (day == null || day.mRecyclerView.getChildCount() < rows); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (day == null && rank.adapter.viewPager != null) {
                day = (IvpRankTabFragment) rank.getChildFragmentManager().getFragments().get(0);
            }
        }
        return day;
    }

    @Test
    public void rankTabShowsTheRankedUsers() throws Exception {
        server = StartServer.start(2370);
        IvpRankTabFragment day = openDayTab(3);

        // the top three in one row, the fourth and fifth below
        assertEquals(3, day.adapter.getItemCount());
        IvpRankThreeTopItem first = day.mRecyclerView.getChildAt(0).findViewById(R.id.ivp_rank_top_three_2);
        assertEquals("富豪榜首", first.nameTv.getText().toString());
        TextView fourth = day.mRecyclerView.getChildAt(1).findViewById(R.id.tv_nick_name);
        assertEquals("富豪第四", fourth.getText().toString());

        // a rich user's row opens that user's profile
        day.mRecyclerView.getChildAt(1).performClick();
        Intent profile = shadowOf(day.getActivity()).getNextStartedActivity(); // the main page
        assertEquals(IvpProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(106004, profile.getIntExtra("uid", 0));
    }

    @Test
    public void aDayRankOfTwoShowsBothOnThePodiumAndLeavesTheThirdPlaceEmpty() throws Exception {
        server = StartServer.start(2370);
        JSONObject answer;
        try (InputStream in = getClass().getResourceAsStream("/start/2370.json")) {
            answer = new JSONObject(new String(in.readAllBytes(), "UTF-8").replace("${server}", server.url()));
        }
        JSONArray dayList = answer.getJSONObject("data").getJSONArray("dayRankList");
        while (dayList.length() > 2) {
            dayList.remove(2);
        }
        server.answer(2370, answer.toString());
        IvpRankTabFragment day = openDayTab(1);

        // the first in the middle, the second on its left, the third place empty
        View podium = day.mRecyclerView.getChildAt(0);
        IvpRankThreeTopItem first = podium.findViewById(R.id.ivp_rank_top_three_2);
        IvpRankThreeTopItem second = podium.findViewById(R.id.ivp_rank_top_three_1);
        assertEquals("富豪榜首", first.nameTv.getText().toString());
        assertEquals("富豪第二", second.nameTv.getText().toString());
        assertTrue(first.isShown() && second.isShown());
        assertEquals(View.INVISIBLE, podium.findViewById(R.id.ivp_rank_top_three_3).getVisibility());
    }
}
