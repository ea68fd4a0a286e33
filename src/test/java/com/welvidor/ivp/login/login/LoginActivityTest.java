/*
 * Tests the ways into the app from LoginActivity, each against its own loopback server with no
 * current user and fresh routes. open builds the activity on the phone or account form, and small
 * helpers tap, type and read views by id. phoneAndCode does the number-and-code steps shared by
 * login, registration and the new-user profile. The tests then read the posted ACID data through
 * LoginFlow.sent and expect the main page to start and the login screen to finish.
 */
package com.welvidor.ivp.login.login;

import static com.welvidor.ivp.login.LoginFlow.nextStarted;
import static com.welvidor.ivp.login.LoginFlow.sent;
import static com.welvidor.ivp.login.LoginFlow.typeCode;
import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welvidor.ivp.login.LoginFlow;
import com.welvidor.ivp.login.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.CommonData;
import app.util.PrefsStore;
import app.util.UserDao;
import loopback.LoopbackServer;

/**
 * The ways in from the login screen: phone and code, or registering the number, one-key, QQ and WeChat,
 * retrieving the password and a new user's nickname and avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    LoopbackServer server;
    /**
     * Kept so a test can pause and resume the activity, as on return from WeChat.
     */
    ActivityController<LoginActivity> controller;
    LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        CommonData.currentUser = null;
        LoginFlow.restartRoutes();
    }

    @After
    public void tearDown() throws Exception {
        // one_key is turned back off so later tests do not open with a one-key attempt.
        PrefsStore.getDefault().putValue("one_key", false);
        server.shutdown();
    }

    private void open(boolean navAccount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("nav_account", navAccount);
        // setup runs the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        LoginFlow.tap(activity.findViewById(id));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Phone icon, number, code: the steps registering and the new user's profile share. */
    private void phoneAndCode() throws Exception {
        // 2170 sends the code; an empty data object is enough for the code screen to open.
        server.answerData(2170, "{}");
        open(false);
        tap(R.id.iv_login_phone);
        tap(R.id.btn_obtain_verification_code);
        // With no number typed, tapping for a code only shows the error and sends nothing.
        assertEquals(activity.getString(R.string.imi_need_correct_num), text(R.id.tv_login_phone_error));
        assertEquals(0, server.getRequestCount());

        type(R.id.et_login_phone_account, "13800000000");
        tap(R.id.btn_obtain_verification_code);
        waitFor(() -> activity.findViewById(R.id.vci_verification) != null);
        // The number is shown masked: the first three and the last four digits.
        assertEquals("138****0000", text(R.id.tv_code_phone_number));
        // Typing all six digits submits the code; the caller's answers decide what follows.
        typeCode(activity.findViewById(R.id.vci_verification), "246810");
    }

    @Test
    public void phoneAndCodeLogAnExistingUserIn() throws Exception {
        // 2174 answers with the start user, so the number counts as registered.
        server.answer(2174, LoginFlow.user(server));
        phoneAndCode();

        assertEquals(IvpMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13800000000", sent(server, 2170).getString("mobileNo"));
        JSONObject body = sent(server, 2174);
        assertEquals("13800000000", body.getString("mobileNo"));
        assertEquals("246810", body.getString("mobileCode"));
        assertEquals(105444, CommonData.currentUser.getUid());
        // A phone login saves the account in zone 1's list.
        assertEquals("13800000000", UserDao.getAccountsByDivide(1).get(0).getAccount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unregisteredNumberIsRegisteredAfterAsking() throws Exception {
        // Error 10011 from 2174 leads to the register dialog, and confirming it sends 2173 with
        // the same number and code.
        server.answerError(2174, 10011, "");
        server.answer(2173, LoginFlow.user(server));
        phoneAndCode();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.register_hint), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        LoginFlow.tap(dialog.findViewById(R.id.btn_positiveButton));
        assertEquals(IvpMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject body = sent(server, 2173);
        assertEquals("13800000000", body.getString("mobileNo"));
        assertEquals("246810", body.getString("mobileCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserTakesTheOfferedNickThenEntersMain() throws Exception {
        // Flips isNewer to 1 so the profile step follows. replace needs exactly this spacing in
        // the resource; otherwise nothing changes and the user is not new.
        server.answer(2174, LoginFlow.user(server).replace("\"isNewer\": 0", "\"isNewer\": 1"));
        // fetchObjectCached's callers read the answer's fields beside its code
        server.answer(2409, "{\"code\":200,\"nickname\":\"快乐小鱼\"}");
        // 2409 offers the nickname and 2413 the avatar; 1008 saves the profile.
        server.answer(2413, "{\"code\":200,\"avatarUrl\":\"\"}");
        server.answerData(1008, "{}");
        phoneAndCode();
        // The nick view appears only after the profile step opens, so the wait checks it exists
        // before reading it.
        waitFor(() -> activity.findViewById(R.id.tv_random_nick) != null && text(R.id.tv_random_nick).equals("快乐小鱼"));
        assertEquals("快乐小鱼", text(R.id.tv_random_nick));

        tap(R.id.btn_random_enter);
        assertEquals(IvpMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 1008 posts the offered nickname with the uid of the start user.
        JSONObject body = sent(server, 1008);
        assertEquals("快乐小鱼", body.getString("nickname"));
        assertEquals(105444, body.getInt("uid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOneKeyLoginFallsBackToPhoneLogin() {
        // one_key on makes the activity try a one-key login as it opens.
        PrefsStore.getDefault().putValue("one_key", true);
        open(false);
        // the attempt on opening fails silently
        assertNull(ShadowToast.getLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoginActivity.TAG_PHONE));

        tap(R.id.iv_login_phone);
        // The phone icon, after the refused attempt, explains the failure and opens the phone
        // form.
        assertEquals("一键登录启用失败，请使用手机验证码登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(LoginActivity.TAG_PHONE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedQqAndUnansweredWechatLeaveTheLoginScreen() {
        open(false);
        // A refused QQ login leaves no loading dialog showing.
        tap(R.id.iv_login_qq);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(R.id.iv_login_wx);
        // WeChat leaves a loading dialog showing while the app waits for a code.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // back from WeChat without a code
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void qqDebugScreenPicksTheZoneAndIsRefused() {
        // divideEnable true makes the zone row available on the QQ debug screen.
        QQLoginActivity qq = Robolectric.buildActivity(QQLoginActivity.class,
                new Intent().putExtra("divideEnable", true)).setup().get();
        LoginFlow.tap(qq.findViewById(R.id.rl_divide_login));
        // Picking zone 2 in the dialog updates the zone description.
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_2zone));
        assertEquals(qq.getString(R.string.imi_login_divide_2zone),
                ((TextView) qq.findViewById(R.id.tv_divide_login_desc)).getText().toString());

        LoginFlow.tap(qq.findViewById(R.id.rl_login));
        // The refused QQ login leaves the loading dialog hidden and sends nothing.
        assertFalse(qq.loadingDialog.isShowing());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        server.answerData(2170, "{}");
        server.answer(2402, LoginFlow.user(server));
        open(true);
        // On the account form, this view opens the retrieve-password form.
        tap(R.id.tv_login_account_password);
        type(R.id.et_retrieve_pwd_account, "13800000000");
        // A five-character new password is refused before the code is requested.
        type(R.id.et_retrieve_pwd_password, "12345");
        tap(R.id.btn_retrieve_pwd_send);
        assertEquals(activity.getString(R.string.imi_input_correct_pwd_hint), text(R.id.tv_retrieve_pwd_password_error));
        assertEquals(0, server.getRequestCount());

        type(R.id.et_retrieve_pwd_password, "newpass1");
        tap(R.id.btn_retrieve_pwd_send);
        waitFor(() -> activity.findViewById(R.id.vci_verification) != null);
        typeCode(activity.findViewById(R.id.vci_verification), "135790");

        assertEquals(IvpMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 2402 posts the number as phoneno, the new password as newpwd and the typed code as code.
        JSONObject body = sent(server, 2402);
        assertEquals("13800000000", body.getString("phoneno"));
        assertEquals("newpass1", body.getString("newpwd"));
        assertEquals("135790", body.getString("code"));
        assertTrue(activity.isFinishing());
    }
}
