/*
 * Robolectric tests that drive the live room from the main page to its chat, user cards, menus and
 * paid messages against a loopback server. setUp starts the server for this test, queues answers
 * to the entering requests, signs in, clears the click filter and points ARouter at this test's
 * application. Most tests call enterFromMainPage, act on a view or a page bridge, then read what
 * went out with sent(acid) and check views, toasts or the scripts that ScriptsShadow records. idle
 * waits on a condition, while step runs the main looper one task at a time so a toast can be read
 * before a later task replaces its text.
 */
package com.welvidor.natives.ivp.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.FastMessageDialogFragment;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.util.ClickFilter;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live room, entered from a host tile of the main page with the enter data of 1004.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomLayoutInitActivityTest.ScriptsShadow.class)
public class RoomLayoutInitActivityTest {
    /**
     * The room id in the 1004 enter data. Request bodies are checked against it, and chat pushes
     * are addressed to it.
     */
    static final String ROOM = "105004-1-e29f045ab99d68472c31413b8a4efc27";
    /**
     * A new server is started in each setUp and shut down in tearDown. Tests queue their answers
     * on it before the tap that makes the request.
     */
    LoopbackServer server;
    /**
     * Set by enterFromMainPage. tapNameInChat enters only while this is still null, so a second
     * card in the same test reuses the open room.
     */
    RoomLayoutInitActivity room;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start(2337, 1004);
        // entering asks the balance (2377), then the games (2369); unanswered, their network-error toast would race the tests' own
        server.answerData(2377, "{\"amount\":1000}").answerData(2369, "{\"top\":[],\"bottom\":[]}");
        User user = StartServer.signIn();
        user.setMobileNo("13800138000");
        ClickFilter.lastClickTime = 0; // the clock starts anew in each test
        // ARouter keeps the application of its first init: routes start from this test's one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so set takes null as its target. It must be set before the main
        // page or the room builds any route.
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The next test's setUp starts a server on the same fixed port 2337, so this one has to be
        // stopped first.
        server.shutdown();
    }

    /**
     * Delegates to StartServer.waitFor. Unlike step, it gives no promise about how many looper
     * tasks run before the condition is checked.
     */
    static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        StartServer.waitFor(done);
    }

    /**
     * Runs the main looper one task at a time until done, so a toast is read before a later task
     * gives the app's one toast another text (an entering request left unanswered toasts its HTTP 404).
     */
    public static void step(java.util.function.BooleanSupplier done) throws InterruptedException {
        // There are at most 250 passes, and an idle pass sleeps 20 ms, so the wait is bounded.
        // When the bound is reached the method returns without failing, and the assertion after it
        // reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                // An idle looper has nothing to run, so the loop sleeps to let the socket or HTTP
                // threads post their results.
                Thread.sleep(20);
            } else {
                // Only one task runs before the condition is read again. For example, the kick
                // toast is caught before a 404 toast queued behind it replaces the text.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** Taps the first host of the main page's live list and opens the room it starts. */
    void enterFromMainPage() throws Exception {
        // setup() takes the main page through create, start and resume, which makes it ask the
        // server for its live list.
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Row 1 is the one tapped next, so at least two children must be bound.
        idle(() -> list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.parent).performClick();
        // Takes the intent that the tap started. The class assertion fails if the tile routed
        // somewhere other than the room.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), intent.getComponent().getClassName());
        // The room is built from the very intent the tile started, so it gets whatever extras the
        // main page put there.
        room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        // Waiting for the chat connection means that pushes queued later by a test reach this
        // room.
        idle(() -> room.chatConnected);
    }

    /** The JSON body of the next request of the ACID (other requests are skipped). */
    JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        // Requests with other ACIDs are consumed and lost. Callers must therefore ask in the order
        // the app sends them, for example 2185 before 1025 in
        // nameInChatOpensTheUserCardWhichFollows.
        do {
            // Gives null after 5 s without a request. The path read that follows then throws,
            // which fails the test.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("ACID=" + acid));
        // The fields the tests check, such as followingUid or msg, sit in the body's data object,
        // not at its top level.
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    /** A tap on a view of the room (ButterKnife lets the next click through once the main looper ran). */
    void tap(int id) {
        room.findViewById(id).performClick();
        // Any work the click posted runs before the test goes on, for example a fragment show or a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps every script the web views ran (the chat page's appendSeed and what follows it). */
    @Implements(WebView.class)
    public static class ScriptsShadow extends ShadowWebView {
        /**
         * Static, so ran() reads it without a handle to any web view. The copy-on-write list lets
         * it be streamed while scripts are still being added.
         */
        public static final List<String> scripts = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The URL is recorded before the normal shadow behaviour runs, so every javascript:
            // load is kept.
            scripts.add(url);
            super.loadUrl(url);
        }
    }

    static boolean ran(String script, String part) {
        // Matches by prefix and by substring. For example, a prefix of "javascript:appendSeed('"
        // with a part of "大家好" matches any appendSeed call whose arguments hold that text.
        return ScriptsShadow.scripts.stream().anyMatch(s -> s.startsWith(script) && s.contains(part));
    }

    @Test
    public void hostTileOpensTheRoomAndItsChat() throws Exception {
        enterFromMainPage();

        assertEquals(ROOM, room.mEnterRoomData.getRoomId());
        assertEquals("美女主播111111111111111111", room.mLiveHostView.mTvNick.getText().toString());
        assertTrue(room.chatConnected);
        assertFalse(room.isFinishing());
        // the video, in layoutContainer, lies beneath the room's controls; the input row waits for a tap of 公聊
        ViewGroup root = (ViewGroup) room.layoutContainer.getParent();
        View controls = room.findViewById(R.id.ll_live_bottom);
        // Climbs from the bottom bar up to its ancestor that is a direct child of root. Only
        // siblings can be compared by index.
        while (controls.getParent() != root) {
            controls = (View) controls.getParent();
        }
        // A later child of a ViewGroup draws on top, so a smaller index for the video container
        // puts it under the controls.
        assertTrue(root.indexOfChild(room.layoutContainer) < root.indexOfChild(controls));
        assertFalse(room.findViewById(R.id.after_send_talk_btn).isShown());
        assertTrue(new java.io.File(CommonData.pngDir + "cup.png").exists()); // the welcome line's cup, from the assets
        // the stream of 1004 plays, and its first frame takes the cover away
        assertEquals(server.url() + "live/105004.flv", room.mVideoView.videoUrl);
        // Gives the video view a 720 by 1280 surface, as the system does once its texture view is
        // ready. Playback starts from this.
        room.mVideoView.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280); // the screen's surface
        idle(() -> room.backgroundView.getVisibility() == View.GONE);
        assertEquals(View.GONE, room.backgroundView.getVisibility());

        // the host bar follows the host (1025)
        server.answerData(1025, "{}");
        tap(R.id.btn_live_host_follow);
        // 105004 is the host's uid, the same number the stream URL above is named by.
        assertEquals(105004, sent(1025).getInt("followingUid"));
        idle(() -> room.mLiveHostView.isFollowed());
        assertEquals(View.GONE, room.findViewById(R.id.btn_live_host_follow).getVisibility());
    }

    @Test
    public void endedLiveShowsRecommendedHosts() throws Exception {
        // The list of recommended hosts that the offline view shows.
        server.answerData(2345, "{\"emceeList\":[{\"nickName\":\"推荐主播\",\"roomId\":\"105009-1-a\",\"imgUrl\":\"\"}]}");
        String enter = server.acidAnswers.get(1004);
        // Rewrites the enter answer to say the host is not live. The replace depends on the exact
        // spacing of "\"isLive\": 1" in the stored answer; without a match the room would open
        // live.
        server.answer(1004, enter.replace("\"isLive\": 1", "\"isLive\": 0"));
        enterFromMainPage();

        // tv_nick exists only once a recommended row is drawn, so this waits for the list of 2345.
        idle(() -> room.findViewById(R.id.tv_nick) != null);
        assertEquals(View.VISIBLE, room.mHostOfflineView.getVisibility());
        assertEquals("推荐主播", ((TextView) room.findViewById(R.id.tv_nick)).getText().toString());
    }

    @Test
    public void chatLineGoesOutWith2362AndComesBackIntoTheChatView() throws Exception {
        enterFromMainPage();
        tap(R.id.live_tab_public);
        // The input row becomes visible only after the public tab is tapped.
        idle(() -> room.findViewById(R.id.after_send_talk_btn).isShown());
        assertTrue(room.findViewById(R.id.after_send_talk_btn).isShown());
        ((EditText) room.findViewById(R.id.after_input_talk_edt)).setText("大家好");
        tap(R.id.after_send_talk_btn);

        JSONObject line = sent(2362);
        assertEquals(ROOM, line.getString("roomId"));
        assertEquals("大家好", line.getString("msg"));
        // The type for a public line. The whisper test in RoomMoreJobsTest sees 3 for a private
        // one.
        assertEquals(2, line.getInt("type"));
        // the chat server pushes the line to everyone in the room
        server.push(ROOM, "{\"code\":0,\"type\":2,\"act\":0,\"fi\":105444,\"fn\":\"看客\",\"fiLevel\":3,\"msg\":\"%E5%A4%A7%E5%AE%B6%E5%A5%BD\"}");
        idle(() -> ran("javascript:appendSeed('", "大家好"));
        assertTrue(ran("javascript:appendSeed('", "大家好"));
    }

    @Test
    public void aLowLevelUsersChatLineOfMoreThanTenCharactersShowsTheLengthTipAndIsNotSent() throws Exception {
        enterFromMainPage(); // the signed-in user: rich level 0, no VIP, not authenticated
        tap(R.id.live_tab_public);
        EditText input = room.findViewById(R.id.after_input_talk_edt);
        // Thirteen characters, over the limit of ten that the test name gives for this user.
        input.setText("大家好，今天的直播真好看呀"); // 13 characters
        // performClick without idling, so the tip is still the latest toast when the next line
        // reads it.
        room.findViewById(R.id.after_send_talk_btn).performClick();
        // the tip, read at once: the app's one toast can take an unanswered request's 404 in the next idle
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_const_tip_send_msg_length_limited), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("大家好，今天的直播真好看呀", input.getText().toString()); // the refused line stays in the box
        // Each wait gives up after 2 s, so the loop drains every request the room sends until none
        // arrives. None of them may be a chat line.
        for (RecordedRequest request; (request = server.takeRequest(2, TimeUnit.SECONDS)) != null; ) {
            assertFalse(request.getPath().endsWith("ACID=2362")); // no chat line reaches the server
        }
    }

    @Test
    public void sendLinkOfTheChatPageSaysItsTextWith2362() throws Exception {
        enterFromMainPage();
        WebView chat = (WebView) room.mPublicChatWebView.getChildAt(0);
        ((RoomLayoutInitActivity.JsInterface) shadowOf(chat).getJavascriptInterface("android"))
                .onWebViewClick("quavevo_sendMsg:hi"); // the page's loot_send_pub link, whose sendMsg is "hi"
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("hi", sent(2362).getString("msg"));
    }

    @Test
    public void kickedUserSeesTheToastAndLeaves() throws Exception {
        // Queued before entering so this request is answered. An unanswered one would toast its
        // 404 and could replace the kick text checked below.
        server.answerData(2205, "{\"result\":1}");
        enterFromMainPage();

        // Code 2 with ti set to the signed-in user (105444) removes that user from the room.
        server.push(ROOM, "{\"code\":2,\"act\":0,\"fi\":105004,\"fn\":\"主播\",\"ti\":105444,\"tn\":\"看客\",\"msg\":\"\"}");
        // step rather than idle, so the kick toast is read before any later task changes the app's
        // one toast.
        step(() -> room.isFinishing());
        assertTrue(room.isFinishing());
        assertEquals("您被 主播 请出了房间", ShadowToast.getTextOfLatestToast());
    }

    /** A name tapped in the chat page opens its user card (the page calls android.onWebViewClick). */
    LiveUserDialogFragment tapNameInChat(String name, int uid) throws Exception {
        // The default tail adds a worship object. userCardShowsAProfileWithoutWorship passes an
        // empty tail to leave it out.
        return tapNameInChat(name, uid, ",\"worship\":{\"worship\":0}");
    }

    /** The same, the profile (2185) ending with the fields given. */
    LiveUserDialogFragment tapNameInChat(String name, int uid, String more) throws Exception {
        // The tail is appended just before the closing brace, so a non-empty tail must start with
        // a comma.
        server.answerData(2185, "{\"userId\":" + uid + ",\"nickName\":\"" + name + "\",\"level\":2,\"richLevel\":5,"
                + "\"follows\":0,\"atRoom\":1,\"badgeIds\":\"\"" + more + "}");
        if (room == null) {
            enterFromMainPage();
        }
        WebView chat = (WebView) room.mPublicChatWebView.getChildAt(0);
        ((RoomLayoutInitActivity.JsInterface) shadowOf(chat).getJavascriptInterface("android"))
                .onWebViewClick("quavevo_seed:" + name + "|" + uid);
        java.util.function.Supplier<LiveUserDialogFragment> card = () -> (LiveUserDialogFragment) room.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LiveUserDialogFragment && f.getView() != null).findFirst().orElse(null);
        // Finding the fragment is not enough. audienceInfo is set only once the 2185 profile has
        // arrived, which is when the card's texts are filled.
        idle(() -> card.get() != null && card.get().audienceInfo != null);
        return card.get();
    }

    @Test
    public void nameInChatOpensTheUserCardWhichFollows() throws Exception {
        server.answerData(1025, "{}");
        LiveUserDialogFragment card = tapNameInChat("路人甲", 105555);
        assertEquals("路人甲", room.mRoomData.audienceInfo.getName());
        assertEquals("路人甲", card.mTvNick.getText().toString());
        assertEquals(105555, sent(2185).getInt("userId"));

        card.getView().findViewById(R.id.tv_live_user_focus).performClick();
        assertEquals(105555, sent(1025).getInt("followingUid"));
        // Waits for both the toast and the card's dismissal, so neither can be checked while still
        // pending.
        step(() -> RuntimeEnvironment.getApplication().getString(R.string.imi_toast_attention_following_seccess)
                .equals(ShadowToast.getTextOfLatestToast()) && card.isRemoving());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_toast_attention_following_seccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userCardShowsAProfileWithoutWorship() throws Exception {
        LiveUserDialogFragment card = tapNameInChat("路人丁", 105668, "");
        assertEquals("路人丁", card.mTvNick.getText().toString());
    }

    @Test
    public void userCardKicksAndMutes() throws Exception {
        // answerData returns the server, so answers can be chained.
        server.answerData(2187, "{}").answerData(2186, "{}");
        LiveUserDialogFragment card = tapNameInChat("路人乙", 105666);

        card.getView().findViewById(R.id.tv_live_user_shut).performClick();
        assertEquals(105666, sent(2186).getInt("toUserId"));
        step(() -> card.isShut && RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_shut_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_shut_success), ShadowToast.getTextOfLatestToast());
        // Without this wait, tapNameInChat could find the first card, which still has a view,
        // instead of the new one.
        idle(() -> card.getView() == null); // the first card is gone before the name is tapped again
        LiveUserDialogFragment again = tapNameInChat("路人乙", 105666);
        assertEquals("恢复", again.mTvShut.getText().toString()); // the card remembers the mute it made
        again.getView().findViewById(R.id.tv_live_user_kick).performClick();
        JSONObject kick = sent(2187);
        assertEquals(ROOM, kick.getString("roomId"));
        step(() -> RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_kick_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_kick_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreMenuReportsTheHost() throws Exception {
        server.answerData(2203, "{}");
        enterFromMainPage();
        tap(R.id.live_tab_more);
        LiveMoreDialogFragment more = (LiveMoreDialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveMoreDialogFragment).findFirst().get();
        more.getView().findViewById(R.id.tv_live_more_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the report confirmation. Its ok button sends 2203.
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.btn_ok).performClick();

        JSONObject sent = sent(2203);
        assertEquals(ROOM, sent.getString("roomId"));
        // ti is the host's uid, so the report names the host.
        assertEquals(105004, sent.getInt("ti"));
        step(() -> !report.isShowing() && RuntimeEnvironment.getApplication().getString(R.string.imi_room_report_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_room_report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audienceIconOpensTheAudienceList() throws Exception {
        // The * ends the path pattern. The list holds one watcher while totalnum says 7.
        server.answerPath("/proxy/mobile/userlist/" + ROOM + "/1/40/*", "{\"code\":0,\"totalnum\":7,\"data\":["
                + "{\"userId\":105777,\"nickName\":\"观众一\",\"level\":1,\"vip\":0,\"richLevel\":2,\"avatar\":\"\"}]}");
        enterFromMainPage();
        tap(R.id.iv_live_audience);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LiveRankActivity rank = Robolectric.buildActivity(LiveRankActivity.class, intent).setup().get();
        RecyclerView list = rank.findViewById(R.id.recycler_live_audience);
        idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        assertEquals(2, list.getAdapter().getItemCount()); // the watcher and the visitors row
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_live_audience_nick)).getText().toString().contains("观众一"));
    }

    @Test
    public void flyMessageIsSentWith1098AfterItsTips() throws Exception {
        server.answerData(1098, "{\"amount\":900}");
        enterFromMainPage();
        tap(R.id.live_tab_public);
        ((android.widget.CheckBox) room.findViewById(R.id.after_input_cb)).setChecked(true);
        ((EditText) room.findViewById(R.id.after_input_talk_edt)).setText("飞屏来了");
        tap(R.id.after_send_talk_btn);
        // 1098 is sent only after this ok is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_btn).performClick();

        JSONObject fly = sent(1098);
        assertEquals("飞屏来了", fly.getString("msg"));
        assertEquals(ROOM, fly.getString("rid"));
    }

    @Test
    public void quickPhraseIsSaidToTheHost() throws Exception {
        server.answerData(2405, "{\"list\":[\"主播好漂亮\",\"来了来了\"]}");
        enterFromMainPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the phrases offer themselves after 20 s
        FastMessageDialogFragment phrases = (FastMessageDialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FastMessageDialogFragment).findFirst().get();
        RecyclerView list = phrases.getView().findViewById(R.id.recycler_fast_message);
        // Waits for the two phrases of the 2405 answer to be bound as rows.
        idle(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();

        JSONObject line = sent(2362);
        assertEquals("主播好漂亮", line.getString("msg"));
        // ti 105004: the phrase is addressed to the host.
        assertEquals(105004, line.getInt("ti"));
    }

    /** Opens the room's More menu and taps its entry of the id (LiveMoreDialogFragment.shakeIds). */
    void tapMoreEntry(int id) {
        tap(R.id.live_tab_more);
        LiveMoreDialogFragment more = (LiveMoreDialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveMoreDialogFragment).findFirst().get();
        RecyclerView list = more.mRecyclerView;
        // Measuring and laying out the list make RecyclerView bind its holders. Without this,
        // findViewHolderForAdapterPosition gives null in a test with no real layout pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        // The entry is found by the item's id, not by its position. The tests use 0 for recharge,
        // 1 for skills, 2 for the trumpet and 3 for the user's own card.
        for (int i = 0; i < more.items.size(); i++) {
            if (more.items.get(i).getId() == id) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trumpetAsksThePriceAndSendsTheGlobalSpeaker() throws Exception {
        server.answerData(2394, "{\"price\":5000}").answerData(2157, "{\"amount\":1234}");
        enterFromMainPage();
        tapMoreEntry(2);
        // The trumpet entry first asks 2394 for the price, for the signed-in user 105444.
        assertEquals(105444, sent(2394).getInt("userId"));
        // The input switches to global-speaker mode only after the price answer arrives.
        idle(() -> room.mInputView.mIsGlobalSpeaker);
        assertEquals(5000, room.mGlobalSpeakerPrice);
        ((EditText) room.findViewById(R.id.after_input_talk_edt)).setText("全站喇叭");
        tap(R.id.after_send_talk_btn);
        Dialog cost = ShadowDialog.getLatestDialog();
        // The confirmation shows the price from 2394 before the paid 2157 goes out.
        assertTrue(((TextView) cost.findViewById(R.id.msg_content_tv)).getText().toString().contains("5000"));
        cost.findViewById(R.id.dlg_ok_btn).performClick();

        JSONObject speaker = sent(2157);
        assertEquals("全站喇叭", speaker.getString("content"));
        assertEquals(ROOM, speaker.getString("roomId"));
        // The balance in the 2157 answer replaces the room's amount. 1234 is distinct from the
        // earlier balances, so the change can be seen.
        idle(() -> room.mRoomData.amount == 1234);
        assertEquals(1234, room.mRoomData.amount);
    }

    @Test
    public void shareTabOffersTheHostAndMoreMenuRoutesToSkills() throws Exception {
        enterFromMainPage();
        tap(R.id.live_tab_share);
        com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment share = (com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment)
                room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment).findFirst().get();
        assertEquals(105004, share.hostId);
        assertTrue(share.shareTitle.contains("美女主播"));
        share.getView().findViewById(R.id.tv_live_share_qq).performClick(); // the QQ stand-in refuses: the code only logs
        shadowOf(Looper.getMainLooper()).idle();
        // Any of the three states counts as closed, whichever way the fragment ends.
        assertTrue(share.isRemoving() || share.getDialog() == null || !share.getDialog().isShowing());

        tapMoreEntry(1);
        Intent skill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.welvidor.natives.ivp.mainpage.mine.IvpSkillActivity.class.getName(), skill.getComponent().getClassName());
        // The skills screen gets the current room's id as an extra.
        assertEquals(ROOM, skill.getExtras().getString("roomId"));
    }

    @Test
    public void userCardUnmutesAShutUser() throws Exception {
        // The mute answer fails with code 600, yet the card below still shows 恢复, so the card
        // treats that code as a mute.
        server.answerError(2186, 600, "已禁言").answerData(2425, "{}"); // 600: the user is muted already
        LiveUserDialogFragment card = tapNameInChat("路人丙", 105667);
        card.getView().findViewById(R.id.tv_live_user_shut).performClick();
        sent(2186);
        idle(() -> card.isShut);
        assertEquals("恢复", card.mTvShut.getText().toString());
        // Clearing the filter lets a second tap on the same button through. Otherwise it falls
        // within the filter's window of the first tap and is dropped.
        ClickFilter.lastClickTime = 0;
        card.getView().findViewById(R.id.tv_live_user_shut).performClick();
        JSONObject unmute = sent(2425);
        assertEquals(105667, unmute.getInt("toUserId"));
        // The card must return to unmuted and the recover toast must be the latest, both checked
        // between single tasks.
        step(() -> !card.isShut && RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_shut_recover_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imi_chatroom_shut_recover_success), ShadowToast.getTextOfLatestToast());
    }
}
