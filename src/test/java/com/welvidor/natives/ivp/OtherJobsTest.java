/*
 * Robolectric tests that drive the app's screens and its embedding SDK against a local
 * LoopbackServer started through StartServer, then check which requests reached that server and
 * what state the app kept. Each test starts its own server and stores it in the shared field,
 * which tearDown shuts down afterwards. Two helpers serve the tests: one reads the login fixture
 * with the server's address filled in, and one pulls recorded requests until a matching one
 * appears. Because answers arrive asynchronously, the tests wait with StartServer.idleUntil on a
 * condition instead of asserting right after a call.
 */
package com.welvidor.natives.ivp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.activities.RechargeRebateDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.AnnualFinishDialogFragment;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.widget.FirstRechargeSuccessDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mobile.IvpUserMediaPlayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.util.PrefsStore;
import dalnelin.ActivityRouter;
import dalnelin.DalneLin;
import dalnelin.SdkInstance;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.WebSocket;

/** Zones and URLs, the login's configuration, the SDK entry, socket statistics and the developer screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {
    /**
     * Every test must assign this before anything else, because tearDown calls shutdown on it
     * without a null check.
     */
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Reads the 1002 fixture from the test classpath and replaces each ${server} placeholder with
     * the running server's URL, so addresses in the login answer lead back to the loopback server;
     * callable only once server is set.
     */
    private String loginJson() throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/start/1002.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url());
        }
    }

    /**
     * Takes recorded requests in arrival order, waiting up to three seconds for each, and discards
     * any whose path lacks pathPart; it returns null once a wait times out. Discarded requests are
     * gone, so two takes in a row must ask for requests in the order they are sent.
     */
    private RecordedRequest take(String pathPart) throws InterruptedException {
        RecordedRequest r;
        do {
            r = server.takeRequest(3, TimeUnit.SECONDS);
        } while (r != null && !r.getPath().contains(pathPart));
        return r;
    }

    @Test
    public void switchingTheZoneAtLoginFetchesThatZonesHosts() throws Exception {
        server = StartServer.start();
        // The hosts answer is altered so its IM address ends in /im2/, which lets the final wait
        // tell the fetched hosts apart from the ones the login already had.
        server.answerData(LoopbackServer.ACID_URLS, server.hostsJson().replace("/im/", "/im2/"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("nav_account", true);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs the startup work the activity posted to the main looper before the click.
        shadowOf(Looper.getMainLooper()).idle();

        login.findViewById(R.id.tv_login_account_divide).performClick();
        assertTrue(take("ACID=2344") != null);
        StartServer.idleUntil(() -> UrlHelper.getImUrl().endsWith("/im2/"));
    }

    @Test
    public void theLoginsConfigurationSetsTheSwitches() throws Exception {
        server = StartServer.start(2414);
        JSONObject config;
        try (InputStream in = getClass().getResourceAsStream("/start/1091.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url()));
        }
        // The three overrides are layered onto the stock 1091 fixture before it is served, so the
        // assertions below can only pass if the app read these values from the answer.
        config.put("chiefAndIsOpen", "1").put("payIntroTypeARatio", "30").put("ndsdStatus", "1");
        server.answer(1091, config.toString());
        server.answerData(2349, "{\"imKey\":\"k\",\"imIsOpen\":0}");
        // This flag is static and may still be true from an earlier test; clearing it makes the
        // wait below depend on this test's 2349 answer.
        CommonData.teenagerResultOk = false;

        // Saving the user is what sends the configuration requests whose answers the wait below
        // observes.
        CommonData.saveUser(new JSONObject(loginJson()), "13800000000", "secret1", "", 1);
        // 2349's and 2414's answers may come before 1091's
        StartServer.idleUntil(() -> CommonData.isWulinSwitchOn() && CommonData.teenagerResultOk
                && "30".equals(PrefsStore.getDefault().getString("first_charge_type")));

        assertEquals("30", PrefsStore.getDefault().getString("first_charge_type"));
        assertEquals("1", PrefsStore.getDefault().getString("KEY_ANNUAL_CEREMONY"));
        assertTrue(CommonData.getLootGiftConfig().contains("2416"));
        // the loot prop the configuration names is downloaded from the static host
        assertTrue(take("2416.zip") != null);
    }

    @Test
    public void anEmbeddingAppSignsInAndOpensRoomsThroughTheSdk() throws Exception {
        server = StartServer.start(1091, 1004);
        // 2314 answers the token sign-in with the login fixture, whose uid the assertion below
        // expects.
        server.answer(2314, loginJson());
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        // The listener is global, so it stays in place only while the SDK screens open and is
        // cleared before the sign-out case.
        ActivityRouter.setListener(new ActivityRouter.NavigationListener() {
            public void onActivityShown(Activity activity) {
                shown.add(activity.getClass().getSimpleName());
            }

            public void onActivityHidden(Activity activity) {
            }

            public void onRoomEntered(String roomId) {
                shown.add("room " + roomId);
            }

            public void onRoomExited(String roomId) {
            }
        });
        DalneLin sdk = SdkInstance.initSdk(app).setServerHost(app.getPackageName()).setBroadcastEnabled(false);
        // Starts at 1, which is neither the success code 0 nor the failure code -1, so neither
        // wait can pass before the callback runs.
        int[] result = {1};
        sdk.authenticate("token-1", code -> result[0] = code);
        StartServer.idleUntil(() -> result[0] == 0);
        assertEquals(105444, UserStore.getUid());
        assertFalse(sdk.isAuthenticated());

        sdk.enterRoom(app, DalneLin.TYPE_DEFAULT, "2002-1-a", 2002, "");
        // Robolectric only records the started intent without launching it, so the test inspects
        // it and builds the activity itself.
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2002-1-a", room.getStringExtra("roomId"));
        Robolectric.buildActivity(RoomLayoutInitActivity.class, room).setup(); // the room asks 1004 and is entered
        StartServer.idleUntil(() -> shown.contains("room 2002-1-a"));
        // A media room with a stream address goes to a different activity than the default room
        // type.
        sdk.enterRoom(app, DalneLin.TYPE_MEDIA, "2002-9-a", 2002, "rtmp://127.0.0.1/live/2002");
        assertEquals(IvpUserMediaPlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(IvpWebViewActivity.class, new Intent().putExtra("actUrl", server.url())).setup();
        assertTrue(shown.contains("IvpWebViewActivity"));
        ActivityRouter.setListener(null);

        // a refused token leaves the user signed out
        server.answerError(2314, 500, "token expired");
        sdk.authenticate("token-2", code -> result[0] = code);
        StartServer.idleUntil(() -> result[0] == -1);
        assertEquals(-1, UserStore.getUid());
    }

    @Test
    public void aClosedSocketOfTheMainPageIsReported() throws Exception {
        server = StartServer.start();
        // A current user must exist before the main page opens, and the test then waits for its
        // socket to join room 1-1-index on the server.
        User user = new User();
        user.setUid(105444);
        CommonData.currentUser = user;
        Robolectric.buildActivity(IvpMainActivity.class).setup();
        StartServer.idleUntil(() -> server.rooms.containsKey("1-1-index") && !server.rooms.get("1-1-index").isEmpty());

        // Closing each server-side socket with code 4001 makes the app send a report containing
        // that code and reason.
        for (WebSocket socket : server.rooms.get("1-1-index")) {
            socket.close(4001, "bye");
        }
        RecordedRequest report = take("ACID=10000");
        String body = report.getBody().readUtf8();
        // The body is passed as the message, so a failing assertion shows what the app actually
        // sent.
        assertTrue(body, body.contains("\"type\":\"clos") && body.contains("code: 4001, reason: bye"));
    }

    /**
     * Idles the main looper first so the click's fragment transaction commits, then returns the
     * first fragment of the given type whose dialog is showing, or throws an AssertionError naming
     * the type.
     */
    private static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void theDeveloperScreensButtonsOpenTheirDialogs() throws Exception {
        server = StartServer.start();
        // Each button is clicked and its dialog checked before the next click, so every check sees
        // the dialog that click opened.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.btn_add).performClick();
        shownDialog(activity, FirstRechargeSuccessDialogFragment.class);
        activity.findViewById(R.id.btn_add1).performClick();
        shownDialog(activity, OneYuanDrawDialogFragment.class);
        activity.findViewById(R.id.btn_add2).performClick();
        shownDialog(activity, RechargeRebateDialogFragment.class);
        activity.findViewById(R.id.btn_top).performClick();
        shownDialog(activity, AnnualFinishDialogFragment.class);
    }
}
