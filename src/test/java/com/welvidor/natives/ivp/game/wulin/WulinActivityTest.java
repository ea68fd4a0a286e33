/*
 * Runs the wulin game screen end to end under Robolectric against the loopback server. Each test
 * opens it as a user does, through the main screen's Found tab, with the room, balance and
 * loadInitData answers preset. It then drives bets, the chat, the prize dialog, past draws, the
 * VIP limit, the gift pack and user cards. Outgoing requests are read back with sent, which
 * discards non-matching ones. Chat output is seen through the scripts ScriptsShadow records,
 * searched by appended. setUp starts the server, signs in and turns the wulin switch on, and
 * tearDown shuts the server down.
 */
package com.welvidor.natives.ivp.game.wulin;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivityTest.ScriptsShadow;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.game.wulin.store.WulinPackDialogFragment;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import com.welvidor.natives.ivp.mobile.PhoneRoomTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.shadows.ShadowToast;

import app.adapter.RecyclerViewHolder;
import app.base.CommonData;
import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class WulinActivityTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        User user = StartServer.signIn();
        user.setNickName("push");
        // The switch is on before open builds the main screen and taps its wulin entry.
        CommonData.setWulinSwitch(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Six past draws, serials 7 to 12 with fruit ids 1 to 6; only the last, serial 12, has luck
     * set.
     */
    static final String HISTORY = "[{\"serial\":\"7\",\"fruitId\":1},{\"serial\":\"8\",\"fruitId\":2},{\"serial\":\"9\",\"fruitId\":3},"
            + "{\"serial\":\"10\",\"fruitId\":4},{\"serial\":\"11\",\"fruitId\":5},{\"serial\":\"12\",\"fruitId\":6,\"luck\":1}]";

    /** Found → wulin, as a user taps it, with the fixed room (1004, its chat on the loopback) and the game's state (loadInitData) answered. */
    private WulinActivity open(String state) throws Exception {
        return open(state, HISTORY);
    }

    /** The same, the game's state listing the past draws given. */
    private WulinActivity open(String state, String history) throws Exception {
        // The 1004 answer supplies the secret key k1 that bets must carry and points the chat
        // address at the loopback chat server.
        server.answerData(1004, "{\"hostId\":9009,\"userSecretKey\":\"k1\",\"messageFmsUrl\":\"" + server.chat.url() + "\",\"verifyCode\":\"v\"}");
        // The 2377 answer gives the balance 5000 shown in the history amount view.
        server.answerData(2377, "{\"conchAmount\":5000}");
        // state is spliced in as the first fields of data, so callers pass raw JSON fields such as
        // "\"currentStatus\":1"; remainingTime, show100kBtn and the history follow it.
        server.answerPath("/wulin/user/loadInitData", "{\"result\":1,\"msg\":\"OK\",\"data\":{" + state
                + ",\"remainingTime\":15,\"show100kBtn\":0,\"historyLotteryInfo\":" + history + "}}");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_found).performClick();
        main.findViewById(R.id.find_module_item_game_wulin).performClick();
        // The tap does not start the game screen; the shadow records the intent, which is checked
        // and then used to build WulinActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WulinActivity.class.getName(), intent.getComponent().getClassName());
        WulinActivity wulin = Robolectric.buildActivity(WulinActivity.class, intent).setup().get();
        // open returns once loadInitData has set a nonzero status, or once the quit dialog
        // frDialog exists, as in the VIP-limit case where the status stays 0.
        waitFor(() -> wulin.mCurrentStatus != 0 || wulin.frDialog != null);
        return wulin;
    }

    private RecordedRequest sent(String path) throws Exception {
        RecordedRequest request;
        do {
            // Each take waits up to one second; requests whose path does not start with the prefix
            // are dropped, so a later sent call cannot see them.
            request = server.takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith(path));
        return request;
    }

    @Test
    public void aBetOnAHeroIsSentAndShownOnHisTag() throws Exception {
        server.answerPath("/wulin/userBet/bet", "{\"result\":1,\"msg\":\"OK\"}");
        WulinActivity wulin = open("\"currentStatus\":1");
        waitFor(() -> "5000".equals(((TextView) wulin.findViewById(R.id.tv_wulin_history_amount)).getText().toString())); // the balance (2377) can come after the game's state
        assertEquals("5000", ((TextView) wulin.findViewById(R.id.tv_wulin_history_amount)).getText().toString());
        // the loaded state's chips (show100kBtn 0: 1千, 5千, 1万) replace the first ones, not add to them
        assertEquals(3, ((RecyclerView) wulin.findViewById(R.id.recycler_bet_chips)).getAdapter().getItemCount());
        RecyclerView roles = wulin.findViewById(R.id.recycler_bet_role);
        // Tapping role position 1 bets the selected chip, the first one, 1千; the test then waits
        // until the tag at index 1 shows that amount.
        roles.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "1千".equals(wulin.mTagList.get(1).getAmount()));

        HttpUrl bet = sent("/wulin/userBet/bet").getRequestUrl();
        // Role position 1 is sent as fruitId 2 and the 1千 chip as coin 1000.
        assertEquals("2", bet.queryParameter("fruitId"));
        assertEquals("1000", bet.queryParameter("coin"));
        assertEquals("k1", bet.queryParameter("userSecretKey"));
        assertEquals("萧峰，选择成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1千", ((TextView) roles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_wulin_bet_role)).getText().toString());
    }

    @Test
    @Config(shadows = ScriptsShadow.class)
    public void aTypedLineGoesOutWith2362AndComesBackIntoThePublicChatOverRtmp() throws Exception {
        WulinActivity wulin = open("\"currentStatus\":1");
        waitFor(() -> wulin.chatFMSConnected);
        wulin.mInput.etAfter.setText("加油");
        wulin.findViewById(R.id.after_send_talk_btn).performClick();
        // The typed line is posted with ACID 2362 and carried as data.msg in the JSON body.
        assertEquals("加油", new JSONObject(sent("/app/open/open.do?ACID=2362").getBody().readUtf8()).getJSONObject("data").getString("msg"));

        // the chat server sends the line back to the room, then another player's
        server.chat.push(WulinActivity.ROOM_ID, "sendMsg", PhoneRoomTest.line(105444, "push", "%E5%8A%A0%E6%B2%B9"));
        // The message texts are pushed percent-encoded and are expected to reach appendSeed
        // decoded.
        server.chat.push(WulinActivity.ROOM_ID, "sendMsg", PhoneRoomTest.line(8001, "小红", "%E8%90%A7%E5%B3%B0%E5%BF%85%E8%83%9C"));
        // Waiting for the second line ensures the first was handled; both the sender's name and
        // the text are then checked for each line.
        waitFor(() -> appended("萧峰必胜"));
        assertTrue(appended("push") && appended("加油"));
        assertTrue(appended("小红") && appended("萧峰必胜"));
    }

    @Test
    @Config(shadows = ScriptsShadow.class)
    public void twoUsersEnteringAtOnceAreEachAnnouncedWithTheirOwnCar() throws Exception {
        WulinActivity wulin = open("\"currentStatus\":1");
        waitFor(() -> wulin.chatFMSConnected);
        new java.io.File(CommonData.carPngDir + "7.png").createNewFile(); // car 7 is on the phone already
        new java.io.File(CommonData.carSwfDir + "7.swf").createNewFile();
        // one frame: 甲 (rich level 5) drives car 7 in, then 乙 (rich level 2) walks in
        server.chat.push(WulinActivity.ROOM_ID, "sendMsg", new amf.AmfString(
                "{\"code\":0,\"type\":1,\"act\":1,\"fi\":8001,\"fn\":\"甲\",\"userBadgeIds\":\"\",\"msg\":\"0|5|0|0|0|0|1|0|0|0|0|0|0|0|7\"}$%^"
                + "{\"code\":0,\"type\":1,\"act\":1,\"fi\":8002,\"fn\":\"乙\",\"userBadgeIds\":\"\",\"msg\":\"0|2|0|0|0|0|0|0|0|0|0|0|0|0|0\"}$%^"));
        // The two entries in the frame are split on "$%^"; waiting for 乙, the later one, ensures
        // both were announced. The last field of msg is the car, 7 for 甲 and 0 for 乙.
        waitFor(() -> appended("乙"));
        // Only 甲's announcement carries the 开着 wording and the car icon, since car 7's files
        // exist.
        assertTrue(ScriptsShadow.scripts.stream().anyMatch(s -> s.contains("甲") && s.contains("开着") && s.contains("carIcon")));
        assertTrue(ScriptsShadow.scripts.stream().anyMatch(s -> s.contains("乙") && s.contains("进入了直播间") && !s.contains("开着")));
    }

    private static boolean appended(String part) {
        // Each call checks one substring against any recorded appendSeed script, so two calls
        // joined by && may match different scripts.
        return ScriptsShadow.scripts.stream().anyMatch(s -> s.startsWith("javascript:appendSeed(") && s.contains(part));
    }

    @Test
    public void theFightEndsWithTheWinDialogOfThePrizes() throws Exception {
        // getPrize answers draw cell 3 with a gift cost of 12000, which the win dialog is expected
        // to show.
        server.answerPath("/wulin/user/getPrize", "{\"result\":1,\"msg\":\"OK\",\"data\":{\"prize\":{\"cell\":[3],\"isLuck\":0},"
                + "\"gifts\":{\"cost\":12000,\"items\":[{\"giftId\":1,\"nums\":2}]},\"historyLotteryInfo\":" + HISTORY + "}}");
        // Loaded in status 2 with a 10000-coin bet on fruit 4, which sits at tag position 3 and
        // shows the 10k tag image.
        WulinActivity wulin = open("\"currentStatus\":2,\"bet\":[{\"fruitId\":4,\"coin\":10000}]");
        RecyclerView tags = wulin.findViewById(R.id.recycler_wulin_tag);
        ImageView tag = tags.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_item_wulin_tag_amount);
        assertEquals(R.drawable.ivp_game_wulin_bet_tag_10k, shadowOf(tag.getDrawable()).getCreatedFromResId());
        // Up to four waits in a row are allowed for the win dialog; the assertion below fails if
        // it still is not showing.
        for (int i = 0; i < 4 && (wulin.mWinDialog == null || !wulin.mWinDialog.isShowing()); i++) {
            waitFor(() -> wulin.mWinDialog != null && wulin.mWinDialog.isShowing());
        }

        assertTrue(wulin.mWinDialog.isShowing());
        assertEquals("12000", ((TextView) wulin.mWinDialog.findViewById(R.id.tv_wulin_win)).getText().toString());
    }

    @Test
    public void aNewGameWithThreePastDrawsListsThemNewestFirst() throws Exception {
        WulinActivity wulin = open("\"currentStatus\":1", "[{\"serial\":\"1\",\"fruitId\":1},"
                + "{\"serial\":\"2\",\"fruitId\":2},{\"serial\":\"3\",\"fruitId\":3}]");
        // Three draws, serials 1 to 3; the list must hold exactly those and put serial 3, fruit 3,
        // at position 0.
        assertEquals(1, wulin.mCurrentStatus);
        RecyclerView history = wulin.findViewById(R.id.recycler_wulin_history);
        assertEquals(3, history.getAdapter().getItemCount());
        ImageView newest = history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_wulin_history_avatar);
        assertEquals(R.drawable.selector_wulin_history_gj, shadowOf(newest.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aVipLimitAboveTheUsersShowsTheQuitDialogAndLeaves() throws Exception {
        // A vipLimit of 6, above the signed-in user's level, makes open return through frDialog
        // with the status still 0.
        WulinActivity wulin = open("\"currentStatus\":1,\"vipLimit\":6");
        TextView message = wulin.frDialog.findViewById(R.id.tv_fruit_dialog_msg);
        assertEquals(wulin.getString(R.string.fruit_dialog_vip_limit, 6), message.getText().toString());
        assertEquals(0, wulin.mCurrentStatus);
        waitFor(wulin::isFinishing);
        assertTrue(wulin.isFinishing());
    }

    @Test
    public void thePackExchangesAPrizeGiftForShells() throws Exception {
        // The 2385 answer gives the pack's balance and one gift, sn 41, with 3 in stock.
        server.answerData(2385, "{\"conchAmount\":5000,\"list\":[{\"giftSn\":\"41\",\"giftName\":\"玫瑰\",\"giftNum\":3,\"giftPrice\":100}]}");
        server.answerPath("/wulin/user/giftExchange", "{\"result\":1}");
        WulinActivity wulin = open("\"currentStatus\":1");
        wulin.findViewById(R.id.iv_wulin_backpack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WulinPackDialogFragment pack = (WulinPackDialogFragment) wulin.getSupportFragmentManager()
                .findFragmentByTag(WulinPackDialogFragment.class.getSimpleName());
        waitFor(() -> pack.gifts.size() == 1);
        assertEquals("5000", pack.mTvConch.getText().toString());
        pack.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the gift fills the count with its whole stock, 3.
        assertEquals("3", pack.mEtGiftNum.getText().toString());
        pack.getView().findViewById(R.id.iv_exchange).performClick();
        waitFor(() -> wulin.getString(R.string.imi_toast_fruit_exchagne_success).equals(ShadowToast.getTextOfLatestToast()));

        HttpUrl exchange = sent("/wulin/user/giftExchange").getRequestUrl();
        // The exchange request carries the gift's sn as giftId and the count as nums.
        assertEquals("41", exchange.queryParameter("giftId"));
        assertEquals("3", exchange.queryParameter("nums"));
        assertEquals(wulin.getString(R.string.imi_toast_fruit_exchagne_success), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aNameInTheChatOpensTheUserCardWhoseBadgeShowsIts2183Details() throws Exception {
        // The user card (2185) lists badge 101, whose details come from 2183.
        server.answerData(2185, "{\"userId\":7001,\"nickName\":\"甲\",\"badgeIds\":\"101\",\"car\":0}");
        server.answerData(2183, "{\"badgeInfos\":[{\"id\":101,\"name\":\"周星\",\"desc\":\"获得周星\",\"getMethod\":\"周星榜第一\"}]}");
        WulinActivity wulin = open("\"currentStatus\":1");
        // The seed tag carries the name and uid separated by '|'.
        wulin.onWebViewClick("quavevo_seed:甲|7001"); // the chat page's call on its "android" bridge
        waitFor(() -> wulin.mUserDialog != null && ((RecyclerView) wulin.mUserDialog.findViewById(R.id.recycler_user_desc)).getChildCount() > 0);
        ((RecyclerView) wulin.mUserDialog.findViewById(R.id.recycler_user_desc)).getChildAt(0).performClick();
        // getLatestDialog can still be the user card until the badge dialog opens, so the wait
        // checks that tv_badge_name exists before reading it.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_badge_name) != null
                && "周星".equals(((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_badge_name)).getText().toString()));
        android.app.Dialog badge = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("周星榜第一", ((TextView) badge.findViewById(R.id.tv_badge_get)).getText().toString());
    }

    @Test
    public void aRecycledHistoryRowThatShowedTheNewestDrawDropsItsHighlightForAnOlderDraw() throws Exception {
        WulinActivity wulin = open("\"currentStatus\":1");
        RecyclerView history = wulin.findViewById(R.id.recycler_wulin_history);
        // A holder is made and bound by hand to mimic RecyclerView reuse: bound at position 0 its
        // avatar is selected as the newest draw's.
        RecyclerViewHolder row = wulin.mWulinHistoryAdapter.createViewHolder(history, 0);
        wulin.mWulinHistoryAdapter.bindViewHolder(row, 0);
        assertTrue(row.itemView.findViewById(R.id.iv_wulin_history_avatar).isSelected());

        wulin.mWulinHistoryAdapter.bindViewHolder(row, 2); // another serial than the newest
        // Rebinding the same holder must clear the selection left by position 0.
        assertFalse(row.itemView.findViewById(R.id.iv_wulin_history_avatar).isSelected());
    }
}
