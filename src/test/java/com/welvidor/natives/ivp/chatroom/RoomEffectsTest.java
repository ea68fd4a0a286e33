/*
 * Checks the room's gift effects against the loopback server through RoomLayoutInitActivityTest's
 * room fixture. Each test queues answers for request ACIDs, enters the room, and then sends a
 * gift, pushes a chat message or taps a name. It then reads the JSON the app sent and the dialog,
 * toast or animation that follows. setUp adds the gift list (1090) and a backpack holding number
 * package 3001, so tests wait for CommonData.pendingGifts or allGifts to fill before picking a
 * gift. sent() consumes recorded requests in arrival order and drops every one of another ACID on
 * its way.
 */
package com.welvidor.natives.ivp.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WorshipRechargeDialogFragment;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftUserInfo;
import com.welvidor.natives.ivp.chatroom.entity.SendGiftInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.gift5.GiftSender;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The room's gift effects: pretty numbers of a number package, gift animations from the chat, the
 * command red packet and worship from the user card, each from the room entered as a host tile opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomLayoutInitActivityTest.ScriptsShadow.class)
public class RoomEffectsTest {
    /**
     * The 1090 answer with two gifts, 1957 and 2001, which the red packet test and the luxury-gift
     * test look up by id. Both are giftType 1 with empty tips.
     */
    static final String GIFTS = "{\"code\":200,\"message\":\"\",\"version\":\"8\",\"data\":{\"giftList\":["
            + "{\"giftSn\":\"1957\",\"giftName\":\"口令红包\",\"giftSenderCurrency\":100,\"categoryId\":1,\"displayType\":1,"
            + "\"giftType\":1,\"prizeTips\":\"\",\"luxuryTips\":\"\",\"toolTips\":\"\",\"plainTips\":\"\",\"specialTips\":\"\"},"
            + "{\"giftSn\":\"2001\",\"giftName\":\"跑车\",\"giftSenderCurrency\":10000,\"categoryId\":8,\"displayType\":1,"
            + "\"giftType\":1,\"prizeTips\":\"\",\"luxuryTips\":\"\",\"toolTips\":\"\",\"plainTips\":\"\",\"specialTips\":\"\"}]}}";
    /**
     * The shared room fixture. JUnit makes a new test instance for each test method, so every test
     * gets a fresh fixture whose setUp starts its own server.
     */
    final RoomLayoutInitActivityTest at = new RoomLayoutInitActivityTest();

    @Before
    public void setUp() throws Exception {
        // The fixture's setUp runs first because it creates at.server, which the two answers below
        // are added to.
        at.setUp();
        at.server.answer(1090, GIFTS);
        // The backpack (1101) holds only package 3001, of packageType 11 and with no details, and
        // has no treasures or stuff. gift(pendingGifts, 3001) relies on this.
        at.server.answerData(1101, "{\"treasureList\":[],\"packageList\":[{\"packageId\":3001,\"packageName\":\"靓号包\","
                + "\"useType\":2,\"packageType\":11,\"detail\":[]}],\"stuffList\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets clicks through again only once the main looper ran
        at.tearDown();
    }

    /** The JSON body of the next request of the ACID (the API client's requests carry more query parameters). */
    JSONObject sent(int acid) throws Exception {
        // Requests of other ACIDs taken here are gone, so a later sent() for them can no longer
        // find them; call sent() in the order the requests go out.
        RecordedRequest request;
        do {
            request = at.server.takeRequest(5, TimeUnit.SECONDS);
        } while (!String.valueOf(acid).equals(request.getRequestUrl().queryParameter("ACID")));
        // Only the body's "data" object is returned, and the body is read just this once.
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    /** The room's gift panel sends the gift as its sender does, to the host. */
    GiftSender send(GiftInfo gift) {
        // Builds the sender the room's gift panel would use. It selects count "1" of the gift for
        // the host user 105004, and sendSelectedGift starts whatever dialog or request that gift
        // leads to.
        GiftSender sender = new GiftSender(at.room, at.room.mRoomData, at.room);
        SendGiftInfo info = new SendGiftInfo();
        info.setCurrentGift(gift);
        info.setCurrentSelectedNum("1");
        info.setGiftSelected(true);
        GiftUserInfo host = new GiftUserInfo();
        host.setUserId(105004);
        sender.setSendGiftInfo(info);
        sender.setUserInfo(host);
        sender.sendSelectedGift();
        return sender;
    }

    static GiftInfo gift(java.util.List<GiftInfo> gifts, int id) {
        // get() throws NoSuchElementException when no gift has the id, so callers first wait for
        // the list to arrive.
        return gifts.stream().filter(g -> g.getGiftId() == id).findFirst().get();
    }

    /** Enters the room as a VIP and sends the number package 3001 from the backpack; its number list (2125) opens. */
    private Dialog openNumberPackage() throws Exception {
        at.enterFromMainPage();
        // VIP 5 is set after entering and before sending; the refusal test below shows that a
        // lower VIP gets a tip instead of the number list.
        CommonData.currentUser.setVip(5);
        // Waits for the backpack list, since gift() fails on an empty or null list.
        RoomLayoutInitActivityTest.idle(() -> CommonData.pendingGifts != null && !CommonData.pendingGifts.isEmpty());
        send(gift(CommonData.pendingGifts, 3001));

        // The latest dialog right after the send is the number list. Its items fill later, from
        // the 2125 answer.
        Dialog numbers = ShadowDialog.getLatestDialog();
        assertEquals(3001, sent(2125).getInt("pkgId"));
        return numbers;
    }

    @Test
    public void numberPackageListsThePrettyNumbersAndAppliesTheChosenOne() throws Exception {
        // 2125 lists two numbers, given as strings, and 2126, the apply request, answers with
        // empty data.
        at.server.answerData(2125, "{\"numList\":[\"888888\",\"666666\"]}").answerData(2126, "{}");
        Dialog numbers = openNumberPackage();
        ListView list = numbers.findViewById(R.id.lv_roller_num);
        // Waits for the adapter to fill. Item 1 comes back as the int 666666 although the answer
        // held the string.
        RoomLayoutInitActivityTest.idle(() -> list.getAdapter().getCount() == 2);
        assertEquals(666666, list.getAdapter().getItem(1));
        // Picks the second number, taps use, then confirms on the prompt that opens as the newest
        // dialog.
        shadowOf(list).performItemClick(1);
        numbers.findViewById(R.id.btn_use_num).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();

        // The apply request carries the signed-in uid 105444 and the chosen number.
        JSONObject apply = sent(2126);
        assertEquals(105444, apply.getInt("uid"));
        assertEquals(666666, apply.getInt("goodNum"));
        // Runs the looper until the success toast shows, so the assert below reads the settled
        // toast.
        RoomLayoutInitActivityTest.step(() -> "已使用靓号666666".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已使用靓号666666", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberPackageWithoutPrettyNumbersIgnoresTheUseTap() throws Exception {
        // An empty number list, so there is no number to use.
        at.server.answerData(2125, "{\"numList\":[]}");
        Dialog numbers = openNumberPackage();
        numbers.findViewById(R.id.btn_use_num).performClick();
        assertTrue(numbers.isShowing());
        assertSame(numbers, ShadowDialog.getLatestDialog()); // no prompt to confirm a number, so nothing to send
    }

    @Test
    public void prettyNumbersNeedVipFiveAndShowTheServersRefusal() throws Exception {
        // 2125 fails with status 500 and a message. The test first sends without VIP 5, so no 2125
        // goes out for that send.
        at.server.answerError(2125, 500, "没有靓号");
        at.enterFromMainPage();
        RoomLayoutInitActivityTest.idle(() -> CommonData.pendingGifts != null && !CommonData.pendingGifts.isEmpty());
        // The package is looked up once and sent twice: once below VIP 5 and once at VIP 5.
        GiftInfo pkg = gift(CommonData.pendingGifts, 3001);
        send(pkg);
        assertEquals(text(R.string.imi_good_num_limit), // a tip instead of the list
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        CommonData.currentUser.setVip(5);
        send(pkg);
        Dialog numbers = ShadowDialog.getLatestDialog();
        // Skips to the 2125 request so the failing answer is on its way before the wait.
        sent(2125);
        // The refused list closes, and the toast shows the server's message after a fixed prefix.
        RoomLayoutInitActivityTest.step(() -> !numbers.isShowing() && ShadowToast.showedToast("使用靓号失败：没有靓号"));
        assertTrue(ShadowToast.showedToast("使用靓号失败：没有靓号"));
    }

    @Test
    public void luxuryGiftInTheChatShowsItsLineAndFetchesUnpacksAndQueuesItsAnimation() throws Exception {
        // Builds an in-memory zip with one entry, 2001/2001.sam, holding "frames". Its folder
        // layout is the path checked after unpacking.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("2001/2001.sam"));
            out.write("frames".getBytes());
        }
        okhttp3.mockwebserver.Dispatcher answers = at.server.server.getDispatcher(); // the static host serves the zip
        // Wraps the previous dispatcher: only paths ending in /2001.zip get the zip, and every
        // other request still goes to the ACID answers.
        at.server.server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().endsWith("/2001.zip") ? new okhttp3.mockwebserver.MockResponse()
                        .setBody(new okio.Buffer().write(zip.toByteArray())) : answers.dispatch(request);
            }
        });
        at.enterFromMainPage();
        // The gift list must be loaded before the chat message that names gift 2001 is pushed.
        RoomLayoutInitActivityTest.idle(() -> CommonData.allGifts != null && !CommonData.allGifts.isEmpty());
        // A type 4 chat message from user 105555 to host 105004, whose msg field carries the
        // gift's image, count and name URL-encoded.
        at.server.push(RoomLayoutInitActivityTest.ROOM, "{\"code\":0,\"type\":4,\"act\":0,\"fi\":105555,\"fn\":\"土豪\",\"ti\":105004,"
                + "\"tn\":\"主播\",\"msg\":\"2001.png%7C1%7C%E8%B7%91%E8%BD%A6\"}");
        // The chat page receives an appendSeed script naming both the gift and the sender.
        RoomLayoutInitActivityTest.idle(() -> RoomLayoutInitActivityTest.ran("javascript:appendSeed('", "跑车"));
        assertTrue(RoomLayoutInitActivityTest.ran("javascript:appendSeed('", "土豪"));

        // Skips ahead to the first zip request. Its path shows that the animation is fetched from
        // the static host's animation folder by gift id.
        RecordedRequest request;
        do {
            request = at.server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith(".zip"));
        assertEquals("/static/images/gift_show_mobile_2/animation/2001.zip", request.getPath());
        // Where the unpacked animation is expected: the zip's entry path under
        // CommonData.animaDir.
        String sam = CommonData.animaDir + "2001/2001.sam";
        app.gift4.RoomMessageHandler chat = at.room.mRoomRecvMsg;
        // Waits until the animation is either handed to the engine or queued, whichever the
        // handler does first.
        RoomGiftTest.idle(() -> chat.currentGiftThread != null || !chat.giftPlayStack.isEmpty());
        // handed to the engine, or queued until it is ready (the Cocos stand-in plays nothing)
        assertEquals(sam, (chat.currentGiftThread != null ? chat.currentGiftThread : chat.giftPlayStack.firstElement()).samPath);
        // The unpacked file holds the zip's bytes, and the downloaded zip itself no longer exists
        // in animaDir.
        assertEquals("frames", new String(java.nio.file.Files.readAllBytes(new java.io.File(sam).toPath())));
        assertTrue(!new java.io.File(CommonData.animaDir + "2001.zip").exists());
    }

    @Test
    public void commandRedPacketGoesOutWithItsCommand() throws Exception {
        // 1006 is the send-gift request; its answer carries the balances after the red packet.
        at.server.answer(1006, "{\"code\":200,\"message\":\"\",\"amount\":900,\"conchAmount\":5}");
        at.enterFromMainPage();
        RoomLayoutInitActivityTest.idle(() -> CommonData.allGifts != null && !CommonData.allGifts.isEmpty());
        // Gift 1957 opens the red packet dialog instead of sending at once.
        send(gift(CommonData.allGifts, 1957));

        Dialog command = ShadowDialog.getLatestDialog();
        assertEquals(265, command.getWindow().getAttributes().width); // 265 dp, at the test screen's density 1
        // Switches the packet to the command type before typing the command.
        command.findViewById(R.id.btn_type_command).performClick();
        ((EditText) command.findViewById(R.id.et_msg)).setText("恭喜");
        // The two-character command is refused with a toast. No 1006 goes out for it, since the
        // first 1006 found below carries the longer command.
        command.findViewById(R.id.btn_send).performClick();
        assertEquals(text(R.string.imi_red_command_at_least_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) command.findViewById(R.id.et_msg)).setText("恭喜发财大吉");
        command.findViewById(R.id.btn_send).performClick();

        // The request carries the gift, the host as receiver and the accepted command, and the
        // dialog closes after sending.
        JSONObject sent = sent(1006);
        assertEquals(1957, sent.getInt("giftId"));
        assertEquals(105004, sent.getInt("receiveUid"));
        assertEquals("恭喜发财大吉", sent.getString("command"));
        assertTrue(!command.isShowing());
    }

    /** Opens the user card of a name tapped in the chat page, as RoomLayoutInitActivityTest does, with worship left. */
    void tapWorshipOnUserCard() throws Exception {
        // 2185 is the user card's answer for 105555. Its worship block gives the card a worship
        // entry to tap.
        at.server.answerData(2185, "{\"userId\":105555,\"nickName\":\"财神\",\"level\":2,\"richLevel\":5,\"follows\":0,"
                + "\"atRoom\":1,\"badgeIds\":\"\",\"worship\":{\"worship\":1,\"surplus\":2,\"hadNum\":3}}");
        at.enterFromMainPage();
        // The chat page's WebView. The next line calls its "android" interface the way a tapped
        // name in the chat would, passing a name and uid.
        android.webkit.WebView chat = (android.webkit.WebView) at.room.mPublicChatWebView.getChildAt(0);
        ((RoomLayoutInitActivity.JsInterface) shadowOf(chat).getJavascriptInterface("android")).onWebViewClick("quavevo_seed:财神|105555");
        // Waits until the card exists with a view and has loaded the 2185 user.
        RoomLayoutInitActivityTest.idle(() -> fragment(LiveUserDialogFragment.class) != null
                && fragment(LiveUserDialogFragment.class).audienceInfo != null);
        fragment(LiveUserDialogFragment.class).getView().findViewById(R.id.tv_live_user_worship).performClick();
        // Lets the worship dialog be added before fragment() looks it up; fragment() returns null
        // until it has a view.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(WorshipDialogFragment.class).getView().findViewById(R.id.btn_worship).performClick();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        // Only fragments with a view count, and the first match in the manager's order is
        // returned; null when none is shown.
        return at.room.getSupportFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                .map(type::cast).findFirst().orElse(null);
    }

    @Test
    public void userCardWorshipsAndTheShellsShow() throws Exception {
        // 2403 returns num as the string "5", which the toast shows as the shells gained.
        at.server.answerData(2403, "{\"result\":0,\"num\":\"5\"}");
        tapWorshipOnUserCard();

        // The worship request names the signed-in user, the worshipped 105555 and the room.
        JSONObject sent = sent(2403);
        assertEquals(105444, sent.getInt("userId"));
        assertEquals(105555, sent.getInt("worshipUid"));
        assertEquals(RoomLayoutInitActivityTest.ROOM, sent.getString("roomId"));
        RoomLayoutInitActivityTest.step(() -> "膜拜成功，获得5贝壳！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("膜拜成功，获得5贝壳！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void worshipWithoutShellsLeftOffersTheRecharge() throws Exception {
        // 2403 fails with status 400 and a message.
        at.server.answerError(2403, 400, "贝壳不足");
        tapWorshipOnUserCard();
        sent(2403);
        // Waits for the worship dialog to close, then checks that the recharge dialog was added in
        // its place.
        RoomLayoutInitActivityTest.idle(() -> at.room.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof WorshipDialogFragment));
        assertTrue(at.room.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WorshipDialogFragment));
        assertTrue(at.room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorshipRechargeDialogFragment));
    }

    static String text(int id) {
        // Resolves the string resource in this test's application, so it matches the text the app
        // shows.
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
