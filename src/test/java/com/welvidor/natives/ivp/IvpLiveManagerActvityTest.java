/*
 * Walks the host's live manager, reached from the Mine tab once the signed-in user is marked as
 * authenticated. Canned answers for the duration, withdrawal, gift and charge requests are set up
 * before sign-in. Each screen is built from the intent the manager starts, and the test waits for
 * its content to load. Then it checks the request body that screen sent, by ACID, and the text it
 * shows.
 */
package com.welvidor.natives.ivp;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpGradeActivity;
import com.welvidor.natives.ivp.mainpage.mine.MineFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The host's live manager, from the Mine tab's host menu: streamed hours of a range, the withdrawals, received gifts and charges. */
@RunWith(RobolectricTestRunner.class)
public class IvpLiveManagerActvityTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Takes recorded requests in arrival order, waiting up to two seconds for each, and discards
     * those whose path does not end with the given ACID. Earlier requests for other ACIDs are
     * consumed along the way, so the calls must follow the order the screens send in. It returns
     * the body's data object.
     */
    JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(2, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("ACID=" + acid));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    @Test
    public void hostMenuOpensTheDurationOfARangeAndTheWithdrawals() throws Exception {
        server = StartServer.start(1020);
        // answerData returns the server, so the four answers chain. The charge list is empty,
        // which is why the charge screen shows its empty view.
        server.answerData(2334, "{\"pcAllTimeHour\":12,\"pcAllTimeMinute\":30,\"pcValidDay\":3,\"mAllTimeHour\":5,"
                + "\"mAllTimeMinute\":6,\"mValiedTimeHour\":4,\"mValiedTimeMinute\":0,\"mValidDay\":2}")
                .answerData(2333, "{\"list\":[{\"amount\":300,\"addTime\":\"2019-10-18\"}]}")
                .answerData(2335, "{\"list\":[{\"nickname\":\"小红\",\"giftName\":\"玫瑰\",\"giftNum\":\"3\",\"giftAcceptIntegral\":\"60\","
                        + "\"vipLevel\":\"2\",\"richLevel\":\"5\",\"addTime\":\"2019-10-19\"}]}")
                .answerData(2336, "{\"list\":[]}");
        User user = StartServer.signIn();
        // With the user marked as authenticated, the Mine tab builds the host menu of six entries.
        user.setIsAuthenticated(1);
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        RecyclerView menu = main.findViewById(R.id.recycler_mine_other);
        waitFor(() -> menu.getAdapter().getItemCount() == 6);
        // the menu is the host's: its last entry is the live manager (the grid is not laid out here)
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // Position 5 is the last of the six entries.
        mine.onItemClick(null, 5);
        Intent next = shadowOf(main).getNextStartedActivity();
        IvpLiveManagerActvity manager = Robolectric.buildActivity(IvpLiveManagerActvity.class, next).setup().get();

        manager.findViewById(R.id.rl_duration).performClick();
        assertEquals(IvpLiveDurationSetActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        // The duration screen is built from a hand-made intent with the two dates, since the set
        // page that would start it is tested on its own.
        Intent range = new Intent(manager, IvpLiveDurationActivity.class).putExtra("startDate", "2019-10-01").putExtra("endDate", "2019-10-20");
        IvpLiveDurationActivity duration = Robolectric.buildActivity(IvpLiveDurationActivity.class, range).setup().get();
        waitFor(() -> duration.rootLayout.getVisibility() == View.VISIBLE);
        JSONObject body = sent(2334);
        assertEquals("2019-10-01", body.getString("beginTime"));
        assertEquals("2019-10-20", body.getString("endTime"));
        // pcAllTimeHour 12 and pcAllTimeMinute 30 are formatted into the PC total.
        assertEquals("共 12 小时 30 分钟", ((TextView) duration.findViewById(R.id.tv_pc_duration)).getText().toString());

        manager.findViewById(R.id.rl_withdraw).performClick();
        IvpWithdrawActivity withdraw = Robolectric.buildActivity(IvpWithdrawActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        waitFor(() -> withdraw.rootLayout.getVisibility() == View.VISIBLE);
        // Each list request carries the signed-in user's id, 105444.
        assertEquals(105444, sent(2333).getInt("userId"));
        ListView list = withdraw.findViewById(R.id.list);
        assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.tv_withdraw_amount)).getText().toString());

        manager.findViewById(R.id.rl_gift).performClick();
        IvpReceivedGiftsActivity gifts = Robolectric.buildActivity(IvpReceivedGiftsActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        waitFor(() -> gifts.listView.getChildCount() == 1);
        assertEquals(105444, sent(2335).getInt("userId"));
        // giftName and giftNum are joined with " x ", so 玫瑰 and 3 give "玫瑰 x 3", and
        // giftAcceptIntegral 60 goes into the value text.
        assertEquals("玫瑰 x 3", ((TextView) gifts.listView.getChildAt(0).findViewById(R.id.tv_gift)).getText().toString());
        assertEquals("价值60积分", ((TextView) gifts.listView.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());

        manager.findViewById(R.id.rl_charge).performClick();
        IvpChargeRecordActivity charges = Robolectric.buildActivity(IvpChargeRecordActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        waitFor(() -> charges.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(105444, sent(2336).getInt("userId"));

        mine.onItemClick(null, 8); // the host level page lays its progress in the RelativeLayout its code expects
        IvpGradeActivity grade = Robolectric.buildActivity(IvpGradeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(grade.getString(R.string.imi_profile_hostlevel), ((TextView) grade.findViewById(R.id.grade_tv_title)).getText().toString());
    }
}
