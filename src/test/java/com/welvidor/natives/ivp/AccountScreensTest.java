/*
 * Drives the account screens behind the settings page against a loopback server that answers each
 * request by its ACID and records what was sent. Every test starts logged in as 13900000000, then
 * taps through real activities built by Robolectric. It checks the request bodies the screens
 * send, the toasts, the results they return and the uid left in UserStore, where -1 stands for a
 * logged-out user. The host-app sign-in is driven through SdkInstance.authenticate and its result
 * code.
 */
package com.welvidor.natives.ivp;

import static com.welvidor.ivp.login.LoginFlow.nextStarted;
import static com.welvidor.ivp.login.LoginFlow.sent;
import static com.welvidor.ivp.login.LoginFlow.tap;
import static com.welvidor.ivp.login.LoginFlow.typeCode;
import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.ivp.login.LoginFlow;
import com.welvidor.ivp.login.login.LoginActivity;
import com.welvidor.natives.ivp.ui.AccountManagerActivity;
import com.welvidor.natives.ivp.ui.TeenagerModeActivity;
import com.welvidor.natives.ivp.ui.TeenagerPwdActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.base.CommonData;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.UserDao;
import dalnelin.SdkInstance;
import loopback.LoopbackServer;

/**
 * The account screens the settings page opens: bind a mobile, switch, delete and log out of
 * accounts, teenager mode and its quiet-hours lock; and a host app's sign-in by access token.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * A new server per test, started in setUp and shut down in tearDown.
     */
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        // currentUser is cleared before login2, so the login here does not build on a user left by
        // an earlier test.
        CommonData.currentUser = null;
        CommonData.login2(new JSONObject(LoginFlow.user(server)), "13900000000", "secret1", "");
        LoginFlow.restartRoutes();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Sets the activity class on the given intent, runs the activity through setup, then idles the
     * main looper so posted work, such as a first list load, has run before the test looks at its
     * views.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private IvpSettingActivity settings() {
        // Settings is opened with an empty mobileNo, so the bound-number text starts blank and
        // only the bind result can fill it.
        return start(IvpSettingActivity.class, new Intent().putExtra("mobileNo", ""));
    }

    @Test
    public void bindMobileSendsTheCodeThenBindsWith2171() throws Exception {
        // Both the send-code and the bind requests answer with an empty data object, which is
        // enough for each to count as a success.
        server.answerData(2170, "{}");
        server.answerData(2171, "{}");
        IvpSettingActivity settings = settings();
        tap(settings.findViewById(R.id.ll_bind_mobile));
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        // The bind page is started for a result with request code 2334, and that same intent is
        // what receiveResult is later matched against.
        assertEquals(2334, forResult.requestCode);
        IvpBindMobileActivity bind = start(IvpBindMobileActivity.class, forResult.intent);

        ((EditText) bind.findViewById(R.id.et_bind_mobile)).setText("13900000000");
        tap(bind.findViewById(R.id.btn_bind_mobile));
        // A mobile without a code is refused with the empty-field toast before any bind is tried.
        assertEquals(bind.getString(R.string.imi_bind_mobile_empty), ShadowToast.getTextOfLatestToast());
        tap(bind.findViewById(R.id.tv_bind_send_code));
        // The code request runs off the main thread, so the test polls until its success toast
        // appears.
        waitFor(() -> bind.getString(R.string.imi_bind_mobile_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_bind_code)).setText("4321");
        tap(bind.findViewById(R.id.btn_bind_mobile));
        waitFor(bind::isFinishing);

        assertEquals("13900000000", sent(server, 2170).getString("mobileNo"));
        JSONObject body = sent(server, 2171);
        assertEquals("4321", body.getString("code"));
        assertEquals(105444, body.getInt("uid"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Settings only updates the bound number when the bind page's OK result is delivered back
        // to it, so the result is fed in by hand.
        shadowOf(settings).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        // The bound 13900000000 shows masked: the first three and last four digits stay, and the
        // middle four become x, giving 139xxxx0000.
        assertEquals("139xxxx0000", ((TextView) settings.findViewById(R.id.tv_bind_mobile)).getText().toString());
    }

    @Test
    public void accountManagerListsTheZonesAccountsAndSwitchesThroughLogin() throws Exception {
        int zone = AppConfig.getZone();
        // Both accounts are saved in the current zone, because the manager lists only that zone's
        // accounts.
        UserDao.saveAccount(new JSONObject("{\"uid\":105555,\"avatarUrl\":\"\",\"nickName\":\"b\"}"), "13900000001", "secret2", true, zone, "");
        // The pause separates the two saves, and the list is then expected to put the later one,
        // 13900000000, at position 0.
        Thread.sleep(5);
        UserDao.saveAccount(new JSONObject("{\"uid\":105444,\"avatarUrl\":\"\",\"nickName\":\"a\"}"), "13900000000", "secret1", true, zone, "");
        IvpSettingActivity settings = settings();
        tap(settings.findViewById(R.id.item_account_manager));
        AccountManagerActivity manager = start(AccountManagerActivity.class, shadowOf(settings).getNextStartedActivity());

        RecyclerView list = laidOut(manager, R.id.recycler_account_manager);
        assertEquals(UserDao.getAccountsByDivide(zone).size(), list.getAdapter().getItemCount());
        assertEquals("13900000000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_account_manager_nick)).getText().toString());
        // Tapping a row other than the current user's switches accounts: the current user is
        // logged out to uid -1, the login screen opens, and the manager closes.
        tap(list.getChildAt(1));

        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(-1, UserStore.getUid());
        assertTrue(manager.isFinishing());
    }

    /**
     * Measure and layout are needed before a RecyclerView has any child views; without them,
     * getChildAt returns null. The spec 0 means unspecified, and the 480 by 800 box fits more than
     * two rows.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void editModeDeletesAnotherSavedAccount() throws Exception {
        int zone = AppConfig.getZone();
        UserDao.saveAccount(new JSONObject("{\"uid\":105666,\"avatarUrl\":\"\",\"nickName\":\"c\"}"), "13900000002", "secret3", true, zone, "");
        Thread.sleep(5);
        UserDao.saveAccount(new JSONObject("{\"uid\":105444,\"avatarUrl\":\"\",\"nickName\":\"a\"}"), "13900000000", "secret1", true, zone, "");
        AccountManagerActivity manager = start(AccountManagerActivity.class, new Intent());
        int count = UserDao.getAccountsByDivide(zone).size();
        tap(manager.findViewById(R.id.tv_account_manager_edit));
        // Edit mode shows a delete icon on each row. Tapping it reveals that row's delete button,
        // so the list is laid out again before the button is looked up.
        tap(laidOut(manager, R.id.recycler_account_manager).getChildAt(1).findViewById(R.id.iv_item_account_manager_delete));
        tap(laidOut(manager, R.id.recycler_account_manager).getChildAt(1).findViewById(R.id.btn_item_account_manager_delete));

        // Both the stored accounts and the adapter lose exactly one entry, and the manager stays
        // open because the deleted account was not the current one.
        assertEquals(count - 1, UserDao.getAccountsByDivide(zone).size());
        assertEquals(count - 1, manager.adapter.getItemCount());
        assertFalse(manager.isFinishing());
    }

    @Test
    public void quietHoursLockKeepsBackFromLeavingAndExitCloses() throws Exception {
        TeenagerModeActivity lock = start(TeenagerModeActivity.class,
                new Intent().putExtra("teenager_lock", true).putExtra("teenager_mode", true));
        assertEquals(android.view.View.VISIBLE, lock.findViewById(R.id.btn_teenager_mode_exit).getVisibility());
        // A full back press, down then up, is sent, and the lock must still be open afterwards.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tap(lock.findViewById(R.id.btn_teenager_mode_switcher));
        assertEquals(TeenagerPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Switching the mode off from the lock opens the password page without closing the lock.
        assertFalse(lock.isFinishing());

        tap(lock.findViewById(R.id.btn_teenager_mode_exit));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void logoutResetsTheUser() {
        IvpSettingActivity settings = settings();
        tap(settings.findViewById(R.id.btn_login_out));
        assertEquals(-1, UserStore.getUid());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void teenagerModeIsTurnedOnWithAPasswordTypedTwice() throws Exception {
        // the status read after the login finds the mode off
        server.answerData(2414, "{\"result\":1,\"status\":0}");
        // These flags describe the mode as off with a successful status read, so the settings
        // entry leads to the page that turns the mode on.
        CommonData.teenagerResultOk = true;
        CommonData.teenagerStatusOk = false;
        IvpSettingActivity settings = settings();
        tap(settings.findViewById(R.id.rl_teenager));
        TeenagerModeActivity mode = start(TeenagerModeActivity.class, nextStarted());
        tap(mode.findViewById(R.id.btn_teenager_mode_switcher));
        TeenagerPwdActivity pwd = start(TeenagerPwdActivity.class, nextStarted());

        TextView hint = pwd.findViewById(R.id.tv_teenager_pwd_hint);
        // The first entry sets the password. A different second entry shows the mismatch hint and
        // keeps the page open, and typing the first password again confirms it.
        typeCode(pwd.findViewById(R.id.vci_teenager_pwd), "123456");
        typeCode(pwd.findViewById(R.id.vci_teenager_pwd), "654321");
        assertEquals("两次输入密码不一致", hint.getText().toString());
        typeCode(pwd.findViewById(R.id.vci_teenager_pwd), "123456");
        waitFor(pwd::isFinishing);

        JSONObject body;
        // The status reads also use ACID 2414, so recorded requests are skipped until the one
        // carrying the password arrives.
        do {
            body = sent(server, 2414);
        } while (!body.has("password"));
        assertEquals(3, body.getInt("type"));
        assertEquals("123456", body.getString("password"));
        assertEquals(pwd.getString(R.string.teenager_mode_open), ShadowToast.getTextOfLatestToast());
        assertTrue(CommonData.teenagerStatusOk);
    }

    @Test
    public void hostAppTokenLogsInWith2314AndARefusalReportsMinusOne() throws Exception {
        server.answer(2314, LoginFlow.user(server));
        // 9 marks a callback that has not come yet, since the codes checked are 0 and -1.
        int[] result = {9};
        SdkInstance.getInstance().authenticate("token-1", code -> result[0] = code);
        waitFor(() -> result[0] != 9);
        assertEquals(0, result[0]);
        assertEquals("token-1", sent(server, 2314).getString("accessToken"));
        assertEquals(105444, UserStore.getUid());
        // the same token within a day is answered at once, without a request
        SdkInstance.getInstance().authenticate("token-1", code -> result[0] = code + 1);
        // The callback ran before authenticate returned, so the cached success code 0, plus 1, is
        // already in place.
        assertEquals(1, result[0]);

        // From here, the server refuses the login with an error, and a new token must go to the
        // server because it is not the cached one.
        server.answerError(2314, 10500, "token expired");
        result[0] = 9;
        SdkInstance.getInstance().authenticate("token-2", code -> result[0] = code);
        waitFor(() -> result[0] != 9);
        assertEquals(-1, result[0]);
        // The refused token leaves no logged-in user, and the callback gets -1.
        assertFalse(UserStore.getUid() > 0);
    }
}
