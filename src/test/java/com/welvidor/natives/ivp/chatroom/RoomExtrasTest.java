/*
 * Checks the room's extra sheets and offers using its own loopback server rather than the
 * RoomLayoutInitActivityTest fixture. setUp answers only the entering request (1004) from the
 * start data, adds the gift list and signs in user 105444; each test then queues its own ACID
 * answers before RoomGiftTest.openRoom. Tests tap views, wait with RoomGiftTest.idle for
 * fragments, list rows or text, and read request bodies with RoomGiftTest.sent. Screens started as
 * activities are built by the test from the intent the app started, since Robolectric does not
 * launch them itself. tearDown clears state that outlives a test: pending looper tasks,
 * ClickFilter's last click time and ARouter.
 */
package com.welvidor.natives.ivp.chatroom;

import static com.welvidor.natives.ivp.chatroom.RoomGiftTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.TestActivity;
import com.welvidor.natives.ivp.chatroom.activities.RechargeRebateDialogFragment;
import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LivePkDetailDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanPackageDialogFragment;
import com.welvidor.natives.ivp.pk.PkLockDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.fragment.FirstChargeDialogFragment;
import com.welvidor.natives.ivp.guard.LiveGuardianFragment;
import com.welvidor.natives.ivp.guard.RoomGuardPayDialog;
import com.welvidor.natives.ivp.love.LoveMemberActivity;
import com.welvidor.natives.ivp.love.LoveRankingActivity;
import com.welvidor.natives.ivp.love.LovePayDarkDialogFragment;
import com.welvidor.natives.ivp.love.LoveRenewDialogFragment;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;

import com.alibaba.android.arouter.launcher.ARouter;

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

import app.base.CommonData;
import app.pay.PayStandInActivity;
import app.util.PrefsStore;
import loopback.LoopbackServer;
import app.util.ClickFilter;
import missions.MissionFragment;

/** The room's extra sheets: missions, host missions, in-room recharge offers, love group, PK, guardians, god wealth. */
@RunWith(RobolectricTestRunner.class)
public class RoomExtrasTest {
    /**
     * One server per test, started in setUp and shut down in tearDown.
     */
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // Only 1004 gets its answer from the start data; every other ACID a test needs must be
        // answered by the test itself.
        server = StartServer.start(1004);
        server.answer(1090, RoomGiftTest.GIFTS);
        // Makes 105444 the current user, the uid that the request bodies below are checked
        // against.
        StartServer.signIn();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // lets ButterKnife take taps again in the next test
        ClickFilter.lastClickTime = 0; // the clock starts again in the next test
        ARouter.openDebug(); // ARouter keeps its first application: the next test's application starts it anew
        ARouter.getInstance().destroy();
        server.shutdown();
    }

    @Test
    public void theMissionTabListsTheDailyMissionsAndClaimsOneWith2367() throws Exception {
        // One daily mission, id 3, claimable (status 1) with process "(1/1)"; the other mission
        // lists and the festival check come back empty.
        server.answerData(2371, "{\"list\":[{\"id\":3,\"name\":\"观看直播10分钟\",\"prize\":\"10金币\",\"process\":\"(1/1)\","
                + "\"status\":1,\"icon\":\"\",\"guideId\":0}]}");
        server.answerData(2366, "{\"list\":[]}");
        server.answerData(2163, "{\"hasFestivalTask\":0}");
        server.answerData(2367, "{}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // The mission tab adds RoomMissionDialog under its tag. The daily list is the first child
        // fragment of its pager, added later.
        room.findViewById(R.id.live_tab_mission).performClick();
        idle(() -> room.getSupportFragmentManager().findFragmentByTag("RoomMissionDialog") != null);
        RoomMissionDialog dialog = (RoomMissionDialog) room.getSupportFragmentManager().findFragmentByTag("RoomMissionDialog");
        idle(() -> !dialog.getChildFragmentManager().getFragments().isEmpty());
        MissionFragment daily = (MissionFragment) dialog.getChildFragmentManager().getFragments().get(0);
        idle(() -> daily.recyclerView.getChildCount() > 0);

        TextView name = daily.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_tv_name);
        assertEquals("观看直播10分钟", name.getText().toString());
        TextView obtain = daily.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_btn_obtain);
        // The button joins a claim prefix with the mission's process string.
        assertEquals("领取(1/1)", obtain.getText().toString());
        obtain.performClick();
        // The claim request 2367 carries the mission id 3 from the list.
        assertEquals(3, RoomGiftTest.sent(server, 2367).getInt("taskId"));
        // The model turns to status 2 before the row is rebound, so the test waits for the model
        // and then for the button text.
        idle(() -> daily.mAdapter.getItem(0).getStatus() == 2);
        idle(() -> ((TextView) daily.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_btn_obtain)).getText().toString().startsWith("已"));
        assertEquals("已领取(1/1)", ((TextView) daily.recyclerView.getChildAt(0).findViewById(R.id.ivp_goddness_btn_obtain)).getText().toString());
    }

    @Test
    public void theHostStarBadgeOpensTheHostMissionsOf2395() throws Exception {
        // 2406 gives the host's badges, and 2395 gives the host missions as two inner lists plus 9
        // week stars.
        server.answerData(2406, "{\"currStar\":2,\"activityBadges\":[],\"emceeBadges\":{},\"giftStar\":\"\"}");
        server.answerData(2395, "{\"currStar\":2,\"weekStars\":9,\"safeDesc\":\"\",\"safe\":[],"
                + "\"datas\":[[{\"task\":\"开播1小时\",\"taskNum\":\"1/1\",\"taskStatus\":1}],[{\"task\":\"收礼100\",\"taskNum\":\"0/100\",\"taskStatus\":0}]]}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // Tapping the host area opens the badge list, whose first row opens HostMissionFragment.
        room.findViewById(R.id.ll_live_host_middle).performClick();
        RecyclerView badges = room.findViewById(R.id.recycler_live_badges);
        idle(() -> badges.getChildCount() > 0);
        badges.getChildAt(0).performClick();
        idle(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HostMissionFragment));
        HostMissionFragment missions = (HostMissionFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostMissionFragment).findFirst().get();
        idle(() -> missions.mPager.getAdapter() != null);

        // 2395 asks for the room's host, 105004.
        assertEquals(105004, RoomGiftTest.sent(server, 2395).getInt("emceeId"));
        // The pager has three pages although datas holds two lists.
        assertEquals(3, missions.mPager.getAdapter().getCount());
        // The count ends with weekStars 9, and the title contains currStar 2.
        assertTrue(missions.mTvCount.getText().toString().endsWith("9"));
        assertTrue(missions.mTvTitle.getText().toString().contains("2"));
    }

    /** The room's more sheet → package, as a viewer taps it; waits for the offers dialog to have its two pages. */
    private static FirstChargeDialogFragment openFirstChargeOffers() throws Exception {
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        room.findViewById(R.id.live_tab_more).performClick();
        idle(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveMoreDialogFragment));
        LiveMoreDialogFragment more = (LiveMoreDialogFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveMoreDialogFragment).findFirst().get();
        // Finds the position of the item with id 4. It throws IndexOutOfBoundsException if there
        // is none, and it assumes that the list's children are laid out in item order.
        int index = 0;
        while (more.items.get(index).getId() != 4) {
            index++;
        }
        more.mRecyclerView.getChildAt(index).performClick();
        // The offers dialog is found by tag, and the wait lasts until its pager has both pages.
        idle(() -> room.getSupportFragmentManager().findFragmentByTag("FirstChargeDialogFragment") != null);
        FirstChargeDialogFragment offers = (FirstChargeDialogFragment) room.getSupportFragmentManager().findFragmentByTag("FirstChargeDialogFragment");
        idle(() -> offers.mPager.getAdapter() != null && offers.mPager.getAdapter().getCount() == 2);
        return offers;
    }

    /** 2200's vipCanBuyPkg: one pack a VIP level, 1 to 11, each with the fields given after its level. */
    private static String vipPacks(String fields) {
        // Builds keys "601" to "611", one per level, with commas between entries. For example,
        // level 1 with fields ",\"buyLimit\":1" gives "601":{"vipLevel":1,"buyLimit":1}, so fields
        // must begin with a comma.
        StringBuilder packs = new StringBuilder();
        for (int level = 1; level <= 11; level++) {
            packs.append(level > 1 ? "," : "").append("\"").append(600 + level).append("\":{\"vipLevel\":").append(level).append(fields).append("}");
        }
        return packs.toString();
    }

    @Test
    public void morePackageOpensTheFirstChargeOffersOf2200() throws Exception {
        // Every level's pack has an empty image list.
        String packs = vipPacks(",\"buyLimit\":1,\"version\":\"1\",\"imgResource\":[]");
        // The answer says VIP 3 is next and needs 500 more gold; the hint checked below shows that
        // 500.
        server.answerData(2200, "{\"nextVip\":3,\"needRechargeGold\":500,\"saveVipGold\":0,\"vipUpgradePkgInfo\":{\"1\":2},"
                + "\"vipCanBuyPkgInfo\":{\"1\":0},\"vipCanBuyPkg\":{" + packs + "}}");
        FirstChargeDialogFragment offers = openFirstChargeOffers();
        assertEquals(1, offers.mPager.getCurrentItem()); // the tab the more sheet asks for
        // The first page's fragment builds its view only after it is shown, hence the wait before
        // reading the hint.
        Fragment grade = offers.fragments.get(0);
        idle(() -> grade.getView() != null);

        TextView hint = grade.getView().findViewById(R.id.grade_charge_hint_tv);
        assertTrue(hint.getText().toString(), hint.getText().toString().contains("500"));
    }

    @Test
    public void firstChargePackagesWithoutAnImageListStillOpenBothOfferPages() throws Exception {
        String packs = vipPacks(",\"buyLimit\":1,\"version\":\"1\""); // none with an imgResource
        server.answerData(2200, "{\"nextVip\":3,\"needRechargeGold\":500,\"saveVipGold\":0,\"vipUpgradePkgInfo\":{\"1\":2},"
                + "\"vipCanBuyPkgInfo\":{\"1\":0},\"vipCanBuyPkg\":{" + packs + "}}");
        FirstChargeDialogFragment offers = openFirstChargeOffers();

        // Packs lacking imgResource still give two pages, opened on the second.
        assertEquals(2, offers.mPager.getAdapter().getCount());
        assertEquals(1, offers.mPager.getCurrentItem());
    }

    @Test
    public void firstChargeOffersWithoutTheLevelsPackageStatesStillOpenBothPages() throws Exception {
        // no vipUpgradePkgInfo nor vipCanBuyPkgInfo: every level's package state is unknown
        server.answerData(2200, "{\"nextVip\":3,\"needRechargeGold\":500,\"saveVipGold\":0,\"vipCanBuyPkg\":{"
                + vipPacks(",\"buyLimit\":1,\"version\":\"1\",\"imgResource\":[]") + "}}");
        // Without the two package-state maps, the dialog still opens with two pages on the second.
        FirstChargeDialogFragment offers = openFirstChargeOffers();

        assertEquals(2, offers.mPager.getAdapter().getCount());
        assertEquals(1, offers.mPager.getCurrentItem());
    }

    @Test
    public void aLoveGroupMemberSeesTheRenewDialogsMissionsTheMembersOf2419AndTheRankingOf2420() throws Exception {
        // 2413 says this user's love group is open; 2418 gives the group with 2 members and three
        // mission values; 2419 lists two members.
        server.answerData(2413, "{\"result\":0,\"loveOpen\":1,\"loveName\":\"甜心团\",\"loveEndTime\":\"2027-03-14\",\"weekGiftTip\":0}");
        server.answerData(2418, "{\"loveName\":\"甜心团\",\"loveNum\":520,\"loveLv\":3,\"loveRank\":\"5\",\"memberNum\":2,\"taskValue\":[1,0,0]}");
        server.answerData(2419, "{\"list\":[{\"rank\":\"1\",\"avatar\":\"\",\"nickname\":\"团员甲\",\"loveNum\":300,\"richLevel\":5,"
                + "\"loveName\":\"甜心团\",\"loveLv\":3},{\"rank\":\"2\",\"avatar\":\"\",\"nickname\":\"团员乙\",\"loveNum\":220,"
                + "\"richLevel\":2,\"loveName\":\"甜心团\",\"loveLv\":1}]}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // The love icon gets its listener only after the 2413 answer is handled, and a tap before
        // that does nothing.
        idle(() -> room.mLiveHostView.getLoveView().hasOnClickListeners());
        room.mLiveHostView.getLoveView().performClick();
        idle(() -> room.getSupportFragmentManager().findFragmentByTag("LoveRenewDialogFragment") != null);
        LoveRenewDialogFragment renew = (LoveRenewDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LoveRenewDialogFragment");
        // One mission row per taskValue entry (three), and the member text is a prefix plus
        // memberNum 2.
        idle(() -> renew.adapter != null && renew.adapter.getItemCount() == 3);
        assertEquals(3, renew.adapter.getItemCount()); // the three missions
        assertEquals("团成员2", renew.mTvMember.getText().toString());

        // The member tap starts LoveMemberActivity, which the test builds from the started intent.
        renew.mLlMember.performClick();
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoveMemberActivity members = Robolectric.buildActivity(LoveMemberActivity.class, next).setup().get();
        // The member list request 2419 carries the room id.
        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", RoomGiftTest.sent(server, 2419).getString("roomId"));
        RecyclerView list = members.findViewById(R.id.recycler_love_member);
        idle(() -> list.getChildCount() == 2);
        assertEquals("团员甲", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_love_rank_name)).getText().toString());
        // The second row's value shows that member's loveNum, 220.
        assertEquals("220", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_love_rank_value)).getText().toString());

        // 2420 is answered only now, before the tap whose ranking screen requests it.
        server.answerData(2420, "{\"total\":1,\"list\":[{\"rank\":\"1\",\"nickname\":\"主播甲\",\"loveNum\":900,\"emceeId\":7}]}");
        renew.mLlRank.performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoveRankingActivity ranking = Robolectric.buildActivity(LoveRankingActivity.class, next).setup().get();
        idle(() -> ranking.mRecycler.getChildCount() == 1);
        assertEquals("主播甲", ((TextView) ranking.mRecycler.getChildAt(0).findViewById(R.id.tv_item_love_rank_name)).getText().toString());
    }

    @Test
    public void theLoveIconOpensTheLoveGroupAndBuysThreeMonthsWith2417() throws Exception {
        // loveOpen 0, so the icon opens the pay dialog instead of the renew dialog.
        server.answerData(2413, "{\"result\":0,\"loveOpen\":0,\"loveName\":\"甜心团\",\"weekGiftTip\":0}");
        server.answerData(2417, "{\"result\":0,\"message\":\"开通成功\",\"endTime\":\"2027-03-14\"}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        idle(() -> room.mLiveHostView.getLoveView().hasOnClickListeners());
        room.mLiveHostView.getLoveView().performClick();
        idle(() -> room.getSupportFragmentManager().findFragmentByTag("LovePayDarkDialogFragment") != null);
        LovePayDarkDialogFragment love = (LovePayDarkDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LovePayDarkDialogFragment");
        idle(() -> love.getView() != null);
        assertEquals("美女主播111111111111111111", love.mTvHostNick.getText().toString());
        // The second time option is sent as 3 months in the 2417 request.
        love.mRadioGroup.check(R.id.ivp_room_guard_pay_time_2);
        love.mBtnOpen.performClick();

        JSONObject body = RoomGiftTest.sent(server, 2417);
        assertEquals(105004, body.getInt("emceeId"));
        assertEquals(3, body.getInt("month"));
        // Runs the looper until the 2417 message shows as a toast.
        RoomLayoutInitActivityTest.step(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
    }

    /** The entering answer (1004) of a room in a PK. */
    private void answerEnteringAPk() throws Exception {
        String enter;
        // Rereads the start data for 1004 and answers again with a room in a PK. The replace
        // matches the exact text "\"isPking\": 0", space included, so any other spacing in the
        // file leaves the answer unchanged.
        try (java.io.InputStream in = getClass().getResourceAsStream("/start/1004.json")) {
            enter = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // ${server} is replaced by the server's address, as StartServer does for the start data.
        server.answer(1004, enter.replace("\"isPking\": 0", "\"isPking\": 1").replace("${server}", server.url()));
    }

    @Test
    public void aPkRoomShowsTheScoresOf2393() throws Exception {
        answerEnteringAPk();
        // Stage 1 of a PK, with this room at 120 and the other host at 80.
        server.answerData(2393, "{\"stage\":1,\"score\":120,\"otherScore\":80,\"otherName\":\"对手主播\",\"otherId\":\"105005\","
                + "\"time\":300,\"isRandom\":0,\"mixUrl\":\"\"}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // The PK view shows once the entering answer says the room is in a PK.
        idle(() -> room.mPkView.getVisibility() == android.view.View.VISIBLE);

        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", RoomGiftTest.sent(server, 2393).getString("roomId"));
        idle(() -> room.mPkView.mTvScoreLeft.getText().length() > 0); // the view shows before 2393's answer is handled
        // The left score is a label followed by 120, and the right score is 80 followed by a
        // label.
        assertEquals("我方120", room.mPkView.mTvScoreLeft.getText().toString());
        assertEquals("80对方", room.mPkView.mTvScoreRight.getText().toString());
        assertEquals("对手主播", room.mPkView.mTvNickRight.getText().toString());
    }

    @Test
    public void theGuardianIconListsThe2110GuardiansAndBuysWith2380() throws Exception {
        // One guardian, uid 7002; 2380 answers the buy with result 1 and a message.
        server.answerData(2110, "{\"list\":[{\"uid\":7002,\"type\":1}]}");
        server.answerData(2380, "{\"result\":1,\"message\":\"开通成功\"}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        room.findViewById(R.id.iv_live_guardian).performClick();
        // The guardian icon starts LiveRankActivity, built here from the room's next started
        // intent.
        LiveRankActivity rank = Robolectric.buildActivity(LiveRankActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        LiveGuardianFragment guardians = (LiveGuardianFragment) rank.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveGuardianFragment).findFirst().get();
        idle(() -> guardians.mRecycler.getChildCount() > 1); // a guardian's row and the summon row
        assertEquals("7002", ((TextView) guardians.mRecycler.getChildAt(0).findViewById(R.id.tv_guardian_uid)).getText().toString());

        // The join icon adds RoomGuardPayDialog as a child of the guardian fragment, and its first
        // page holds the open button.
        guardians.getView().findViewById(R.id.iv_live_guardian_join).performClick();
        idle(() -> guardians.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomGuardPayDialog));
        RoomGuardPayDialog pay = (RoomGuardPayDialog) guardians.getChildFragmentManager().findFragmentByTag("RoomGuardPayDialog");
        idle(() -> !pay.getChildFragmentManager().getFragments().isEmpty());
        pay.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.guard_pay_btn_open).performClick();
        // The count is taken after the 2380 request is read, so the wait below ends with the
        // room's follow-up request.
        JSONObject body = RoomGiftTest.sent(server, 2380);
        int count = server.getRequestCount();
        idle(() -> server.getRequestCount() > count);
        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", body.getString("roomId"));
        assertEquals(105444, body.getInt("userId"));
        // the bought (silver) guardian tells the room, which submits its stay state
        assertEquals(0, RoomGiftTest.sent(server, 2407).getInt("status"));
    }
    /**
     * Waits until an instance of type with a view exists, then returns the first instance of that
     * type.
     */
    static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity room, Class<T> type) throws InterruptedException {
        idle(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(room.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void weekGiftTip2Of2413ShowsTheWeekCardWithTheClaimsLeft() throws Exception {
        // weekGiftTip 2 with 3 days left opens the week card as soon as the room is entered.
        server.answerData(2413, "{\"result\":0,\"weekGiftTip\":2,\"surplusDay\":3}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        WeekCardDialogFragment card = shown(room, WeekCardDialogFragment.class);
        assertTrue(card.mTvContent.getText().toString(), card.mTvContent.getText().toString().contains("剩余3次领取机会"));
        // Confirming removes the card from the manager.
        card.getView().findViewById(R.id.btn_week_card_confirm).performClick();
        idle(() -> !card.isAdded());
        assertTrue(!card.isAdded());
    }

    @Test
    public void the2377CountdownShowsTheOneYuanDrawWhoseBuyGoesToThePayScreen() throws Exception {
        PrefsStore.getDefault().putValue("one_draw_pop", Boolean.valueOf(true)); // the first pop came on an earlier visit
        // Package status 1 with a 600 s countdown shows the one-yuan draw entry.
        server.answerData(2377, "{\"amount\":1000,\"conchAmount\":5,\"isShowNewUserWelfare\":0,\"oneYuanPackageStatus\":1,\"oneYPkCountDown\":600}");
        // weekGiftTip 0 keeps the week card from opening over the draw.
        server.answerData(2413, "{\"result\":0,\"weekGiftTip\":0}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        idle(() -> room.mFlOneYuanDraw.getVisibility() == android.view.View.VISIBLE);
        room.mFlOneYuanDraw.performClick();
        OneYuanDrawDialogFragment draw = shown(room, OneYuanDrawDialogFragment.class);
        // 600 s reads 10:00; after one tick, 599 s reads 09:59. So waiting for a units digit of 9
        // means the countdown has started, and the tens digit is then 0.
        idle(() -> "9".equals(draw.mTvMinute1.getText().toString()));
        assertEquals("09", draw.mTvMinute0.getText().toString() + draw.mTvMinute1.getText());

        // Buying starts the pay screen with the room id as an extra.
        draw.getView().findViewById(R.id.btn_one_yuan_draw_buy).performClick();
        android.content.Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayStandInActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", pay.getStringExtra("roomId"));
    }

    @Test
    public void aFinishedOneYuanCountdownOf2377AddsTheBannerThatOpensThePackage() throws Exception {
        // A finished countdown (status 0, 0 s) for a user flagged is3DayUser.
        server.answerData(2377, "{\"amount\":1000,\"conchAmount\":5,\"isShowNewUserWelfare\":0,\"oneYuanPackageStatus\":0,\"oneYPkCountDown\":0,\"is3DayUser\":true}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // A one-element array so the lambda can hand back the banner it finds.
        android.view.View[] banner = new android.view.View[1];
        idle(() -> {
            for (int i = 0; i < room.mPagerActivities.getChildCount(); i++) {
                android.widget.ImageView image = room.mPagerActivities.getChildAt(i).findViewById(R.id.iv_item_live_activities);
                // Recognises the one-yuan banner by the drawable resource its image was created
                // from, checking each page of the activities pager.
                if (image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.live_banner_one_yuan) {
                    banner[0] = image;
                }
            }
            return banner[0] != null;
        });
        // The banner opens the package, and buying starts the pay screen with money 1.
        banner[0].performClick();
        OneYuanPackageDialogFragment pack = shown(room, OneYuanPackageDialogFragment.class);
        pack.getView().findViewById(R.id.btn_one_yuan_buy).performClick();
        android.content.Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayStandInActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("money", 0));
    }

    @Test
    public void theLockedHostsRescueSendsGift2561With1006() throws Exception {
        // pkHome with pkLock 1 shows the lock on the host view; 1006 answers the rescue gift.
        server.answerData(2413, "{\"result\":0,\"weekGiftTip\":0,\"pkHome\":{\"pkLock\":1,\"leftTimes\":125,\"failNum\":0}}");
        server.answer(1006, "{\"code\":200,\"message\":\"\",\"amount\":990,\"conchAmount\":5}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        android.view.View lock = room.findViewById(R.id.fl_live_host_pk_lock);
        idle(() -> lock.getVisibility() == android.view.View.VISIBLE);
        lock.performClick();
        PkLockDialogFragment dialog = shown(room, PkLockDialogFragment.class);
        dialog.getView().findViewById(R.id.btn_pk_lock_rescue).performClick();

        // The rescue sends one gift 2561 to the host 105004 through the normal send request 1006.
        JSONObject body = RoomGiftTest.sent(server, 1006);
        assertEquals(2561, body.getInt("giftId"));
        assertEquals(105004, body.getInt("receiveUid"));
        assertEquals(1, body.getInt("giftNum"));
    }

    @Test
    public void theWinningStreakOfThePkViewOpensTheDetailOf2393() throws Exception {
        answerEnteringAPk();
        // A ranked PK (isRandom 1) with power 4321 and 2 wins of the 5 the next streak needs.
        server.answerData(2393, "{\"stage\":1,\"score\":120,\"otherScore\":80,\"otherName\":\"对手主播\",\"otherId\":\"105005\","
                + "\"time\":300,\"nick\":\"美女主播\",\"power\":4321,\"cvictory\":2,\"nextVictory\":5,\"victoryType\":3,\"rank\":\"12\",\"isRandom\":1}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        idle(() -> room.mPkView.getVisibility() == android.view.View.VISIBLE);
        android.view.View streak = room.mPkView.findViewById(R.id.ll_live_pk_winning_streak);
        assertTrue(streak.isShown()); // a ranked PK shows its streak row
        streak.performClick();
        LivePkDetailDialogFragment detail = shown(room, LivePkDetailDialogFragment.class);

        // The detail shows the power and the current streak.
        assertEquals("4321", detail.mTvScore.getText().toString());
        assertEquals("2", detail.mTvCurrent.getText().toString());
        // wins still needed (5 - 2), the small challenge of victoryType 3 and its 5000
        assertEquals("再赢3场完成小连胜挑战（挑战类型3），奖励5000金豆", detail.mTvReward.getText().toString());
    }

    @Test
    public void aPkResultWonByThisRoomShowsTheWinIcon() throws Exception {
        answerEnteringAPk();
        // stage 2: the PK is over, and the winner is this room's host (105004)
        server.answerData(2393, "{\"stage\":2,\"score\":120,\"otherScore\":80,\"otherName\":\"对手主播\",\"otherId\":\"105005\","
                + "\"time\":300,\"isRandom\":0,\"mixUrl\":\"\",\"winUserId\":\"105004\"}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // Waits for the result icon, which appears only after the 2393 answer is handled.
        idle(() -> room.mPkView.mIvResult.getVisibility() == android.view.View.VISIBLE);

        assertEquals(android.view.View.VISIBLE, room.mPkView.mIvResult.getVisibility());
        assertEquals(R.drawable.live_pk_ic_win, shadowOf(room.mPkView.mIvResult.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theGodWealthOf2124ShowsItsCountdownInTheGiftPanel() throws Exception {
        // 2377 and 2369 let the gift panel load; 2124 gives 60 s of god wealth.
        server.answerData(2377, "{\"amount\":1000}").answerData(2369, "{\"top\":[],\"bottom\":[]}");
        server.answerData(2124, "{\"userGodWealth\":60}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        room.findViewById(R.id.live_tab_gift).performClick();
        TextView timer = room.mGiftPanel.mTvGodWealthTimer;
        // The countdown started at 60, so 59 means it has ticked at least once.
        idle(() -> timer.getVisibility() == android.view.View.VISIBLE && timer.getText().toString().contains("59"));

        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", RoomGiftTest.sent(server, 2124).getString("roomId"));
        assertTrue(timer.getText().toString(), timer.getText().toString().contains("59"));
        assertEquals("财神到", ShadowToast.getTextOfLatestToast()); // the countdown's start tells it
    }

    @Test
    public void theRebateDialogListsThe2415TiersAndALowerTierIsCollectedWith2416AfterTheWarning() throws Exception {
        // Two tiers, VIP5 with 1000 and VIP3 with 200, both uncollected; 2416 answers with a total
        // of 1200.
        server.answerData(2415, "{\"result\":0,\"list\":[{\"vipLevel\":5,\"rNum\":1000,\"status\":0},{\"vipLevel\":3,\"rNum\":200,\"status\":0}]}");
        server.answerData(2416, "{\"result\":0,\"total\":1200}");
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get(); // the one screen that opens it
        // This button opens the rebate dialog on the test screen.
        test.findViewById(R.id.btn_add2).performClick();
        RechargeRebateDialogFragment rebate = shown(test, RechargeRebateDialogFragment.class);
        idle(() -> rebate.mRecyclerView.getChildCount() == 2);
        // The second row is the lower tier, VIP3.
        android.view.View lower = rebate.mRecyclerView.getChildAt(1);
        assertEquals("VIP3", ((TextView) lower.findViewById(R.id.tv_item_recharge_rebate_vip)).getText().toString());
        lower.findViewById(R.id.btn_item_recharge_rebate_collect).performClick();

        // Collecting the lower tier first opens a warning naming the higher tier (VIP5, 1000) and
        // the chosen tier's 200.
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        String text = ((TextView) warning.findViewById(R.id.tv_recharge_rebate_confirm_content)).getText().toString();
        assertTrue(text, text.contains("VIP5") && text.contains("1000") && text.contains("200"));
        warning.findViewById(R.id.btn_recharge_rebate_confirm_collect).performClick();
        // The collect request 2416 carries the signed-in user.
        assertEquals(105444, RoomGiftTest.sent(server, 2416).getInt("userId"));
        idle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge_rebate_success_content) != null);
        // The success text shows the collected tier's 200, not the answer's total of 1200.
        assertEquals("恭喜你成功领取200贝壳", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_recharge_rebate_success_content)).getText().toString());
    }
}
