/*
 * Robolectric tests open a real RoomLayoutInitActivity against a loopback server that answers each
 * request by its ACID, then check the requests the room sends and what it shows. Each test first
 * registers the answers it needs, opens the room with openRoom, and taps views of the gift panel.
 * It then waits with idle or sent and asserts on request bodies, stored gifts, toasts and dialogs.
 * setUp starts the server and signs in. tearDown drains the main looper and resets static state
 * kept between tests (ClickFilter's clock and ARouter) before it shuts the server down.
 */
package com.welvidor.natives.ivp.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.Gift;
import com.welvidor.natives.ivp.common.bean.entity.User;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.live.ui.ConchExchangeDialog;
import chatroom.dialog.GiftPackageDialog2;
import chatroom.dialog.TreasureRewardDialog2;
import com.welvidor.natives.ivp.chatroom.fragment.GiftFragment;
import app.util.ObjectBoxHolder;
import loopback.LoopbackServer;
import app.util.ClickFilter;
import app.gift5.GiftSelectionUtil;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Gifts in the room: the catalogue (1090) and package list (1101) load on entering, the gift tab shows the
 * panel, and a chosen gift is sent with 1006.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftTest {
    /**
     * A catalogue of one gift at version "7". The first test checks that the stored Gift keeps
     * giftSn "1001", takes its desc from plainTips and that CommonData records the version.
     */
    static final String GIFTS = "{\"code\":200,\"message\":\"\",\"version\":\"7\",\"data\":{\"giftList\":["
            + "{\"giftSn\":\"1001\",\"giftName\":\"玫瑰\",\"giftSenderCurrency\":10,\"categoryId\":1,\"displayType\":1,"
            + "\"giftType\":1,\"prizeTips\":\"\",\"luxuryTips\":\"\",\"toolTips\":\"\",\"plainTips\":\"送一朵\",\"specialTips\":\"\"}]}}";
    /**
     * A new server for each test, made in setUp and shut down in tearDown.
     */
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start(1004);
        // Answers are registered before signing in and before any room opens, so the requests made
        // on entering find them. A test that answers the same ACID again replaces the answer, as
        // the first test does for 2377.
        server.answer(1090, GIFTS);
        server.answerData(1101, "{\"treasureList\":[],\"packageList\":[],\"stuffList\":[]}");
        // The entering balance of 1000 is what the first test waits for before it registers the
        // panel's balance.
        server.answerData(2377, "{\"amount\":1000,\"conchAmount\":5}");
        StartServer.signIn();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again in the next test
        ClickFilter.lastClickTime = 0; // the clock starts again in the next test
        ARouter.openDebug(); // ARouter keeps its first application: the next test's application starts it anew
        ARouter.getInstance().destroy();
        server.shutdown();
    }

    /** Runs the main looper until done, giving the loopback server's answers up to 10 s to arrive. */
    static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 40 ms of real time, so the server thread can answer, and moves the
        // looper clock 100 ms. That gives about 10 s of real time and 25 s of looper time, enough
        // to fire timed posts. If done never holds, the loop just ends and the caller's own
        // assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The room as a host tile opens it (see RoomLayoutInitActivityTest), once its gift panel is built. */
    static RoomLayoutInitActivity openRoom() throws InterruptedException {
        // The leading number of the roomId is the same 105004 that the first test expects as
        // receiveUid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutInitActivity.class)
                .putExtra("roomId", "105004-1-e29f045ab99d68472c31413b8a4efc27");
        // setup() runs the activity through create, start and resume, but the gift panel is built
        // later, so the method waits until mGiftPanel is set.
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        idle(() -> room.mGiftPanel != null);
        return room;
    }

    /**
     * The JSON body of the next request of the ACID (other requests on the way are skipped). The
     * main looper runs while it waits, as a request that an answer's handling makes goes out only then.
     */
    static JSONObject sent(LoopbackServer server, int acid) throws Exception {
        RecordedRequest request;
        // The outer loop skips requests of other ACIDs. The pattern needs ACID=acid followed by
        // the end or "&", so waiting for 1006 does not stop on an ACID such as 10060.
        do {
            request = null;
            // Up to 50 polls of 100 ms (about 5 s) for each request, with the looper idled before
            // every poll. If none arrives, request stays null and getPath throws, which fails the
            // test.
            for (int i = 0; i < 50 && request == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            }
        } while (!request.getPath().matches(".*ACID=" + acid + "(&.*)?"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // Bodies that wrap their parameters under "data" are unwrapped; any other body is returned
        // whole.
        return body.has("data") ? body.getJSONObject("data") : body;
    }

    @Test
    public void theGiftTabSendsTheChosenGiftWith1006AndShowsTheNewBalance() throws Exception {
        // The send's answer carries the new balance of 990, which the panel must show afterwards.
        server.answer(1006, "{\"code\":200,\"message\":\"\",\"amount\":990,\"conchAmount\":5}");
        RoomLayoutInitActivity room = openRoom();
        idle(() -> room.mRoomData.amount == 1000); // the entering balance (2377) comes before the send's
        server.answerData(2377, "{\"amount\":995,\"conchAmount\":5}"); // the balance the gift panel asks for as it opens
        idle(() -> !ObjectBoxHolder.getBoxStore().boxFor(Gift.class).isEmpty()); // the catalogue (1090) is stored apart from it
        // The catalogue holds one gift, so the first stored entry is the rose from GIFTS.
        Gift stored = ObjectBoxHolder.getBoxStore().boxFor(Gift.class).getAll().get(0);
        assertEquals("1001", stored.getGiftSn());
        assertEquals("送一朵", stored.getDesc());
        assertEquals("7", CommonData.getGiftVersion());

        room.findViewById(R.id.live_tab_gift).performClick();
        // The tab shows the panel at once, so this is asserted without idling.
        assertTrue(room.mGiftPanel.getShow());
        idle(() -> room.mRoomData.amount == 995); // its answer lands before the send's, which it would otherwise race
        androidx.recyclerview.widget.RecyclerView gifts = room.mGiftPanel.findViewById(R.id.rv_gift);
        // The gift rows exist only after the list is laid out and bound.
        idle(() -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // taps come apart in time (ButterKnife drops a tap in the same frame)
        room.mGiftPanel.findViewById(R.id.btn_sendGift).performClick();
        // The displayed balance turns to 990 only once the 1006 answer is handled, so the send has
        // gone out before the request is read.
        idle(() -> room.mGiftPanel.getTvMyGoldBeanNum().getText().toString().equals("990"));

        // The 1006 request is already queued at the server, and sent skips the requests recorded
        // before it.
        JSONObject body = sent(server, 1006);
        // The stored giftSn "1001" goes out as the integer giftId, with one gift by default.
        assertEquals(1001, body.getInt("giftId"));
        assertEquals(105004, body.getInt("receiveUid"));
        assertEquals(1, body.getInt("giftNum"));
        assertEquals("990", room.mGiftPanel.getTvMyGoldBeanNum().getText().toString());
    }

    /** Opens the gift tab and chooses the first gift of the panel. */
    static void chooseGift(RoomLayoutInitActivity room) throws InterruptedException {
        idle(() -> !ObjectBoxHolder.getBoxStore().boxFor(Gift.class).isEmpty()); // the panel lists the stored catalogue (1090) as it opens
        room.findViewById(R.id.live_tab_gift).performClick();
        androidx.recyclerview.widget.RecyclerView gifts = room.mGiftPanel.findViewById(R.id.rv_gift);
        idle(() -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).performClick();
        // Idling here puts the next tap in a later frame than the tap on the gift.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a gift and picks the count menu's "其他", which opens the count dialog. */
    private Dialog openCountDialog(RoomLayoutInitActivity room) throws Exception {
        chooseGift(room);
        // The count area opens a menu whose list view takes the item click.
        room.mGiftPanel.findViewById(R.id.ll_giftNum).performClick();
        shadowOf(room.mGiftPanel.giftNumMenu.listView).performItemClick(0); // "其他"
        // The count dialog appears only after the looper runs, so both the holder and its Dialog
        // are waited for.
        idle(() -> room.mEditGiftNumDialog != null && room.mEditGiftNumDialog.getDialog() != null);
        Dialog count = room.mEditGiftNumDialog.getDialog();
        return count;
    }

    @Test
    public void theOtherCountOpensTheCountDialogAndTheTypedCountIsSentAsGiftNum() throws Exception {
        // The send must be answered so that the 1006 request completes after the typed count is
        // sent.
        server.answer(1006, "{\"code\":200,\"message\":\"\",\"amount\":880,\"conchAmount\":5}");
        RoomLayoutInitActivity room = openRoom();
        Dialog count = openCountDialog(room);
        ((EditText) count.findViewById(R.id.input_talk_edt)).setText("12");
        count.findViewById(R.id.send_talk_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting a count brings the panel back, so the send button can be tapped without
        // reopening the tab.
        assertTrue(room.mGiftPanel.getShow());
        room.mGiftPanel.findViewById(R.id.btn_sendGift).performClick();
        assertEquals(12, sent(server, 1006).getInt("giftNum"));
    }

    @Test
    public void aCountThatIsNotANumberKeepsTheCountDialogOpenAndPassesNothingOn() throws Exception {
        RoomLayoutInitActivity room = openRoom();
        Dialog count = openCountDialog(room);
        ((EditText) count.findViewById(R.id.input_talk_edt)).setText("1a"); // pasted past the digit keyboard
        count.findViewById(R.id.send_talk_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Input that is not a number leaves the count dialog open.
        assertTrue(count.isShowing());
        assertFalse(room.mGiftPanel.getShow()); // the panel comes back only with a count
    }

    @Test
    public void tooFewBeansFor1006OpenTheRechargePrompt() throws Exception {
        // The send fails with code 10062. The prompt's text is checked only by its prefix
        // "金豆余额不足", not against the server's message.
        server.answerError(1006, 10062, "余额不足");
        RoomLayoutInitActivity room = openRoom();
        chooseGift(room);
        room.mGiftPanel.findViewById(R.id.btn_sendGift).performClick();
        // Waiting for the 1006 request first ensures the failure is being handled before looking
        // for the prompt.
        sent(server, 1006);
        // Other dialogs can be the latest one earlier, so the wait holds until a showing dialog
        // has a tv_message view.
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(message, message.startsWith("金豆余额不足"));
    }

    @Test
    public void theConchTabsAddButtonOpensTheExchangeWhichShowsTheBalanceAndBuys() throws Exception {
        // 2375 answers the balance the exchange dialog shows (40 conch, 900 beans), and 2376
        // answers the purchase with the new balance and a message.
        server.answerData(2375, "{\"conchAmount\":40,\"amount\":900}");
        server.answerData(2376, "{\"message\":\"兑换成功\",\"conchAmount\":20,\"amount\":800}");
        RoomLayoutInitActivity room = openRoom();
        room.findViewById(R.id.live_tab_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The conch tab has to be chosen before the add button opens the exchange.
        room.mGiftPanel.findViewById(R.id.tv_giftConch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.mGiftPanel.findViewById(R.id.btn_live_gift_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exchange is a fragment dialog found by the tag it is shown under.
        ConchExchangeDialog exchange =
                (ConchExchangeDialog) room.getSupportFragmentManager().findFragmentByTag("ConchExchangeDialog");
        TextView conch = exchange.getDialog().findViewById(R.id.tv_conch);
        idle(() -> conch.getText().toString().equals("40"));
        // The coins view shows the bean amount from the 2375 answer.
        assertEquals("900", ((TextView) exchange.getDialog().findViewById(R.id.tv_coins)).getText().toString());

        exchange.getDialog().findViewById(R.id.btn_buy_lucky_star).performClick();
        // The lucky-star button sends its packageId with 2376.
        assertEquals(8004, sent(server, 2376).getInt("packageId"));
        // Waits until both the conch of 20 and the toast from the 2376 answer are shown.
        RoomLayoutInitActivityTest.step(() -> conch.getText().toString().equals("20") && "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
    /**
     * One package with id 3 and packageType 1001, holding five roses. NUMBER_PACK differs only in
     * packageType.
     */
    static final String PACKS = "{\"treasureList\":[],\"stuffList\":[],\"packageList\":[{\"packageId\":3,"
            + "\"packageName\":\"新手礼包\",\"useType\":11,\"packageType\":1001,\"detail\":[{\"stuffSn\":1001,"
            + "\"stuffName\":\"玫瑰\",\"stuffType\":1,\"stuffNums\":5,\"packageType\":0}]}]}";

    /** Opens the gift panel's package tab, picks its first entry and taps the send (use) button. */
    static void useFirstPackage(RoomLayoutInitActivity room) throws InterruptedException {
        room.findViewById(R.id.live_tab_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store tab's tag holds the page index that its GiftFragment has as position.
        room.mGiftPanel.findViewById(R.id.tv_store).performClick();
        int page = (Integer) room.mGiftPanel.findViewById(R.id.tv_store).getTag();
        // The supplier is read again on every check because the fragment and its list may only
        // exist after the looper has run.
        java.util.function.Supplier<androidx.recyclerview.widget.RecyclerView> list = () -> room.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof GiftFragment && ((GiftFragment) f).position == page
                        && ((GiftFragment) f).mRecyclerView != null).map(f -> ((GiftFragment) f).mRecyclerView)
                .findFirst().orElse(null);
        idle(() -> list.get() != null && list.get().getChildCount() > 0);
        list.get().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        room.mGiftPanel.findViewById(R.id.btn_sendGift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPackageInTheBackpackOpensItsDialogAndClaimingSends1102AndRefreshesTheBackpack() throws Exception {
        // Rich level 7 meets the level that the package's refusal toast names.
        CommonData.currentUser.setRichLevel(7);
        server.answerData(1101, PACKS);
        // The claim's answer returns the backpack's stuff (five roses) and a balance of 1200.
        server.answer(1102, "{\"code\":200,\"message\":\"\",\"amount\":1200,\"conchAmount\":5,\"data\":{\"treasureList\":[],"
                + "\"packageList\":[],\"stuffList\":[{\"stuffSn\":1001,\"name\":\"玫瑰\",\"stuffNums\":5,\"useType\":0}]}}");
        RoomLayoutInitActivity room = openRoom();
        useFirstPackage(room);
        Dialog pack = ShadowDialog.getLatestDialog();
        assertTrue(pack instanceof GiftPackageDialog2);
        pack.findViewById(R.id.btn_getgifts).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the claim (1031) goes through the room's handler
        JSONObject body = sent(server, 1102);
        // pkgId is the packageId 3 from PACKS.
        assertEquals(3, body.getInt("pkgId"));
        RoomLayoutInitActivityTest.step(() -> "礼物已放入背包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("礼物已放入背包", ShadowToast.getTextOfLatestToast());
        // The pending gifts take the stuffList of the 1102 answer: one entry of five roses.
        assertEquals("玫瑰", CommonData.pendingGifts.get(0).getGiftName());
        assertEquals(5, CommonData.pendingGifts.get(0).getStoreNum());
        idle(() -> "1200".equals(room.mGiftPanel.getTvMyGoldBeanNum().getText().toString()));
        assertEquals("1200", room.mGiftPanel.getTvMyGoldBeanNum().getText().toString()); // the balance it answered
    }

    @Test
    public void aPackageAboveTheUsersRichLevelIsNotClaimed() throws Exception {
        // Level 6 is below the 7 the package needs.
        CommonData.currentUser.setRichLevel(6);
        server.answerData(1101, PACKS);
        RoomLayoutInitActivity room = openRoom();
        useFirstPackage(room);
        Dialog pack = ShadowDialog.getLatestDialog();
        pack.findViewById(R.id.btn_getgifts).performClick();
        // The refusal toast is checked at once, with no idling and no request awaited.
        assertEquals("爵位达到7级才能领取该礼包", ShadowToast.getTextOfLatestToast());
        // A refused claim leaves the package dialog open.
        assertTrue(pack.isShowing());
    }

    @Test
    public void aTreasureBoxInTheBackpackOpensWith2190AndShowsWhatItHeld() throws Exception {
        // The treasure's id (7) differs from its treasureId (50), so the assertion below shows
        // which one goes out.
        server.answerData(1101, "{\"treasureList\":[{\"treasureId\":50,\"id\":7,\"treasureName\":\"宝箱\"}],"
                + "\"packageList\":[],\"stuffList\":[]}");
        server.answerData(2190, "{\"list\":[{\"stuffSn\":1001,\"stuffName\":\"玫瑰\",\"stuffType\":2,\"stuffNums\":3}]}");
        RoomLayoutInitActivity room = openRoom();
        useFirstPackage(room);
        JSONObject body = sent(server, 2190);
        assertEquals(7, body.getInt("id"));
        // The same user id that the 2178, 2383 and 2126 requests carry.
        assertEquals(105444, body.getInt("userId"));
        idle(() -> ShadowDialog.getLatestDialog() instanceof TreasureRewardDialog2);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("玫瑰", ((TextView) reward.findViewById(R.id.tv_gift)).getText().toString());
        // "x 3" comes from stuffNums 3 in the 2190 answer.
        assertEquals("x 3", ((TextView) reward.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void theLootWonInTheRoomLiesInTheBackpackAndItsDialogClaimsIt() throws Exception {
        // Puts a non-empty privNotice into the 1004 answer that is already registered, before the
        // room opens.
        server.answer(1004, server.acidAnswers.get(1004).replace("\"privNotice\": \"\"", "\"privNotice\": \"欢迎\""));
        // The loot service is answered by request path rather than by ACID.
        server.answerPath("/loot/user_storage/query", "{\"result\":1,\"data\":{\"data\":\"200#1#0\"}}");
        server.answerPath("/loot/user_storage/receive", "{\"result\":1,\"data\":{\"giftCount\":1}}");
        CommonData.currentUser.setRichLevel(6);
        RoomLayoutInitActivity room = openRoom();
        room.new PrivateWebInterface().onReady(); // the private chat page is ready: the room asks for stored loot
        // mLootStorage is set once the storage query is answered.
        idle(() -> room.mLootStorage != null);
        useFirstPackage(room);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_getgifts).performClick();
        // A successful receive clears mLootStorage and toasts the success string, and the wait
        // needs both.
        RoomLayoutInitActivityTest.step(() -> room.mLootStorage == null
                && room.getString(R.string.imi_loot_gift_receive_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(room.getString(R.string.imi_loot_gift_receive_ok), ShadowToast.getTextOfLatestToast());
    }

    static final String NUMBER_PACK = PACKS.replace("\"packageType\":1001", "\"packageType\":11");

    @Test
    public void aNumberPackageInTheBackpackListsItsNumbersWith2125AndAppliesThePickedOneWith2126() throws Exception {
        // The number-package tests sign in with VIP level 5.
        CommonData.currentUser.setVip(5);
        // answerData returns the server, so the answers can be chained.
        server.answerData(1101, NUMBER_PACK).answerData(2125, "{\"numList\":[\"88888\",\"66666\"]}").answerData(2126, "{}");
        RoomLayoutInitActivity room = openRoom();
        useFirstPackage(room);
        assertEquals(3, sent(server, 2125).getInt("pkgId"));
        Dialog numbers = ShadowDialog.getLatestDialog();
        android.widget.ListView list = numbers.findViewById(R.id.lv_roller_num);
        // The two numbers from 2125 become two rows of the list.
        idle(() -> list.getChildCount() == 2);
        assertEquals("66666", ((TextView) list.getChildAt(1).findViewById(R.id.tv_roller_item_num)).getText().toString());
        // Picks the second row, "66666", which becomes goodNum.
        shadowOf(list).performItemClick(1);
        numbers.findViewById(R.id.btn_use_num).performClick();
        // The use button opens a confirmation, and its positive button sends 2126.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        JSONObject body = sent(server, 2126);
        // The picked number string goes out as the integer 66666.
        assertEquals(66666, body.getInt("goodNum"));
        assertEquals(105444, body.getInt("uid"));
        RoomLayoutInitActivityTest.step(() -> "已使用靓号66666".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已使用靓号66666", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNumberThatCanNotBeAppliedShowsTheServersReason() throws Exception {
        CommonData.currentUser.setVip(5);
        // A single number is listed, and 2126 fails with code 502 and the message "已被占用".
        server.answerData(1101, NUMBER_PACK).answerData(2125, "{\"numList\":[\"88888\"]}").answerError(2126, 502, "已被占用");
        RoomLayoutInitActivity room = openRoom();
        useFirstPackage(room);
        Dialog numbers = ShadowDialog.getLatestDialog();
        idle(() -> ((android.widget.ListView) numbers.findViewById(R.id.lv_roller_num)).getChildCount() == 1);
        numbers.findViewById(R.id.btn_use_num).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        assertEquals(88888, sent(server, 2126).getInt("goodNum"));
        // The toast joins the fixed failure prefix and the server's message.
        RoomLayoutInitActivityTest.step(() -> "使用靓号失败：已被占用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("使用靓号失败：已被占用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFreeGiftRingFillsWhileWatchingThenAsksFor2178AndHidesWhenTheLimitIsReached() throws Exception {
        // 2179 answers not limited, so the ring shows. 2178 answers limited, which must hide it.
        server.answerData(2179, "{\"isLimited\":0}").answerData(2178, "{\"isLimited\":1}");
        RoomLayoutInitActivity room = openRoom();
        idle(() -> room.mFreeGiftProgressBar.getVisibility() == android.view.View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(190)); // 20 ticks of 9 s fill the ring
        // The 2178 request goes out only after the ring has filled.
        assertEquals(105444, sent(server, 2178).getInt("userId"));
        // Hiding follows the handling of the limited answer, so it is waited for.
        idle(() -> room.mFreeGiftProgressBar.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, room.mFreeGiftProgressBar.getVisibility());
    }

    @Test
    public void popularityTicketsAccrueWhileWatchingIntoTheBackpack() throws Exception {
        server.answerData(1101, "{\"treasureList\":[],\"packageList\":[],\"stuffList\":[{\"stuffSn\":1001,\"name\":\"玫瑰\","
                + "\"stuffNums\":5,\"useType\":0}]}"); // the ticket joins a backpack that holds something
        // 2383 gives a total of 2 with nextTime 20, and 2384 raises the total to 3.
        server.answerData(2383, "{\"totalNum\":2,\"nextTime\":20,\"remainNum\":1}")
                .answerData(2384, "{\"result\":1,\"totalNum\":3,\"nextTime\":20,\"remainNum\":0}");
        RoomLayoutInitActivity room = openRoom();
        assertEquals(105444, sent(server, 2383).getInt("userId"));
        idle(() -> room.mAnnualRunnable != null); // its answer, which starts the countdown, is handled before the clock runs on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a twentieth of nextTime
        // The accrual request 2384 goes out once the clock has been moved on.
        sent(server, 2384);
        idle(() -> GiftSelectionUtil.getPopularityTicketNum() == 3);
        // The backpack's ticket count takes totalNum 3 from the 2384 answer.
        assertEquals(3, GiftSelectionUtil.getPopularityTicketNum());
    }
}
