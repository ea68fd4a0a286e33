/*
 * Tests the account and password form of LoginActivity against a loopback server started to answer
 * 1002. Each test opens the activity on the account form with no current user. submit fills both
 * fields, clicks login and idles the looper. The tests check that the form refuses bad input
 * before any request, that a login opens the main page, that an error code shows its message, and
 * that the zone switch and saved-account list change the filled-in account.
 */
package com.welvidor.ivp.login.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.ivp.login.R;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.IvpApplication;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.base.CommonData;
import app.util.AppConfig;
import app.util.UserDao;
import com.welvidor.ivp.login.LoginFlow;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;
import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * Account and password login checks the form, logs in with 1002 and opens the main page; a wrong
 * password shows the code's message; the zone switch shows that zone's saved accounts, and a saved account
 * picked from the list logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginFragmentTest {
    LoopbackServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // Started with 1002, the login ACID, so a valid submit returns the start user with uid
        // 105444.
        server = StartServer.start(1002);
        // Clearing the current user keeps a user left by an earlier test from counting as logged
        // in.
        CommonData.currentUser = null;
        // nav_account true opens the account form instead of the phone login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("nav_account", true);
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void submit(String account, String password) {
        ((EditText) activity.findViewById(R.id.et_login_account_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_account_password)).setText(password);
        activity.findViewById(R.id.btn_login_account).performClick();
        // ButterKnife takes the next click only after the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void badPhoneOrShortPasswordIsRefusedBeforeAnyRequest() {
        // "12345" is not a valid phone number, so only the account error is shown.
        submit("12345", "secret1");
        assertEquals(activity.getString(R.string.imi_need_correct_num),
                ((TextView) activity.findViewById(R.id.tv_login_account_account_error)).getText().toString());
        // A valid number with a five-character password is refused on the password; "secret1"
        // passes.
        submit("13800000000", "12345");
        assertEquals(activity.getString(R.string.imi_input_correct_pwd_hint),
                ((TextView) activity.findViewById(R.id.tv_login_account_pwd_error)).getText().toString());
        // Both refusals happen before anything is sent.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void accountLoginOpensTheMainPage() throws Exception {
        // ARouter keeps the first application it was started with for the whole JVM: start it anew
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        IvpApplication.registerRoutes();
        ARouter.init(RuntimeEnvironment.getApplication());

        submit("13800000000", "secret1");
        Intent next = null;
        // Up to 50 rounds, each sleeping 40 ms for the network thread and then advancing the
        // looper clock by 200 ms so delayed posts run, stopping as soon as a screen has been
        // started.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        // The login request is the first request the server records.
        assertTrue(server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS).getPath().endsWith("ACID=1002"));
        assertEquals(IvpMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(105444, CommonData.currentUser.getUid());
    }

    @Test
    public void wrongPasswordShowsTheCodesMessage() throws Exception {
        // 1002 now answers error code 10022 instead of the start user.
        server.answerError(1002, 10022, "");
        submit("13800000000", "secret1");
        com.welvidor.natives.ivp.StartServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.imi_login_input_pswd_error), ShadowToast.getTextOfLatestToast());
        // A failed login keeps the login screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void switchingTheZoneShowsThatZonesSavedAccountsAndAPickedOneLogsIn() throws Exception {
        AccountLoginFragment fragment = (AccountLoginFragment) ((LoginActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(LoginActivity.TAG_ACCOUNT);
        int zone = fragment.zoneId;
        // Whichever of zone 1 or 2 is current, other is the remaining one.
        int other = zone == 1 ? 2 : 1;
        JSONObject user = new JSONObject("{\"uid\":7,\"avatarUrl\":\"\",\"nickName\":\"n\"}");
        // One saved account in each zone, so the filled-in account shows which zone is current.
        UserDao.saveAccount(user, "13900000007", "secret7", true, other, "");
        UserDao.saveAccount(user, "13900000008", "secret8", true, zone, "");
        EditText account = activity.findViewById(R.id.et_login_account_account);

        // Each tap on the divide label flips the zone and fills in that zone's saved account.
        LoginFlow.tap(activity.findViewById(R.id.tv_login_account_divide));
        assertEquals(other, AppConfig.getZone());
        assertEquals("13900000007", account.getText().toString());
        LoginFlow.tap(activity.findViewById(R.id.tv_login_account_divide));
        assertEquals(zone, AppConfig.getZone());
        // The history list holds exactly the accounts saved for the current zone.
        assertEquals(UserDao.getAccountsByDivide(zone).size(), fragment.historyAdapter.getItemCount());
        assertEquals("13900000008", account.getText().toString());

        // the arrow drops the saved accounts down; a tapped row logs in with its account
        LoginFlow.restartRoutes();
        RecyclerView history = activity.findViewById(R.id.recycler_login_account_history);
        LoginFlow.tap(activity.findViewById(R.id.iv_login_account_unfold));
        StartServer.waitFor(() -> history.getChildCount() > 0);
        assertEquals("13900000008", ((TextView) history.getChildAt(0).findViewById(R.id.tv_item_account_history)).getText().toString());
        LoginFlow.tap(history.getChildAt(0));
        assertEquals(IvpMainActivity.class.getName(), LoginFlow.nextStarted().getComponent().getClassName());
        // The login posted the picked row's account as phoneno.
        assertEquals("13900000008", LoginFlow.sent(server, 1002).getString("phoneno"));
    }
}
