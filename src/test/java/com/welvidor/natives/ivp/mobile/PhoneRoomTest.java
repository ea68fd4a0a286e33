/*
 * Tests the phone rooms with Robolectric against a loopback server and its chat endpoint. The host
 * path goes from the main page's host button through the broadcast screen to the finish
 * statistics; a web broadcast blocks the phone one; a viewer chats and sends a gift. Each test
 * sets the user as CommonData.currentUser, sets answers per ACID and reads request bodies through
 * sent. Chat lines built with line are pushed from the server. tearDown puts back the crash
 * handler the broadcast screen replaces.
 */
package com.welvidor.natives.ivp.mobile;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.sdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import amf.AmfString;

import app.base.CommonData;
import dalnelin.DalneLinImpl;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The phone rooms: a host broadcasts from the main page's host button, a viewer watches a
 * phone room, reads its chat and sends a gift.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRoomTest {
    /** The room data of 1004; the chat server's address is closed, so the room runs without chat (a test gives the loopback's). */
    static final String ROOM = "{\"isLive\":1,\"hostId\":7001,\"uid\":105444,\"roomId\":\"9002-9-7001\",\"amount\":500,"
            + "\"role\":\"0\",\"messageFmsUrl\":\"rtmp://127.0.0.1:1/chat\",\"verifyCode\":\"v\"}";

    LoopbackServer server;
    /**
     * User 105444: ROOM's uid and the lines pushed as the user's own carry the same id.
     */
    User user = new User();

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        user.setUid(105444);
        user.setSessionId("s1");
        user.setNickName("小明");
        // Installed as the current user before any activity is built.
        CommonData.currentUser = user;
    }

    /** The broadcast screen takes over the process's crash handler until it is destroyed. */
    final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() throws Exception {
        // Restored before shutdown, so a handler left by a broadcast screen does not carry into
        // the next test.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        server.shutdown();
    }

    /** The body of the next request of the ACID, skipping the other requests sent alongside. */
    JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        do {
            // Waits up to two seconds per request. Requests for other ACIDs are taken and dropped,
            // so bodies must be read in the order their requests are sent.
            request = server.takeRequest(2, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("ACID=" + acid));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    @Test
    public void hostStartsFromTheHostButtonAndSeesTheStatisticsAtTheEnd() throws Exception {
        // An authenticated user with a phone room and a push URL, so the host button goes on to
        // the broadcast screen.
        user.setIsAuthenticated(1);
        user.setMobileRoomId("9002-9-105444");
        user.setMediaUpUrl("rtmp://127.0.0.1:1/live/105444");
        // 2204 reports no web broadcast running; 2193 holds the statistics shown at the end.
        server.answerData(2198, "{}").answerData(2204, "{\"isWebLive\":0}").answerData(2193, "{\"viewers\":25,\"golds\":130}");
        // the host's own room, its chat on the loopback
        server.answerData(1004, ROOM.replace("rtmp://127.0.0.1:1/chat", server.chat.url()));
        // Camera and microphone are granted up front, so no permission request stands in the way
        // of the broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.iv_host).performClick();
        // The broadcast screen's intent is queued only after the requests below, so the test waits
        // for it before reading them.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // 2198 is read before 2204, since sent drops whatever it passes over.
        assertEquals("9002-9-105444", sent(2198).getString("roomId"));
        assertEquals(105444, sent(2204).getInt("userId"));

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The push URL is the user's mediaUpUrl.
        assertEquals("rtmp://127.0.0.1:1/live/105444", intent.getStringExtra("mediaUrl"));
        // a viewer's line said in the room before the host came, which the chat's getChatMessages hands over
        server.chat.push("9002-9-105444", "sendMsg", line(8001, "小红", "%E7%AD%89%E4%BD%A0%E5%BE%88%E4%B9%85%E4%BA%86"));
        // Built after the line was pushed, so that line can reach the screen only as chat history.
        IvpHostMediaPushActivity host = Robolectric.buildActivity(IvpHostMediaPushActivity.class, intent).setup().get();
        waitFor(() -> host.chatConnected && host.talkAdapter.getItemCount() > 0);
        ((EditText) host.findViewById(R.id.start_broadcast_title_edt)).setText("今晚唱歌");
        host.findViewById(R.id.ivp_live_btn_go).performClick();
        waitFor(() -> host.liveRoomContainer.getVisibility() == View.VISIBLE);
        // Once live, the input panel is hidden.
        assertEquals(View.GONE, host.inputPanel.getVisibility());
        type(host, "欢迎");
        // The typed line goes out as a 2362 request.
        assertEquals("欢迎", sent(2362).getString("msg"));
        // The chat server sends the line back under uid 105444, the user's own.
        server.chat.push("9002-9-105444", "sendMsg", line(105444, "小明", "%E6%AC%A2%E8%BF%8E"));
        waitFor(() -> host.talkAdapter.getItemCount() > 1);
        // The history line comes first, then the live one; each shows URL-decoded after the
        // sender's name.
        assertTrue(host.talkAdapter.messages.get(0).toString().endsWith("小红说：等你很久了"));
        assertTrue(host.talkAdapter.messages.get(1).toString().endsWith("小明说：欢迎"));
        // the camera menu: a toggle closes it, and the next menu offers the opposite action
        host.findViewById(R.id.camera_btn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Toggling beauty closes the menu.
        menu.getContentView().findViewById(R.id.menu_live_beauty).performClick();
        assertFalse(menu.isShowing());
        host.findViewById(R.id.camera_btn).performClick();
        TextView beauty = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_live_beauty);
        // Reopened, the menu offers to turn beauty off, the opposite of the toggle just made.
        assertEquals(host.getString(R.string.imi_live_room_beauty_close), beauty.getText().toString());

        // Exit asks for the statistics with 2193; the viewer text fills in once the answer
        // arrives.
        host.findViewById(R.id.iv_mob_exit).performClick();
        TextView viewers = host.findViewById(R.id.ivp_live_finish_person);
        waitFor(() -> viewers.getText().length() > 0);
        assertEquals("9002-9-105444", sent(2193).getString("roomId"));
        assertEquals(View.VISIBLE, host.finishBroadcastLayout.getVisibility());
        // 25 viewers and 130 beans come from 2193's answer.
        assertEquals("25人看过", viewers.getText().toString());
        assertEquals("收获130金豆", ((TextView) host.findViewById(R.id.ivp_live_finish_beans)).getText().toString());
    }

    @Test
    public void aWebLiveBlocksThePhoneBroadcast() throws Exception {
        user.setIsAuthenticated(1);
        // isWebLive 1 in 2204's answer stands for a running web broadcast.
        server.answerData(2198, "{}").answerData(2204, "{\"isWebLive\":1}");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // Opens the hall entry directly rather than through the host button.
        DalneLinImpl.getInstance().openHallEntry(main);
        waitFor(() -> ShadowToast.showedToast(main.getString(R.string.imi_live_mobile)));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.imi_live_mobile)));
        // No broadcast screen was started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** A chat line as the chat server's sendMsg carries it (its text URL-encoded, "$%^" after it). */
    public static AmfString line(int uid, String name, String encodedText) {
        // The name and text are joined into the JSON without escaping, so they must contain no
        // quotes or backslashes. The text stays URL-encoded, as the server sends it.
        return new AmfString("{\"code\":0,\"type\":2,\"act\":0,\"fi\":" + uid + ",\"fn\":\"" + name + "\",\"ti\":0,\"tn\":\"\","
                + "\"fiLevel\":3,\"msg\":\"" + encodedText + "\"}$%^");
    }

    /** Types the line into the room's talk input and sends it as the keyboard's send key does. */
    static void type(IvpBaseLiveRoomActivity room, String text) {
        room.talkInput.setText(text);
        // IME_ACTION_SEND runs the input's editor action, as the send key would.
        room.talkInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void viewerReadsTheChatAndSendsAGift() throws Exception {
        // 1004 points the chat at the loopback, and 1101 gives empty lists. 1006 and 1090 are
        // given as whole bodies with their own code: 1006 leaves a balance of 480, and 1090 lists
        // one gift, 1106, costing 20.
        server.answerData(1004, ROOM.replace("rtmp://127.0.0.1:1/chat", server.chat.url())).answerData(1101, "{\"treasureList\":[],\"packageList\":[],\"stuffList\":[]}")
                .answerData(2178, "{\"isLimited\":0,\"amount\":0}").answer(1006, "{\"code\":200,\"message\":\"\",\"amount\":480,\"data\":{}}")
                .answer(1090, "{\"code\":200,\"version\":\"7\",\"data\":{\"giftList\":\"[{\\\"giftSn\\\":\\\"1106\\\","
                        + "\\\"giftName\\\":\\\"玫瑰\\\",\\\"categoryId\\\":1,\\\"displayType\\\":1,\\\"mobileLiveShow\\\":1,"
                        + "\\\"giftSenderCurrency\\\":20,\\\"prizeTips\\\":\\\"\\\",\\\"luxuryTips\\\":\\\"\\\",\\\"toolTips\\\":\\\"\\\","
                        + "\\\"plainTips\\\":\\\"\\\",\\\"specialTips\\\":\\\"\\\"}]\"}}");
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        // Entering the room queues the play screen's intent on the main activity.
        DalneLinImpl.getInstance().enterRoom(main, 9, "9002-9-7001", 7001, "http://127.0.0.1:1/live/7001.flv");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The screen is only created, not started, so the room's data and chat have not arrived
        // when the text is typed.
        ActivityController<IvpUserMediaPlayActivity> opening = Robolectric.buildActivity(IvpUserMediaPlayActivity.class, intent).create();
        type(opening.get(), "在吗"); // while the room's data and chat are on their way
        // Sending before the connection is up shows the connecting toast.
        assertEquals("正在连接服务器…", ShadowToast.getTextOfLatestToast());
        // Runs the rest of the lifecycle, after which the room gets its data and joins the chat.
        IvpUserMediaPlayActivity room = opening.start().postCreate(null).resume().visible().get();
        waitFor(() -> room.giftEnabled);
        assertEquals("9002-9-7001", sent(1004).getString("roomId"));

        // the chat over RTMP: the line goes out with 2362, the chat server sends it back to the room with the
        // next viewer's, the two longer than a chunk of 128 bytes
        // the chat's history is fetched, so the lines pushed next come once, live (not also in the history)
        waitFor(() -> room.chatConnected && server.chat.historyAnswered.contains("9002-9-7001"));
        type(room, "大家好");
        assertEquals("大家好", sent(2362).getString("msg"));
        // The user's own line comes back first, then another viewer's.
        server.chat.push("9002-9-7001", "sendMsg", line(105444, "小明", "%E5%A4%A7%E5%AE%B6%E5%A5%BD"));
        server.chat.push("9002-9-7001", "sendMsg", line(8001, "小红", "%E4%BD%A0%E5%A5%BD%EF%BC%8C%E5%B0%8F%E6%98%8E"));
        waitFor(() -> room.talkAdapter.getItemCount() > 1);
        assertTrue(room.talkAdapter.messages.get(0).toString().endsWith("小明说：大家好"));
        assertTrue(room.talkAdapter.messages.get(1).toString().endsWith("小红说：你好，小明"));

        room.findViewById(R.id.gift_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the only gift that 1090 listed.
        room.giftPanel.getView().findViewById(R.id.btn_sendGift).performClick();
        JSONObject gift = sent(1006);
        assertEquals(1106, gift.getInt("giftId"));
        // The receiver is the host, 7001.
        assertEquals(7001, gift.getInt("receiveUid"));
        TextView balance = room.giftPanel.balanceView;
        // The balance shown follows 1006's amount, 480, not ROOM's 500.
        waitFor(() -> balance.getText().toString().equals("480"));
        assertEquals("480", balance.getText().toString());
        // Closes the chat client before tearDown shuts the server and its chat down.
        room.releaseChatClient();
    }

    @Test
    public void aRoomWhoseHostIsNotLiveShowsTheFinishedState() throws Exception {
        // Only isLive changes: 0 means the host is not broadcasting.
        server.answerData(1004, ROOM.replace("\"isLive\":1", "\"isLive\":0"));
        // Built by hand with roomId, hostId and mediaUrl extras, skipping the main page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IvpUserMediaPlayActivity.class)
                .putExtra("roomId", "9002-9-7001").putExtra("hostId", 7001).putExtra("mediaUrl", "http://127.0.0.1:1/live/7001.flv");
        IvpUserMediaPlayActivity room = Robolectric.buildActivity(IvpUserMediaPlayActivity.class, intent).setup().get();
        waitFor(() -> room.finishBroadcastLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, room.finishBroadcastLayout.getVisibility());
        // The finished state takes the place of the live room, whose container stays gone.
        assertEquals(View.GONE, room.liveRoomContainer.getVisibility());
    }
}
