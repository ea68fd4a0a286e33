/*
 * Runs Robolectric tests of the Mine tab and the screens it leads to, each against a loopback
 * server with a stored 1020 answer and a signed-in user. A test builds a screen and clicks its
 * views. It then uses waitFor to poll until an answer has changed what the screen shows, and
 * sent(acid) to read the JSON data posted for that ACID. nextStarted returns the next screen
 * started from an activity. sent consumes requests in order and drops the ones it passes over, so
 * each test checks its requests in the order they went out. setUp resets ClickFilter's clock, and
 * tearDown drains the main looper before shutting the server.
 */
package com.welvidor.natives.ivp;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.common.activity.IvpFirstChargeActivity;
import com.welvidor.natives.ivp.common.activity.IvpMallActivity;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.family.IvpFamilyHomeActivity;
import com.welvidor.natives.ivp.family.IvpFamilyMallActivity;
import com.welvidor.natives.ivp.family.IvpFamilyRankListActivity;
import com.welvidor.natives.ivp.follow.IvpFollowActivity;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpAchieveActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpGradeActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpSkillActivity;
import com.welvidor.natives.ivp.mainpage.mine.IvpSkillDetailActivity;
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

import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import app.util.ClickFilter;
import app.util.PrefsStore;
import app.pay.PayStandInActivity;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Mine tab and the screens it opens: settings (gender, nick), change password, redeem code, follow list,
 * profile, recharge, badges, achievements, skills, levels; the mall's page bridge and
 * the new-noble tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // Only 1020 is answered in advance, from the server's stored answers; each test answers
        // the other ACIDs it calls.
        server = StartServer.start(1020);
        // Signs in the user whose id, 105444, the requests below are expected to carry.
        StartServer.signIn();
        ClickFilter.lastClickTime = 0; // the clock starts over in every test
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        server.shutdown();
    }

    /**
     * Points the given intent at type and builds the screen through setup(), so it is created,
     * resumed and visible before the test touches it.
     */
    private <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The next request of the ACID the screens sent, as the JSON body it posted. */
    private JSONObject sent(int acid) throws Exception {
        // Skips requests until one whose path ends in ACID=acid, optionally followed by more query
        // parameters. The anchored pattern keeps ACID=20 from matching ACID=2049. It fails when a
        // second passes with no request, and it returns the posted body's data object.
        RecordedRequest request;
        do { // pictures and other pages' requests are fetched alongside
            request = server.takeRequest(1, TimeUnit.SECONDS);
            assertNotNull("no request " + acid, request);
        } while (!request.getPath().matches(".*ACID=" + acid + "(&.*)?"));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    private Intent nextStarted(Activity from) throws InterruptedException {
        // A one-slot array lets the lambda below keep the intent it found.
        Intent[] next = new Intent[1];
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing started", next[0]); // a screen built from no intent reads its defaults
        return next[0];
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShows1020AndOpensItsMenu() throws Exception {
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The nick fills in once the 1020 answer has come back.
        waitFor(() -> text(main, R.id.tv_mine_nick).length() > 0);
        // The 1020 request carries the signed-in uid.
        assertEquals(105444, sent(1020).getInt("uid"));
        assertEquals("push", text(main, R.id.tv_mine_nick));
        assertEquals("ID:105444", text(main, R.id.tv_mine_id));
        assertEquals("4", text(main, R.id.tv_mine_attention_num));
        assertEquals("2", text(main, R.id.tv_mine_fans_num));
        // Gold and conch counts are shown with their labels in front, e.g. 金豆 followed by
        // 44479636.
        assertEquals("金豆44479636", text(main, R.id.tv_mine_gold));
        assertEquals("贝壳120", text(main, R.id.tv_mine_conch));

        RecyclerView menu = main.findViewById(R.id.recycler_mine_other);
        // By the assertions below, menu position 0 opens achievements, 1 skills, 2 badges and 5
        // the rich level.
        menu.getChildAt(0).performClick();
        assertEquals(IvpAchieveActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(IvpSkillActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        menu.getChildAt(2).performClick();
        Intent badges = nextStarted(main);
        assertEquals(BadgeListActivity.class.getName(), badges.getComponent().getClassName());
        // The badge list is given the user's achieve level, 1.
        assertEquals(1, badges.getIntExtra("achieve_level", 0));
        menu.getChildAt(5).performClick(); // rich level
        IvpGradeActivity grade = Robolectric.buildActivity(IvpGradeActivity.class, nextStarted(main)).setup().get();
        // The rich-level entry opens the grade screen in its wealth type, showing 100/500.
        assertEquals(IvpGradeActivity.TYPE_WEALTH, grade.type);
        assertEquals("100/500", text(grade, R.id.grade_tv_process));
        assertTrue(grade.findViewById(R.id.grade_tv_process).getHeight() > 1); // laid out readably, not 1dp high
        main.findViewById(R.id.iv_mine_setting).performClick();
        Intent setting = nextStarted(main);
        assertEquals(IvpSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("push", setting.getStringExtra("nickname"));
        main.findViewById(R.id.cl_mine_fans).performClick();
        Intent fans = nextStarted(main);
        assertEquals(IvpFollowActivity.class.getName(), fans.getComponent().getClassName());
        // The fans entry opens the follow screen with type 0; the follow-list test below uses type
        // 1.
        assertEquals(0, fans.getIntExtra("type", -1));
        main.findViewById(R.id.cl_mine_family).performClick(); // no family in 1020: the popular family rank
        assertEquals(IvpFamilyRankListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aFamilyMemberOpensTheFamilyHomeOfTheId1020Gives() throws Exception {
        // Adds a family role to the stored 1020 answer by replacing its empty badgeIds entry. The
        // replace does nothing if the stored text lacks that exact form, and the wait below would
        // then time out.
        server.answer(1020, server.acidAnswers.get(1020).replace("\"badgeIds\": \"\"",
                "\"badgeIds\": \"\", \"familyRoleInfo\": {\"familyNum\": 1, \"familyId\": 88}"));
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> text(main, R.id.tv_mine_family_num).equals("1"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the tap after the answer's frame
        main.findViewById(R.id.cl_mine_family).performClick();
        IvpFamilyHomeActivity home = Robolectric.buildActivity(IvpFamilyHomeActivity.class, nextStarted(main)).setup().get();
        // The family home shows the familyId 88 taken from 1020 through the imi_family_id string.
        assertEquals(home.getString(R.string.imi_family_id, 88), text(home, R.id.tv_family_id));

        // The family mall's answer gives family level 3 and no goods.
        server.answerData(2149, "{\"goods\":[],\"amount\":500,\"userPoint\":20,\"familyLevel\":3}");
        home.findViewById(R.id.tv_family_mall).performClick();
        IvpFamilyMallActivity mall = Robolectric.buildActivity(IvpFamilyMallActivity.class, nextStarted(home)).setup().get();
        // The mall request carries the familyId the home screen was opened with.
        assertEquals(88, sent(2149).getInt("familyId"));
        // At family level 3, the tip says purchase needs level 4.
        waitFor(() -> text(mall, R.id.familyLevelTipsTv).equals("家族达到 4 级后可购买"));
        assertEquals("家族达到 4 级后可购买", text(mall, R.id.familyLevelTipsTv));
    }

    @Test
    public void accountOpensRechargeWhosePaymentAnswersUnpaid() throws Exception {
        // A balance of 500 on the current user is what the recharge screen shows.
        CommonData.currentUser.setVirtualCurrency(500);
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.cl_mine_account).performClick();
        Intent intent = nextStarted(main);
        assertEquals(IvpRechargeActivity.class.getName(), intent.getComponent().getClassName());
        // The recharge opened from the account gets type 71, which the payment intent carries on
        // below.
        assertEquals(71, intent.getIntExtra("type", 0));

        IvpRechargeActivity recharge = Robolectric.buildActivity(IvpRechargeActivity.class, intent).setup().get();
        assertEquals("金豆余额：500", text(recharge, R.id.tv_recharge_balance));
        recharge.findViewById(R.id.ri_recharge_1).performClick();
        recharge.findViewById(R.id.rb_recharge_wx).performClick();
        recharge.findViewById(R.id.btn_recharge_pay).performClick();
        Intent pay = nextStarted(recharge);
        assertEquals(PayStandInActivity.class.getName(), pay.getComponent().getClassName());
        // The first recharge option with WeChat chosen asks the pay screen for 30.
        assertEquals(30, pay.getIntExtra("money", 0));
        assertEquals(71, pay.getIntExtra("type", 0));

        // create() is enough here: the pay screen finishes in onCreate with RESULT_CANCELED and
        // the UNPAID toast.
        PayStandInActivity payScreen = Robolectric.buildActivity(PayStandInActivity.class, pay).create().get();
        assertTrue(payScreen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payScreen).getResultCode());
        assertEquals(PayStandInActivity.UNPAID, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mallPageBridgeOpensRechargeAndProfiles() throws Exception {
        IvpMallActivity mall = start(IvpMallActivity.class, new Intent());
        // The mall page's JavaScript bridge is the object registered under the name "android".
        IvpMallActivity.JsBridge bridge = (IvpMallActivity.JsBridge) shadowOf(mall.webView).getJavascriptInterface("android");
        bridge.onRecharge();
        assertEquals(IvpRechargeActivity.class.getName(), nextStarted(mall).getComponent().getClassName());
        bridge.onEnterUserInfo(7001);
        Intent profile = nextStarted(mall);
        // The profile intent is resolved through the package manager to find its activity, which
        // needs no explicit component.
        assertEquals(IvpProfileActivity.class.getName(), mall.getPackageManager().resolveActivity(profile, 0).activityInfo.name);
        assertEquals(7001, profile.getIntExtra("uid", 0));
    }

    @Test
    public void newNobleShowsThe2321TasksAndClaimsWith2322() throws Exception {
        // Three tasks with status 0, 1 and 2. By the assertions, 0 shows not-recharged, 2 shows
        // already got, and 1 is the claimable one.
        server.answer(2321, "{\"code\":200,\"message\":\"success\",\"hasBindPhone\":0,\"restTime\":\"3600\",\"task\":["
                + "{\"taskName\":\"首充\",\"taskDesc\":\"充值任意金额\",\"status\":0},"
                + "{\"taskName\":\"贵族礼包\",\"taskDesc\":\"d\",\"status\":1,\"imgUrl\":\"\"},"
                + "{\"taskName\":\"座驾\",\"taskDesc\":\"d\",\"status\":2,\"imgUrl\":\"\"}]}");
        server.answer(2322, "{\"code\":200,\"message\":\"success\"}");
        IvpNewNobleActivity activity = start(IvpNewNobleActivity.class, new Intent());
        waitFor(() -> text(activity, R.id.tv_task1_taskName).equals("首充"));
        assertEquals("105444", sent(2321).getString("uid"));
        assertEquals(activity.getString(R.string.imi_new_noble_not_recharge), text(activity, R.id.btn_task1));
        assertEquals(activity.getString(R.string.imi_new_noble_got), text(activity, R.id.btn_task3));

        // Claiming task 2 sends 2322 with taskType 2, turns its button to got and toasts the
        // reward.
        activity.findViewById(R.id.btn_task2).performClick();
        waitFor(() -> text(activity, R.id.btn_task2).equals(activity.getString(R.string.imi_new_noble_got)));
        assertEquals(2, sent(2322).getInt("taskType"));
        assertEquals(activity.getString(R.string.imi_new_noble_reward_got), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_task1).performClick(); // not recharged yet
        assertEquals(IvpRechargeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void settingsEditsTheNickWith1008() throws Exception {
        server.answerData(1008, "{}");
        // The nickname extra fills the settings screen, and the edit screen starts with it.
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent().putExtra("nickname", "push"));
        activity.findViewById(R.id.item_nick).performClick();
        // The nick item starts the edit screen for a result.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        IvpEditNickActivity edit = Robolectric.buildActivity(IvpEditNickActivity.class, intent).setup().get();
        assertEquals("push", ((EditText) edit.findViewById(R.id.et_edit_nick)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_edit_nick)).setText("新昵称");
        edit.findViewById(R.id.btn_edit_nick_save).performClick();
        // Saving sends 1008 and finishes the edit screen once the empty answer comes back.
        waitFor(edit::isFinishing);
        assertEquals("新昵称", sent(1008).getString("nickname"));

        // Hands the edit screen's result back to settings, as onActivityResult would receive it.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新昵称", ((CommonItem) activity.findViewById(R.id.item_nick)).descText.getText().toString());
        // once a day: the second tap the same day is refused
        activity.findViewById(R.id.item_nick).performClick();
        assertEquals(activity.getString(R.string.imi_edit_nick_forbid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchesShellPaymentWith2387() throws Exception {
        server.answerData(2387, "{}");
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent());
        // The starting value is read first, since the tap flips it whichever it was.
        boolean before = CommonData.isGamePayType();
        ((CheckBox) activity.findViewById(R.id.cb_conch)).performClick();
        waitFor(() -> CommonData.isGamePayType() != before);
        JSONObject body = sent(2387);
        assertEquals(0, body.getInt("settingType"));
        // settingType 0 is the conch switch. settingValue is 1 when isGamePayType was true before
        // the tap and 0 otherwise, and afterwards isGamePayType is the opposite of before.
        assertEquals(before ? 1 : 0, body.getInt("settingValue"));
        assertEquals(!before, CommonData.isGamePayType());
        assertEquals(activity.getString(R.string.imi_toast_modify_setting_switch), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invisibilityWithoutACardOffersTheMall() throws Exception {
        // ACID 2426 fails with HTTP 501, which the screen treats as having no invisibility card.
        server.answerError(2426, 501, "no card");
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent());
        activity.findViewById(R.id.cb_mystery).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(105444, sent(2426).getInt("userId"));
        // The checkbox is left unchecked, and the dialog's positive button opens the mall.
        assertTrue(!((CheckBox) activity.findViewById(R.id.cb_mystery)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        assertEquals(IvpMallActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void badgeListShowsEarnedAndDefaultBadgesOf2350And2183() throws Exception {
        // 2350 lists 101 as earned and four default badges; 2183 names and describes all four.
        server.answerData(2350, "{\"badgeInfo\":[\"101\"],\"defaultBadgeInfo\":[\"101\",\"12195\",\"12196\",\"200\"]}");
        server.answerData(2183, "{\"badgeInfos\":[{\"id\":101,\"name\":\"周星\",\"desc\":\"获得周星\",\"getMethod\":\"\"},"
                + "{\"id\":12195,\"name\":\"富豪一\",\"desc\":\"\",\"getMethod\":\"成就1级\"},"
                + "{\"id\":12196,\"name\":\"富豪二\",\"desc\":\"\",\"getMethod\":\"成就2级\"},"
                + "{\"id\":200,\"name\":\"守护\",\"desc\":\"\",\"getMethod\":\"开通守护\"}]}");
        BadgeListActivity activity = start(BadgeListActivity.class, new Intent().putExtra("achieve_level", 1));
        waitFor(() -> activity.badgeAdapter.getItemCount() > 0);

        // The earned-badge request carries tabId 4; the info request carries the user id.
        assertEquals(4, sent(2350).getInt("tabId"));
        assertEquals(105444, sent(2183).getInt("userId"));
        // earned first; of the level badges only the one of the user's achieve level; the earned one not again as default
        RecyclerView list = activity.findViewById(R.id.recycler_badge_list);
        // Of the four defaults, 101 is already earned and 12196 belongs to achieve level 2,
        // leaving three rows: 101, 12195 and 200.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("周星", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_badge_list_name)).getText().toString());
        assertEquals("富豪一", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_badge_list_name)).getText().toString());
        // A badge with no desc shows its getMethod after the 获取方式 prefix.
        assertEquals("获取方式：开通守护", ((TextView) list.getChildAt(2).findViewById(R.id.tv_item_badge_list_desc)).getText().toString());
    }

    @Test
    public void achievementsShowTheSummaryAndRankAndClaimWith2353() throws Exception {
        // Level 2 of 6 with progress 40 of 100, and 5 props as the reward for reaching level 3.
        String summary = "{\"level\":2,\"nextLevel\":3,\"topLevel\":6,\"total\":\"40/100\",\"nexLevelPropNum\":5,"
                + "\"nextLevelPrizeDesc\":\"\",\"nextLevelPrizeStatus\":1,\"list\":[{\"achieveName\":\"初出茅庐\",\"achieveDesc\":\"d\","
                + "\"achieveIcon\":\"\",\"achieveNum\":1,\"addTime\":\"2020-01-01\"}]}";
        server.answerData(2352, summary);
        server.answerData(2404, "{\"score\":\"120\",\"rank\":\"3\",\"list\":[]}");
        server.answerData(2353, "{\"result\":1,\"message\":\"领取成功\"}");
        server.answerData(2351, "{\"list\":[{\"id\":\"1\",\"achieveName\":\"送礼达人\",\"achieveDesc\":\"d\",\"progress\":\"1/10\"}]}");
        IvpAchieveActivity activity = start(IvpAchieveActivity.class, new Intent());
        waitFor(() -> text(activity, R.id.tv_achieve_rank_rank).equals("3"));
        // The level line names nextLevel, 3.
        assertEquals("距离 3 级", text(activity, R.id.tv_achieve_level));
        // The current progress is the part of total before the slash, 40.
        assertEquals("40", text(activity, R.id.tv_progress_current));
        assertEquals("奖励 5", text(activity, R.id.tv_achieve_reward_num));
        assertEquals("120", text(activity, R.id.tv_achieve_rank_num));
        RecyclerView tasks = activity.findViewById(R.id.list_achieve_task);
        waitFor(() -> tasks.getChildCount() > 0);
        // The task list must be laid out with real height, not collapsed.
        assertTrue(tasks.getHeight() > 1);
        assertEquals("送礼达人", ((TextView) tasks.getChildAt(0).findViewById(R.id.tv_achieve_task_name)).getText().toString());
        // The task request carries a taskType field.
        assertTrue(sent(2351).has("taskType"));

        server.answerData(2352, summary.replace("\"nextLevel\":3", "\"nextLevel\":4")); // the next level once claimed
        activity.findViewById(R.id.btn_take_reward).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        JSONObject claim = sent(2353);
        // The claim is for level 3, the nextLevel of the first summary, and carries the user id.
        assertEquals(3, claim.getInt("level"));
        assertEquals(105444, claim.getInt("userId"));
        sent(2352); // the summary reloads after the claim, its list shown once
        waitFor(() -> text(activity, R.id.tv_achieve_level).equals("距离 4 级"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_achieve_summary)).getAdapter().getItemCount());
    }

    /**
     * Two skills: type 1 at status 0, whose next level costs 1000 gold and 3 props, and type 3 at
     * status 1. skillGiftOneNum is 2.
     */
    private static final String SKILLS = "{\"skillGiftOneNum\":2,\"list\":["
            + "{\"skillType\":\"1\",\"name\":\"武魂\",\"desc\":\"d\",\"status\":\"0\",\"level\":\"1\",\"nextLevelMoney\":\"1000\","
            + "\"nextLevelProp\":\"3\",\"nextLevelDesc\":\"成就2级\",\"nextTime\":0},"
            + "{\"skillType\":\"3\",\"name\":\"精灵守护\",\"desc\":\"d\",\"status\":\"1\",\"level\":\"1\",\"nextLevelMoney\":\"0\","
            + "\"nextTime\":0}]}";

    @Test
    public void skillsActivateAndSummonWith2356And2361() throws Exception {
        server.answerData(2355, SKILLS);
        server.answerData(2356, "{\"result\":1,\"skillGiftOneNum\":2}");
        server.answerData(2361, "{\"result\":1,\"message\":\"召唤成功\"}");
        IvpSkillActivity activity = start(IvpSkillActivity.class, new Intent().putExtra("roomId", ""));
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        // The skill list request carries version 4.
        assertEquals(4, sent(2355).getInt("version"));
        assertEquals("武魂", ((TextView) list.getChildAt(0).findViewById(R.id.ivp_item_skill_tv_name)).getText().toString());

        Button activate = list.getChildAt(0).findViewById(R.id.imi_item_skill_btn_activating);
        // Activating skill type 1 sends 2356 with type 2, and its status turns to "1" when the
        // answer comes back.
        activate.performClick();
        waitFor(() -> activity.skills.get(0).getStatus().equals("1"));
        JSONObject body = sent(2356);
        assertEquals("1", body.getString("skillType"));
        assertEquals("2", body.getString("type"));
        assertEquals("1", activity.skills.get(0).getStatus());

        // The second row may not be laid out yet; scrolling and idling bring its view holder in.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imi_item_skill_btn_activating).performClick();
        waitFor(() -> activity.skills.get(1).getNextTime() > 0);
        sent(2361);
        // Summoning sets the next time to 86399, one second under a day in seconds.
        assertEquals(86399, activity.skills.get(1).getNextTime());
    }

    /** The skills page of 2355, and the detail page that its first skill's upgrade button opens. */
    private IvpSkillDetailActivity openSkillDetail() throws Exception {
        // Answers the skill list, opens it, and clicks the first skill's upgrade button. The
        // detail screen is then built from the intent that click started.
        server.answerData(2355, SKILLS);
        IvpSkillActivity skills = start(IvpSkillActivity.class, new Intent().putExtra("roomId", ""));
        RecyclerView list = skills.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.imi_item_skill_btn_upgrade).performClick();
        Intent intent = nextStarted(skills);
        return Robolectric.buildActivity(IvpSkillDetailActivity.class, intent).setup().get();
    }

    @Test
    public void skillDetailUpgradesWith2356AndRechargesWhenShort() throws Exception {
        // Result 0 with a message means the upgrade is refused, and the message is toasted.
        server.answerData(2356, "{\"result\":0,\"message\":\"金豆不足\"}");
        IvpSkillDetailActivity detail = openSkillDetail();
        assertEquals("成就2级", text(detail, R.id.skill_detail_tv_upgrade));

        detail.findViewById(R.id.skill_detail_btn_upgrade).performClick();
        waitFor(() -> "金豆不足".equals(ShadowToast.getTextOfLatestToast()));
        // The upgrade sends type 1, where activation sends type 2.
        assertEquals("1", sent(2356).getString("type"));
        assertEquals("金豆不足", ShadowToast.getTextOfLatestToast());

        PrefsStore.getDefault().putValue("first_charge_type", "100"); // no first-charge split (1091) for this user
        detail.findViewById(R.id.skill_detail_item_count).findViewById(R.id.skill_detail_btn_cost).performClick();
        // The gold cost row's button goes to the recharge screen.
        assertEquals(IvpRechargeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void skillDetailsHowToGetAnswersUnderItsTitle() throws Exception {
        IvpSkillDetailActivity detail = openSkillDetail();
        detail.findViewById(R.id.skill_detail_item_props).findViewById(R.id.skill_detail_btn_cost).performClick();
        // The props row's button shows a dialog whose title must be visible and read 如何获取技能点.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertTrue(title.isShown());
        assertEquals("如何获取技能点", title.getText().toString());
    }

    @Test
    public void settingsChangesTheGenderWith1008() throws Exception {
        server.answerData(1008, "{}");
        // The gender extra 1 makes sexArray[0] the shown value, so the wait below can spot the
        // change.
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent().putExtra("gender", 1));
        CommonItem sex = activity.findViewById(R.id.item_sex);
        sex.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Picks the second choice; it is sent as settingType 2 with settingValue 2 and shown as
        // sexArray[1].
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
        // The new and confirm passwords differ, so the form check shows its tip and sends nothing;
        // the request count stays 0.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getString(R.string.imi_modify_password_act_psw_error_tip),
                ((TextView) activity.findViewById(R.id.tv_acknewPswTip)).getText().toString());
        assertEquals(0, server.getRequestCount());

        ((EditText) activity.findViewById(R.id.et_acknewpsw)).setText("secret2");
        // With the confirmation matching, 1063 carries the old and new passwords, and the screen
        // finishes with the success toast.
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
        // The code is typed with spaces around it; the request carries it trimmed, as GIFT42.
        activity.findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        JSONObject body = sent(2135);
        assertEquals("GIFT42", body.getString("key"));
        assertEquals(105444, body.getInt("uid"));
        assertEquals(activity.getString(R.string.imi_exchangecode_success), ShadowToast.getTextOfLatestToast());
        // Success also sets RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void followListShowsThe1017RowsAndOpensAProfile() throws Exception {
        server.answerData(1017, "{\"fansList\":[{\"uid\":7001,\"imageUrl\":\"\",\"isAuthentication\":1,\"isFollowed\":1,"
                + "\"level\":3,\"richLevel\":2,\"vip\":0,\"nickName\":\"主播甲\"}]}");
        // Type 1 with uid 105444 sends 1017 with that uid as targetUid.
        IvpFollowActivity activity = start(IvpFollowActivity.class, new Intent().putExtra("uid", 105444).putExtra("type", 1));
        waitFor(() -> activity.followList.size() > 0);

        JSONObject body = sent(1017);
        assertEquals(105444, body.getInt("targetUid"));
        // row 0 is the pull-to-refresh header
        ListView list = activity.findViewById(R.id.lv_Follow);
        // Row 1 is the first data row; its name must be laid out with real height.
        assertEquals("主播甲", ((TextView) list.getChildAt(1).findViewById(R.id.tv_focus_name)).getText().toString());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_focus_name).getHeight() > 1);
        // Tapping row 1 opens the profile of uid 7001.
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
        // The nickname extra "x" is replaced by the name from the 1005 answer.
        IvpProfileActivity activity = start(IvpProfileActivity.class, new Intent().putExtra("uid", 7001).putExtra("nickname", "x"));
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        waitFor(() -> nickname.getText().toString().equals("主播甲"));
        assertEquals("主播甲", nickname.getText().toString());
        assertEquals(7001, sent(1005).getInt("zUserId"));

        TextView follow = activity.findViewById(R.id.btn_action);
        // Following sends 1025 with the profile's uid, and the button then reads as already
        // followed.
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals(activity.getString(R.string.imi_zone_foucs_already)));
        assertEquals(7001, sent(1025).getInt("followingUid"));
        assertEquals(activity.getString(R.string.imi_zone_foucs_already), follow.getText().toString());
    }
    @Test
    public void firstChargePageShowsThe2200OffersClaimsWith1102AndGoesToRecharge() throws Exception {
        server.answerData(2200, "{\"hasRecharged\":1,\"firstRechargePkgCode\":2,\"firstRechargePkgStatus\":0,\"firstRechargePkgId\":31,"
                + "\"nextVip\":3,\"needRechargeGold\":500,\"saveVipGold\":0,\"vipUpgradePkgInfo\":{\"1\":2},\"vipCanBuyPkgInfo\":{\"1\":0},"
                + "\"vipCanBuyPkg\":{\"601\":{\"vipLevel\":1,\"buyLimit\":1,\"version\":\"1\",\"imgResource\":[]}}}");
        server.answerData(1102, "{}");
        IvpFirstChargeActivity activity = start(IvpFirstChargeActivity.class, new Intent());
        // The 2200 answer yields three tabs, the third named 豪礼礼包.
        waitFor(() -> activity.adapter.getCount() == 3);
        assertEquals("105444", sent(2200).getString("uid"));
        assertEquals("豪礼礼包", activity.tabLayout.getTabAt(2).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is drained first so that the first tab's view exists; its super_king item
        // starts selected.
        View first = activity.fragments.get(0).getView();
        assertTrue(first.findViewById(R.id.super_king).isSelected());

        first.findViewById(R.id.gain_gift_pkg_btn).performClick();
        // Claiming disables the button and sends 1102 with firstRechargePkgId, 31.
        waitFor(() -> !first.findViewById(R.id.gain_gift_pkg_btn).isEnabled());
        assertEquals(31, sent(1102).getInt("pkgId"));
        assertEquals(activity.getString(R.string.imi_gain_gift_pkg_result_hint, activity.getString(R.string.imi_super_king)),
                ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.btn_first_charge).performClick(); // not recharged yet: the recharge page
        Intent recharge = nextStarted(activity);
        assertEquals(IvpRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The first-charge button opens the recharge screen with type 61.
        assertEquals(61, recharge.getIntExtra("type", 0));
    }

    @Test
    public void settingsChecksForAnUpdateWith1009() throws Exception {
        // The 1009 answer offers version 9.9 with an apk under this server's URL.
        server.answer(1009, "{\"code\":200,\"message\":\"success\",\"new_version\":\"9.9\",\"version_message\":\"修复问题\","
                + "\"file_path\":\"" + server.url() + "a.apk\"}");
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent());
        activity.findViewById(R.id.ll_check_update).performClick();
        // The screen stores the apk path from the answer once 1009 has come back.
        waitFor(() -> activity.apkFilePath.length() > 0);
        assertTrue(sent(1009).has("oldVersion"));
        assertEquals(server.url() + "a.apk", activity.apkFilePath);
        // Robolectric's showDialog asks onCreateDialog(int) only, which this screen leaves to Activity: the id is what shows
        assertEquals(IvpSettingActivity.DIALOG_UPDATE, (int) shadowOf(activity).getLastShownDialogId());
    }

    @Test
    public void settingsUploadsTheCroppedAvatarAndShowsIt() throws Exception {
        server.answerPath("/uploadservlet", "{\"code\":\"200\",\"url\":\"" + server.url() + "static/a.jpg\"}");
        // The uploadUrl extra points the avatar upload at this server's /uploadservlet path, whose
        // answer gives the new avatar URL.
        IvpSettingActivity activity = start(IvpSettingActivity.class, new Intent().putExtra("uploadUrl", server.url() + "uploadservlet"));
        activity.findViewById(R.id.ll_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 1, 1); // from the album
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Choosing the album entry starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picked content URI sends settings on to the crop screen for a result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/7")));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        activity.cropFile.getParentFile().mkdirs(); // the crop screen writes the picture where it is told
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.cropFile)) {
            // Writes an 8 by 8 JPEG to cropFile, where settings reads the cropped picture.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty result intent is enough, since the picture is read from cropFile.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> server.url().concat("static/a.jpg").equals(activity.avatarUrl));

        // Other requests are skipped until the upload's.
        RecordedRequest upload = server.takeRequest(1, TimeUnit.SECONDS);
        while (!upload.getPath().startsWith("/uploadservlet")) {
            upload = server.takeRequest(1, TimeUnit.SECONDS);
        }
        // The upload query names type=1 and the signed-in user's id.
        assertTrue(upload.getPath(), upload.getPath().contains("type=1&userId=105444"));
        // The multipart body names the file by the screen's photoFileName.
        assertTrue(upload.getBody().readUtf8().contains("filename=\"" + activity.photoFileName + "\""));
        assertEquals(activity.getString(R.string.imi_toast_modify_profile_headprotrait_ok), ShadowToast.getTextOfLatestToast());
    }
}
