/*
 * Opens the room on the loopback server, shows the game menu with a test-given list and taps the
 * wheel tile, which is always first. It waits until the wheel holds the 14 prizes from
 * loadInitData. Each test first scripts the paths it needs and then reads the matching requests
 * back with sent. The spin test draws RollerView by hand until the cursor stops, then idles the
 * looper through the stop's delays. The other tests cover the chances tab's listing and claim, and
 * a lottery answer that leaves the wheel still.
 */
package com.welvidor.natives.ivp.game.roller;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import roller.RollerDialog;
import roller.RollerPrizeUtil;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import loopback.LoopbackServer;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The lucky wheel: room → game tab → wheel tile → a spin sends prize/lottery and turns the wheel to the prize it answers. */
@RunWith(RobolectricTestRunner.class)
public class RollerGameTest {
    /**
     * Also used by LootStorageTest and RoomGameMenuTest, so every room in these tests is entered
     * with this id.
     */
    static final String ROOM_ID = "105004-1-e29f045ab99d68472c31413b8a4efc27";
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server and signed-in user are set up for each test, and the server is shut down
        // afterwards so the next test can start its own.
        server = StartServer.start(1004);
        User user = StartServer.signIn();
        user.setNickName("push");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The room as a host tile opens it (the start's 1004 enter data), with its game menu shown the way its game tab
     * shows it (given the test's games directly; the room's own 2369 list is RoomGameMenuTest's).
     */
    static GameDialogFragment openGames(ArrayList<ShakeResponse.ShakeActiveBean> games) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutInitActivity.class).putExtra("roomId", ROOM_ID);
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        // Showing the menu waits until the room has taken its id from the enter answer.
        waitFor(() -> ROOM_ID.equals(room.getRoomData().roomId));
        GameDialogFragment.newInstance(games, ROOM_ID).show(room.getSupportFragmentManager(), GameDialogFragment.class.getSimpleName());
        // Idling the main looper runs the pending fragment transaction, so the lookup by tag below
        // finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (GameDialogFragment) room.getSupportFragmentManager().findFragmentByTag(GameDialogFragment.class.getSimpleName());
    }

    /**
     * Skips earlier requests until one whose path begins with the given prefix; the prefix
     * excludes the query string, which follows it. After a one-second wait with no request,
     * takeRequest returns null and the loop ends on getPath.
     */
    private RecordedRequest sent(String path) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith(path));
        return request;
    }

    /** Game menu → the wheel tile (always first) → the wheel with the 14 prizes of loadInitData. */
    private RollerGameFragment openWheel() throws Exception {
        StringBuilder prizes = new StringBuilder("[");
        for (int id = 1; id <= 14; id++) {
            // Builds ids 1 to 14, each with the string num id * 10, separated by commas after the
            // first; id 3, for example, gives {"id":3,"num":"30"}.
            prizes.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"num\":\"").append(id * 10).append("\"}");
        }
        // resetTime 3 here is what the first test later reads as "重置3次".
        server.answerPath("/roller/user/loadInitData", "{\"result\":1,\"data\":{\"resetTime\":3,\"prize\":" + prizes + "]}}");
        // The game list is empty because the wheel tile is always at position 0 regardless.
        GameDialogFragment games = openGames(new ArrayList<>());
        games.mRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap shows RollerDialogFragment through a transaction, which has to run before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        RollerDialogFragment roller = (RollerDialogFragment) games.activity.getSupportFragmentManager()
                .findFragmentByTag(RollerDialogFragment.class.getSimpleName());
        RollerGameFragment wheel = (RollerGameFragment) roller.getChildFragmentManager().getFragments().get(0);
        // Prizes arrive from the loadInitData answer asynchronously, so the test polls until all
        // 14 are in.
        waitFor(() -> wheel.prizes.size() == 14);
        return wheel;
    }

    @Test
    public void aSpinSendsTheLotteryAndTurnsTheWheelToThePrize() throws Exception {
        server.answerPath("/roller/prize/lottery", "{\"result\":1,\"data\":{\"position\":7}}");
        RollerGameFragment wheel = openWheel();
        assertEquals("重置3次", wheel.mTvResetNum.getText().toString());

        // The tap starts the lottery request; lotteryRunning becomes true once it is under way.
        wheel.getView().findViewById(R.id.ib_roller_start).performClick();
        waitFor(() -> wheel.lotteryRunning);
        HttpUrl lottery = sent("/roller/prize/lottery").getRequestUrl();
        assertEquals("105444", lottery.queryParameter("userId"));
        assertEquals(ROOM_ID, lottery.queryParameter("roomId"));
        // position 7 is prize index 6: the cursor runs two laps of the 14 cells and stops there; RollerView steps
        // once per draw (drawn here, as Robolectric draws nothing), then hands its end to the fragment
        assertEquals(6, wheel.lotteryPosition);
        assertTrue(wheel.mRollerView.spinning);
        // The canvas is sized to the view's total width and height, so each draw covers the whole
        // wheel.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.mRollerView.totalWidth, wheel.mRollerView.totalHeight, Bitmap.Config.ARGB_8888));
        // Forty draws is a ceiling above the 34 steps expected, so the loop stops even if the view
        // never finishes.
        for (int i = 0; i < 40 && !wheel.mRollerView.finished; i++) {
            wheel.mRollerView.draw(canvas);
        }
        // Two laps of the 14 cells is 28 steps, plus the prize index 6, for 34 in all.
        assertEquals(6 + 28, wheel.mRollerView.currentStep);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100 + 1500)); // the stop's pause, then the prize's animation
        assertFalse(wheel.mRollerView.spinning);
        // The wheel index is mapped to its adapter position before reading, and the cell there now
        // holds id 0.
        assertEquals(0, wheel.prizeAdapter.getData().get(RollerPrizeUtil.mapPrizeIndex(6)).getId()); // the won cell is emptied
        assertFalse(wheel.lotteryRunning);
    }

    /** The chances tab lists gettime's open awards (a claimed one and a guard above the top level are left out); one is claimed. */
    @Test
    public void theChancesTabListsTheOpenAwardsAndClaimsOne() throws Exception {
        // Of the four entries, the test expects two rows, and the first should be the today-login
        // award.
        server.answerPath("/roller/prize/gettime", "{\"result\":1,\"data\":{\"canOpenCount\":1,\"list\":["
                + "{\"awardType\":0,\"nextValue\":1,\"status\":1},{\"awardType\":1,\"nextValue\":10000,\"status\":2},"
                + "{\"awardType\":2,\"nextValue\":4,\"status\":0},{\"awardType\":3,\"nextValue\":2,\"status\":0}]}}");
        server.answerPath("/roller/prize/getonetime", "{\"result\":1,\"data\":{\"canOpenCount\":2,\"list\":[]}}");
        RollerDialogFragment roller = (RollerDialogFragment) openWheel().getParentFragment();
        // The chances tab is the second tab, and its fragment is the second child fragment.
        roller.mTabLayout.getTabAt(1).select();
        RollerCountFragment chances = (RollerCountFragment) roller.getChildFragmentManager().getFragments().get(1);
        // The rows come from the gettime answer, which arrives asynchronously, so the test waits
        // until two are laid out.
        waitFor(() -> chances.mRecycler.getChildCount() == 2);
        assertEquals(chances.getString(R.string.imi_roller_today_login),
                ((TextView) chances.mRecycler.getChildAt(0).findViewById(R.id.tv_item_roller_count_title)).getText().toString());

        // Claiming the first row sends that row's awardType 0 and nextValue 1 to getonetime.
        chances.mRecycler.getChildAt(0).findViewById(R.id.btn_item_roller_count).performClick();
        HttpUrl claim = sent("/roller/prize/getonetime").getRequestUrl();
        assertEquals("0", claim.queryParameter("awardType"));
        assertEquals("1", claim.queryParameter("nextValue"));
        // The count from the getonetime answer, canOpenCount 2, is shown as "已抽 2 次".
        waitFor(() -> chances.mTvNum.getText().toString().equals("已抽 2 次"));
    }

    @Test
    public void anEmptyDrawShowsTheCodesMessageAndDoesNotSpin() throws Exception {
        // The lottery answer has result -7 and no data object, and gives position -1.
        server.answerPath("/roller/prize/lottery", "{\"result\":-7,\"position\":-1}");
        RollerGameFragment wheel = openWheel();
        wheel.getView().findViewById(R.id.ib_roller_start).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RollerDialog);

        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_roller_content);
        assertEquals(wheel.getString(R.string.imi_roller_empty_prompt), content.getText().toString());
        // The wheel never started, so lotteryRunning stays false once the message dialog is shown.
        assertFalse(wheel.lotteryRunning);
    }
}
