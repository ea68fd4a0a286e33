package com.welvidor.natives.ivp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.welvidor.natives.ivp.widget.CommonItem;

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
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The screens the Mine tab opens: settings (P4 gender), change password (A8), redeem code (P4), follow list (P3), profile (P2).
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start();
        User user = new User();
        user.setUid(105444);
        user.setSessionId("s1");
        CommonData.currentUser = user;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The request of the ACID the screen sent, as the JSON body it posted. */
    private JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        do { // pictures are fetched alongside
            request = server.takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().contains("ACID="));
        assertTrue(request.getPath(), request.getPath().endsWith("ACID=" + acid));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    @Test
    public void settingsChangesTheGenderWith1008() throws Exception {
        server.answerData(1008, "{}");
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent().putExtra("gender", 1));
        CommonItem sex = activity.findViewById(R.id.item_sex);
        sex.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.performItemClick(null, 1, 1);
        waitFor(() -> sex.descText.getText().length() > 0 && !sex.descText.getText().toString().equals(activity.sexArray[0]));

        JSONObject body = sent(1008);
        assertEquals(2, body.getInt("settingType"));
        assertEquals(2, body.getInt("settingValue"));
        assertEquals(activity.sexArray[1], sex.descText.getText().toString());
    }

    @Test
    public void modifyPasswordChecksTheFormThenSends1063() throws Exception {
        server.answerData(1063, "{}");
        IvpModifyPasswordActivity activity = start(IvpModifyPasswordActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_oldpsw)).setText("secret1");
        ((EditText) activity.findViewById(R.id.et_newpsw)).setText("secret2");
        ((EditText) activity.findViewById(R.id.et_acknewpsw)).setText("secret3");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getString(R.string.imi_modify_password_act_psw_error_tip),
                ((TextView) activity.findViewById(R.id.tv_acknewPswTip)).getText().toString());
        assertEquals(0, server.getRequestCount());

        ((EditText) activity.findViewById(R.id.et_acknewpsw)).setText("secret2");
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        JSONObject body = sent(1063);
        assertEquals("secret1", body.getString("oldpwd"));
        assertEquals("secret2", body.getString("newpwd"));
        assertEquals(activity.getString(R.string.imi_toast_modify_psw_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exchangeCodeSendsTheCodeWith2135() throws Exception {
        server.answerData(2135, "{}");
        ExchangeCodeActivity activity = start(ExchangeCodeActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.ed_exchangecode)).setText(" GIFT42 ");
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        JSONObject body = sent(2135);
        assertEquals("GIFT42", body.getString("key"));
        assertEquals(105444, body.getInt("uid"));
        assertEquals(activity.getString(R.string.imi_exchangecode_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void followListShowsThe1017RowsAndOpensAProfile() throws Exception {
        server.answerData(1017, "{\"fansList\":[{\"uid\":7001,\"imageUrl\":\"\",\"isAuthentication\":1,\"isFollowed\":1,"
                + "\"level\":3,\"richLevel\":2,\"vip\":0,\"nickName\":\"主播甲\"}]}");
        IvpFollowActivity activity = start(IvpFollowActivity.class, new Intent().putExtra("uid", 105444).putExtra("type", 1));
        waitFor(() -> activity.followList.size() > 0);

        JSONObject body = sent(1017);
        assertEquals(105444, body.getInt("targetUid"));
        // row 0 is the pull-to-refresh header
        ListView list = activity.findViewById(R.id.lv_Follow);
        assertEquals("主播甲", ((TextView) list.getChildAt(1).findViewById(R.id.tv_focus_name)).getText().toString());
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IvpProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001, next.getIntExtra("uid", 0));
    }

    @Test
    public void profileShows1005AndFollowsWith1025() throws Exception {
        server.answerData(1005, "{\"userNickname\":\"主播甲\",\"userAvatarUrl\":\"\",\"isAuthenticated\":0,\"zUserId\":7001,"
                + "\"goodnum\":0,\"gender\":2,\"richLevel\":3,\"isFollowingUser\":0,\"followingNum\":5,\"followedNum\":9,"
                + "\"vip\":0,\"levelamount\":750,\"nextlevelamount\":3000,\"levelscore\":0,\"nextlevelscore\":-1,"
                + "\"car\":\"[]\",\"badgeIds\":\"\"}");
        server.answerData(1025, "{}");
        IvpProfileActivity activity = start(IvpProfileActivity.class, new Intent().putExtra("uid", 7001).putExtra("nickname", "x"));
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        waitFor(() -> nickname.getText().toString().equals("主播甲"));
        assertEquals("主播甲", nickname.getText().toString());
        assertEquals(7001, sent(1005).getInt("zUserId"));

        TextView follow = activity.findViewById(R.id.btn_action);
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals(activity.getString(R.string.imi_zone_foucs_already)));
        assertEquals(7001, sent(1025).getInt("followingUid"));
        assertEquals(activity.getString(R.string.imi_zone_foucs_already), follow.getText().toString());
    }
}
