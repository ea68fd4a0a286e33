/*
 * Further Robolectric tests of the room that reuse a RoomLayoutInitActivityTest instance for its
 * server, setup, entering, taps, sent and tapNameInChat. shown and row wait for a fragment's view
 * or a list row, and rankScreen builds the rank screen from the intent the room started.
 * audienceCard enters the room and opens the audience tab's first watcher card, and seal goes on
 * from that card into the seal dialog. Both keep the rank screen in fields, so repeated calls in
 * one test reuse it. Tests check request bodies, started intents, toasts and the drawables of list
 * rows.
 */
package com.welvidor.natives.ivp.chatroom;

import static com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivityTest.ROOM;
import static com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.IvpRechargeActivity;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.fragment.LiveFansFragment;
import com.welvidor.natives.ivp.chatroom.ui.WebViewPanel;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.common.widget.SealDialogFragment;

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

import java.util.function.Supplier;

import app.base.CommonData;
import app.util.BonusCodes;
import app.util.ClickFilter;

/**
 * The room's audience and contribution screen, seal, More menu entries, whisper and emotions,
 * the H5 panel's and the private chat page's bridges, and a server mute of this user. The room is entered
 * as RoomLayoutInitActivityTest enters it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = RoomLayoutInitActivityTest.ScriptsShadow.class)
public class RoomMoreJobsTest {
    /**
     * A plain instance, not run by JUnit here. Its setUp and tearDown are called by hand, and its
     * server and room fields are read directly.
     */
    RoomLayoutInitActivityTest room = new RoomLayoutInitActivityTest();

    @Before
    public void setUp() throws Exception {
        room.setUp();
        // The seal request sends this nickname as fn, and the server-mute pushes name the user the
        // same way.
        CommonData.currentUser.setNickName("看客");
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-looper tasks run before the server stops. Only then are the click filter
        // cleared and the server shut down.
        shadowOf(Looper.getMainLooper()).idle();
        ClickFilter.lastClickTime = 0;
        room.tearDown();
    }

    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws InterruptedException {
        // Takes the first fragment of the type that already has a view. A fragment that is added
        // but not yet created is skipped.
        Supplier<T> found = () -> manager.getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                .map(type::cast).findFirst().orElse(null);
        idle(() -> found.get() != null);
        // Gives null if idle runs out of time before such a fragment appears.
        return found.get();
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // Counts attached children, not adapter positions, so a row that is not bound yet is not
        // found.
        idle(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Opens the rank screen the room started and waits for its tab fragments' views. */
    LiveRankActivity rankScreen() {
        // Takes the next started intent, so it must follow the tap that started the rank screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LiveRankActivity.class, intent).setup().get();
    }

    String card(int uid, String name) {
        // The same profile as tapNameInChat's default, worship object included.
        return "{\"userId\":" + uid + ",\"nickName\":\"" + name + "\",\"level\":2,\"richLevel\":5,"
                + "\"follows\":0,\"atRoom\":1,\"badgeIds\":\"\",\"worship\":{\"worship\":0}}";
    }

    @Test
    public void aFanOfTheRoomOpensTheContributionRanksOf2182WhoseRowOpensTheUserCard() throws Exception {
        room.server.answerData(2087, "{\"dayRankList\":[{\"userId\":105801,\"nickName\":\"粉丝一\",\"avatar\":\"\",\"score\":520}],"
                + "\"weekRankList\":[],\"monthRankList\":[]}");
        room.server.answerData(2182, "{\"dayRank\":[{\"userId\":\"105801\",\"nickName\":\"粉丝一\",\"avatar\":\"\",\"score\":520,\"level\":3}],"
                + "\"weekRank\":[],\"monthRank\":[],\"dayData\":[1,520],\"weekData\":[0,0],\"monthData\":[0,0]}");
        room.server.answerData(2185, card(105801, "粉丝一"));
        room.enterFromMainPage();
        // The fans strip fills from the rank answers queued before entering.
        View fan = row(room.room.mRecyclerFans, 0);
        // Gives true only when some part of the row lies within the visible screen.
        assertTrue(fan.getGlobalVisibleRect(new android.graphics.Rect())); // the strip shows on screen
        fan.performClick();
        LiveRankActivity rank = rankScreen();
        // The fans tab is page 0, and the guardian test sees page 1.
        assertEquals(0, rank.mPager.getCurrentItem());
        // The rank request names the host by emceeId.
        assertEquals(105004, room.sent(2182).getInt("emceeId"));

        LiveFansFragment fans = shown(rank.getSupportFragmentManager(), LiveFansFragment.class);
        // The day list sits in the fans fragment's child manager, not in the activity's.
        Fragment day = shown(fans.getChildFragmentManager(), com.welvidor.natives.ivp.chatroom.fragment.LiveFansRankFragment.class);
        View first = row(day.getView().findViewById(R.id.recycler_live_fans_rank), 0);
        assertEquals("粉丝一", ((TextView) first.findViewById(R.id.tv_item_live_fans_nick)).getText().toString());
        // The score of the 2182 answer is shown as text.
        assertEquals("520", ((TextView) first.findViewById(R.id.tv_item_live_fans_num)).getText().toString());
        first.performClick();
        // The card opens in the day fragment's child manager.
        LiveUserDialogFragment card = shown(day.getChildFragmentManager(), LiveUserDialogFragment.class);
        assertEquals(105801, room.sent(2185).getInt("userId"));
        idle(() -> "粉丝一".equals(card.mTvNick.getText().toString()));
        assertEquals("粉丝一", card.mTvNick.getText().toString());
    }

    @Test
    public void theGuardianTabShowsThe2110RowsWhoseTapOpensTheUserCard() throws Exception {
        room.server.answerData(2110, "{\"list\":[{\"uid\":7002,\"type\":1}]}").answerData(2185, card(7002, "守护一"));
        room.enterFromMainPage();
        room.tap(R.id.iv_live_guardian);
        LiveRankActivity rank = rankScreen();
        assertEquals(1, rank.mPager.getCurrentItem());
        // The guardian tab must be selected and show a non-empty label.
        assertTrue(rank.mTvTabGuardian.isSelected() && rank.mTvTabGuardian.getText().length() > 0); // the chosen tab shows its word
        assertEquals(ROOM, room.sent(2110).getString("roomId"));
        Fragment guardians = shown(rank.getSupportFragmentManager(), com.welvidor.natives.ivp.guard.LiveGuardianFragment.class);
        RecyclerView list = guardians.getView().findViewById(R.id.recycler_live_guardian);
        // Waits for two rows. The guardian of 2110 is row 0 and the summon row comes after it.
        row(list, 1); // the guardian's row comes before the summon row
        View first = list.getChildAt(0);
        assertEquals("7002", ((TextView) first.findViewById(R.id.tv_guardian_uid)).getText().toString());
        first.performClick();
        LiveUserDialogFragment card = shown(guardians.getChildFragmentManager(), LiveUserDialogFragment.class);
        assertEquals(7002, room.sent(2185).getInt("userId"));
        idle(() -> "守护一".equals(card.mTvNick.getText().toString()));
        assertEquals("守护一", card.mTvNick.getText().toString());
    }

    /**
     * Set by the first audienceCard call of a test and reused by later calls and by seal.
     */
    LiveRankActivity rank;
    /**
     * Refreshed on each audienceCard call. The seal test reads its first row afterwards.
     */
    RecyclerView audience;

    /** Taps the audience icon of the room, then the tab's first watcher (their card of 2185). */
    LiveUserDialogFragment audienceCard() throws Exception {
        // Only the first call queues the answers, enters and opens the audience screen. Later
        // calls go straight to the tab.
        if (rank == null) {
            room.server.answerPath("/proxy/mobile/userlist/" + ROOM + "/1/40/*", "{\"code\":0,\"totalnum\":1,\"data\":["
                    + "{\"userId\":105777,\"nickName\":\"观众一\",\"level\":1,\"vip\":0,\"richLevel\":2,\"avatar\":\"\"}]}");
            room.server.answerData(2185, card(105777, "观众一"));
            room.enterFromMainPage();
            room.tap(R.id.iv_live_audience);
            rank = rankScreen();
        }
        Fragment tab = shown(rank.getSupportFragmentManager(), com.welvidor.natives.ivp.chatroom.fragment.LiveAudienceFragment.class);
        audience = tab.getView().findViewById(R.id.recycler_live_audience);
        // Repeated taps on the same row would otherwise fall within the filter's window and be
        // dropped.
        ClickFilter.lastClickTime = 0;
        row(audience, 0).performClick();
        LiveUserDialogFragment card = shown(tab.getChildFragmentManager(), LiveUserDialogFragment.class);
        // audienceInfo is set once the 2185 profile has arrived, so the card is ready for its
        // buttons.
        idle(() -> card.audienceInfo != null);
        return card;
    }

    /** Taps the seal of the card, then the seal of the cell of the page. */
    void seal(LiveUserDialogFragment card, int page, int cell) throws Exception {
        card.getView().findViewById(R.id.tv_live_user_seal).performClick();
        // The seal dialog opens in the rank screen's manager, not in the audience tab's.
        SealDialogFragment seals = shown(rank.getSupportFragmentManager(), SealDialogFragment.class);
        GridView grid = seals.pages[page].findViewById(R.id.gv_userinfo_seal);
        // The view argument is null, and the position and id both equal the cell.
        grid.performItemClick(null, cell, cell);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theAudienceCardSealsTheWatcherWith1099AndTheRowShowsTheSeal() throws Exception {
        room.server.answerData(1099, "{\"amount\":600}");
        seal(audienceCard(), 0, 0);
        JSONObject body = room.sent(1099);
        assertEquals(105444, body.getInt("userId"));
        assertEquals("看客", body.getString("fn"));
        assertEquals(105777, body.getInt("tid"));
        assertEquals("观众一", body.getString("tn"));
        assertEquals(ROOM, body.getString("rid"));
        // Page 0, cell 0 gives seal 4001.
        assertEquals(4001, body.getInt("seal"));
        Supplier<ImageView> mark = () -> audience.getChildAt(0).findViewById(R.id.iv_item_live_audience_seal);
        // Waits until the row's mark is drawn from the icon that BonusCodes gives for 4001.
        idle(() -> mark.get().getDrawable() != null && shadowOf(mark.get().getDrawable()).getCreatedFromResId() == BonusCodes.getSealIcon(4001));
        assertEquals(View.VISIBLE, mark.get().getVisibility());
        assertEquals(BonusCodes.getSealIcon(4001), shadowOf(mark.get().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSeniorSealNeedsVipAbove7AndAnUnpaid1099ShowsTheChargeTip() throws Exception {
        // Every 1099 now fails with 10431, which the room shows as the charge tip.
        room.server.answerError(1099, 10431, "余额不足");
        // A page 2 seal is refused on the client for this user. The tip is read at once and no
        // 1099 is sent.
        seal(audienceCard(), 2, 0);
        assertEquals(string(R.string.imi_room_seal_senior_seal_vip_limited), ShadowToast.getTextOfLatestToast());
        // The second call reuses the rank screen and opens the card again.
        seal(audienceCard(), 0, 0);
        assertEquals(4001, room.sent(1099).getInt("seal"));
        // step, so the charge tip is read before a later toast replaces it.
        RoomLayoutInitActivityTest.step(() -> string(R.string.imi_const_tip_charge).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.imi_const_tip_charge), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMoreMenusRechargeAndMineReachTheirScreens() throws Exception {
        room.server.answerData(2185, card(105444, "看客"));
        room.enterFromMainPage();
        room.tapMoreEntry(0);
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IvpRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(ROOM, recharge.getStringExtra("roomId"));
        assertEquals(21, recharge.getIntExtra("type", 0)); // a user who never recharged

        // Entry 3 opens the signed-in user's own card, which loads its profile through 2185.
        room.tapMoreEntry(3);
        assertEquals(105444, room.sent(2185).getInt("userId"));
        LiveUserDialogFragment mine = shown(room.room.getSupportFragmentManager(), LiveUserDialogFragment.class);
        idle(() -> "看客".equals(mine.mTvNick.getText().toString()));
        // the package entry: RoomExtrasTest.morePackageOpensTheFirstChargeOffersOf2200
    }

    @Test
    public void whisperNeedsRichLevel8AndTheCardsWhisperSendsAPrivateLine() throws Exception {
        room.enterFromMainPage();
        // The emotion button before the input is the whisper entry. It refuses a user below rich
        // level 8.
        room.room.findViewById(R.id.iv_live_input_before_emotion).performClick();
        // the tap's tip, read before the looper runs again: a later task (an entering request left
        // unanswered toasts its HTTP 404) would give the app's one toast another text
        assertEquals(string(R.string.imi_const_tip_whisper_limited), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // At rich level 8 the whisper button on the card is allowed.
        CommonData.currentUser.setRichLevel(8);
        LiveUserDialogFragment card = room.tapNameInChat("路人丁", 105668);
        card.getView().findViewById(R.id.tv_live_user_whisper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) room.room.findViewById(R.id.after_input_talk_edt)).setText("悄悄话");
        room.tap(R.id.after_send_talk_btn);
        JSONObject line = room.sent(2362);
        assertEquals("悄悄话", line.getString("msg"));
        // Type 3 is a private line, and ti is the whispered user.
        assertEquals(3, line.getInt("type"));
        assertEquals(105668, line.getInt("ti"));
    }

    @Test
    public void anEmotionOfThePanelGoesIntoTheInputAndOutWith2362() throws Exception {
        room.enterFromMainPage();
        room.tap(R.id.live_tab_public);
        room.tap(R.id.after_input_btn_emoji);
        // The grid of the first page of the emotion flow. Cell 1 is picked.
        GridView grid = room.room.mInputView.mEmotionView.mViewFlow.getChildAt(0).findViewById(R.id.qv_fView_emo_window);
        grid.performItemClick(null, 1, 1);
        EditText input = room.room.findViewById(R.id.after_input_talk_edt);
        // The emotion goes into the input as text, and that same text is sent in msg.
        assertEquals("`大笑", input.getText().toString());
        room.tap(R.id.after_send_talk_btn);
        JSONObject line = room.sent(2362);
        assertEquals("`大笑", line.getString("msg"));
        assertEquals(2, line.getInt("type"));
    }

    @Test
    public void aWebBannerOpensTheH5PanelWhoseJsRechargesAndThePrivateChatPageEntersTheNamedRoom() throws Exception {
        String page = room.server.url() + "act/panel.html";
        // A bottom banner of type 2 carries the page URL that the panel loads.
        room.server.answerData(2369, "{\"top\":[],\"bottom\":[{\"type\":2,\"url\":\"" + page + "\",\"icon\":\"\"}]}");
        room.enterFromMainPage();
        // Waits for the 2369 banners to be bound into the pager.
        idle(() -> room.room.mPagerActivities.getChildCount() > 0);
        room.room.mPagerActivities.getChildAt(0).performClick();
        WebViewPanel panel = room.room.mRoomWebViewPanel;
        assertTrue(panel.getShow());
        WebView web = (WebView) panel.webView.getChildAt(0);
        // The URL is the assertion's message, so a failure shows what was loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(page));
        ((WebViewPanel.JsBridge) shadowOf(web).getJavascriptInterface("android")).onRecharge();
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IvpRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(ROOM, recharge.getStringExtra("roomId"));

        // The private chat page held in room data. Its bridge can send the user to another room.
        WebView privateChat = (WebView) room.room.mRoomData.cachedWebView;
        ((RoomLayoutInitActivity.PrivateWebInterface) shadowOf(privateChat).getJavascriptInterface("android"))
                .onNavRoom("105009*-1-abc", "别的主播");
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button confirms leaving for the named room.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105009", next.getStringExtra("roomId"));
        // The new room is told which room it came from.
        assertEquals(ROOM, next.getStringExtra("last_room_id"));
    }

    @Test
    public void aServerMuteOfThisUserStopsItsLinesUntilTheUnmute() throws Exception {
        room.enterFromMainPage();
        // Code 3 with act 0 mutes the signed-in user, ti 105444.
        room.server.push(ROOM, "{\"code\":3,\"act\":0,\"fi\":105004,\"fn\":\"主播\",\"ti\":105444,\"tn\":\"看客\",\"msg\":\"\"}");
        idle(() -> app.roomutil.ShutupManager.findShutupUser(105444) != null); // the chat thread records the mute after its toast
        room.tap(R.id.live_tab_public);
        EditText input = room.room.findViewById(R.id.after_input_talk_edt);
        input.setText("还能说吗");
        room.tap(R.id.after_send_talk_btn);
        // Read at once after the tap: the line is refused on the client and no 2362 goes out.
        assertEquals(string(R.string.imi_const_tip_nottalk_five_minute), ShadowToast.getTextOfLatestToast());

        // another user's unmute leaves this user muted
        room.server.push(ROOM, "{\"code\":3,\"act\":1,\"fi\":105004,\"fn\":\"主播\",\"ti\":105555,\"tn\":\"旁人丁\",\"msg\":\"\"}");
        // The unmute of another user is shown in the chat page, so the push has been handled
        // before the next try.
        idle(() -> RoomLayoutInitActivityTest.ran("javascript:appendSeed('", "旁人丁"));
        // Reset so the next assertion sees a toast from the new tap and not the one from the
        // first.
        ShadowToast.reset();
        room.tap(R.id.live_tab_public);
        input.setText("还能说吗");
        room.tap(R.id.after_send_talk_btn);
        assertEquals(string(R.string.imi_const_tip_nottalk_five_minute), ShadowToast.getTextOfLatestToast());

        // Act 1 for this user's own uid lifts the mute.
        room.server.push(ROOM, "{\"code\":3,\"act\":1,\"fi\":105004,\"fn\":\"主播\",\"ti\":105444,\"tn\":\"看客\",\"msg\":\"\"}");
        RoomLayoutInitActivityTest.step(() -> string(R.string.imi_room_tip_my_recovery_speech).equals(ShadowToast.getTextOfLatestToast())
                && app.roomutil.ShutupManager.findShutupUser(105444) == null);
        room.tap(R.id.live_tab_public);
        input.setText("又能说了");
        room.tap(R.id.after_send_talk_btn);
        assertEquals("又能说了", room.sent(2362).getString("msg"));
    }
}
