/*
 * Runs Robolectric tests of the splash screen. setUp resets the process-wide consent flag and user
 * and starts ARouter anew on this test's application. It also starts a loopback server with
 * answers for ACIDs 1002, 1009, 1091 and 2188. Most tests build the splash and agree to the
 * privacy dialog. agreeAndWait then answers any runtime permission request and polls until another
 * screen is started; requestedAcids reads back which ACIDs were called. Other tests decline the
 * consent, pass a room extra or a view link, or skip a start-up ad while the saved account is
 * logging in.
 */
package com.welvidor.natives.ivp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.ui.PrivacyConfirmDialogFragment;
import com.welvidor.natives.ivp.ui.PrivacyDialogFragment;
import com.welvidor.natives.ivp.ui.ReturnDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.util.AppSwitch;
import app.util.ClickFilter;
import app.util.ObjectBoxHolder;
import app.util.PrefsStore;
import app.util.PrefsUtil;
import loopback.LoopbackServer;

/**
 * The first start asks for the privacy consent; accepting it runs the config, version and
 * start-up ad requests, then logs in with the saved account and opens the main page, or opens the
 * login screen. Declining twice closes the app. Extras or a link open a room or a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class IvpSplashActivityTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // the process-wide prefs and user outlive each test's application
        PrefsStore.getDefault().putValue("show_privacy", false);
        // The current user is a static field, so a user left by another test would otherwise count
        // as logged in.
        CommonData.currentUser = null;
        // ARouter keeps the first application it was started with for the whole JVM: start it anew
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        IvpApplication.registerRoutes();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The splash's start-up requests and the auto-login are answered with the server's stored
        // answers for these four ACIDs.
        server = StartServer.start(1002, 1009, 1091, 2188);
    }

    @After
    public void tearDown() throws Exception {
        // AppSwitch is process-wide; switching it off keeps the room test's setting from reaching
        // later tests.
        AppSwitch.setEnabled(false);
        server.shutdown();
    }

    /**
     * Drains the main looper so that pending fragment transactions are committed. It then returns
     * the first attached fragment of the given type, or null when there is none.
     */
    private static <T extends DialogFragment> T dialog(IvpSplashActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Agrees to the consent and the permissions, then waits for the screen the splash opens. */
    private Intent agreeAndWait(IvpSplashActivity activity) throws InterruptedException {
        return agreeAndWait(activity, true);
    }

    /** Agrees to the consent, grants or denies the permissions, then waits for the screen the splash opens. */
    private Intent agreeAndWait(IvpSplashActivity activity, boolean grant) throws InterruptedException {
        // Polls up to 60 times. Each pass sleeps 40 ms of real time for background requests and
        // advances the main looper by 200 ms, about 2.4 s real and 12 s of looper time in all. A
        // permission request is answered in place and not returned, so the result is the first
        // other screen started, or null.
        dialog(activity, PrivacyDialogFragment.class).getView().findViewById(R.id.btn_privacy_agree).performClick();
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
            // Robolectric records a runtime permission request as a started intent with this
            // action.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                // The array starts all zero, which equals PERMISSION_GRANTED, so granting needs no
                // fill; denying fills every slot with PERMISSION_DENIED.
                int[] results = new int[request.requestedPermissions.length];
                if (grant) {
                    // Granting also marks the permissions as held by the application, so later
                    // permission checks see them.
                    shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                // Clearing next keeps the loop polling for the screen opened after the
                // permissions.
                next = null;
            }
        }
        return next;
    }

    /** The account a returning user's phone has saved, which the splash logs in with. */
    private static void saveAccount() {
        // The splash reads the saved account from the ObjectBox User box; id 1 gives it a fixed
        // key.
        User user = new User();
        user.setId(1);
        user.setAccount("13800000000");
        user.setPassword("secret");
        ObjectBoxHolder.getBoxStore().boxFor(User.class).put(user);
    }

    /**
     * Takes every request recorded so far and keeps the text after "ACID="; a path ending
     * "ACID=1091" gives "1091". The requests are consumed, so a second call sees only newer ones.
     */
    private List<String> requestedAcids() throws InterruptedException {
        List<String> acids = new ArrayList<>();
        for (int i = server.getRequestCount(); i > 0; i--) {
            String path = server.takeRequest(1, TimeUnit.SECONDS).getPath();
            acids.add(path.substring(path.indexOf("ACID=") + 5));
        }
        return acids;
    }

    @Test
    public void acceptingTheConsentRunsTheStartRequestsAndOpensTheLogin() throws Exception {
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();
        // Before the consent, show_privacy is still false, as setUp left it.
        assertFalse(PrefsStore.getDefault().getBoolean("show_privacy"));

        Intent next = agreeAndWait(activity);

        // Agreeing stores show_privacy as true.
        assertTrue(PrefsStore.getDefault().getBoolean("show_privacy"));
        // containsAll lets other requests appear alongside these three.
        assertTrue(requestedAcids().containsAll(List.of("1091", "1009", "2188")));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void denyingThePhonePermissionsStillOpensTheLogin() throws Exception {
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();

        Intent next = agreeAndWait(activity, false);

        // Even with both permissions denied, the splash still moves on to a screen.
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAccountLogsInAndOpensTheMainPage() throws Exception {
        saveAccount();
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();

        Intent next = agreeAndWait(activity);

        // The saved account makes the splash send the login request, 1002, before opening the main
        // page.
        assertTrue(requestedAcids().contains("1002"));
        assertEquals(IvpMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aReturningUsersPrizeFromTheLoginShowsOnTheMainPage() throws Exception {
        org.json.JSONObject login;
        try (java.io.InputStream in = getClass().getResourceAsStream("/start/1002.json")) {
            login = new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8").replace("${server}", server.url()));
        }
        // Adds a return message and one prize to the stored login answer, so that the login answer
        // carries them to the main page.
        login.put("returnDesc", "欢迎回来，送你回归礼包").put("returnPrizeList", new org.json.JSONArray("[{\"desc\":\"金豆x100\",\"type\":1}]"));
        server.answer(1002, login.toString());
        saveAccount();
        Intent next = agreeAndWait(Robolectric.buildActivity(IvpSplashActivity.class).setup().get());

        // The main page is built from the intent the splash started. The return dialog is found by
        // the simple name of its class, used as its tag.
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment prize = main.getSupportFragmentManager().findFragmentByTag(ReturnDialogFragment.class.getSimpleName());
        assertEquals("欢迎回来，送你回归礼包", ((android.widget.TextView) prize.getView().findViewById(R.id.tv_return_level_detail)).getText().toString());
    }

    @Test
    public void decliningTwiceClosesTheApp() {
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();
        dialog(activity, PrivacyDialogFragment.class).getView().findViewById(R.id.btn_privacy_disagree).performClick();
        // The first decline only brings up the confirmation dialog; the activity stays open.
        PrivacyConfirmDialogFragment confirm = dialog(activity, PrivacyConfirmDialogFragment.class);
        assertNotNull(confirm);
        assertFalse(activity.isFinishing());

        confirm.getView().findViewById(R.id.btn_privacy_disagree).performClick();

        assertTrue(activity.isFinishing());
        // Closing after the second decline leaves show_privacy false.
        assertFalse(PrefsStore.getDefault().getBoolean("show_privacy"));
    }

    @Test
    public void roomExtraOpensTheRoomWhileTheAppRuns() {
        // With the switch on, the roomId extra goes straight to the room screen, and the splash
        // finishes.
        AppSwitch.setEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IvpSplashActivity.class).putExtra("roomId", "8866");
        Activity activity = Robolectric.buildActivity(IvpSplashActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8866", next.getStringExtra("roomId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithAUrlOpensTheWebPage() {
        // The url parameter is percent-encoded in the link. The web screen gets it decoded as
        // actUrl, along with start_splash set to true.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?url=http%3A%2F%2F127.0.0.1%2Fact.html&title=T"));
        intent.setClass(RuntimeEnvironment.getApplication(), IvpSplashActivity.class);
        Activity activity = Robolectric.buildActivity(IvpSplashActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IvpWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/act.html", next.getStringExtra("actUrl"));
        assertTrue(next.getBooleanExtra("start_splash", false));
    }

    @Test
    public void skippingTheStartUpAdWhileTheSavedAccountLogsInOpensTheMainPageNotTheLogin() throws Exception {
        // an account saved, the permissions granted and a start-up ad of today on file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty ad file is enough: the splash only needs one on file.
        File ad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "startup.jpg");
        ad.createNewFile();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        PrefsUtil.putString("StartUpAdFile", ad.getPath());
        // The ad's window runs from an hour before now (3,600,000 ms) to an hour after, so it
        // counts as today's ad.
        PrefsUtil.putString("StartUpAdBeginTime", format.format(new Date(System.currentTimeMillis() - 3_600_000)));
        PrefsUtil.putString("StartUpAdEndTime", format.format(new Date(System.currentTimeMillis() + 3_600_000)));
        saveAccount();
        IvpSplashActivity activity = Robolectric.buildActivity(IvpSplashActivity.class).setup().get();
        dialog(activity, PrivacyDialogFragment.class).getView().findViewById(R.id.btn_privacy_agree).performClick();
        // Agreeing shows the ad, and adShown records this.
        assertTrue(activity.adShown);

        // skipped at once, before the auto-login (1002) has answered; its answer opens the next page
        ClickFilter.lastClickTime = 0;
        // ClickFilter.lastClickTime was zeroed just above, so this tap right after the consent tap
        // is not filtered out.
        activity.mBtnSkip.performClick();
        List<String> started = new ArrayList<>();
        // Collects every started screen over about 2.4 s of real time, so a login screen opened on
        // the way would be caught as well as the main page.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
        }
        assertTrue(started.toString(), started.contains(IvpMainActivity.class.getName()));
        assertFalse(started.toString(), started.contains(LoginActivity.class.getName()));
    }
}
