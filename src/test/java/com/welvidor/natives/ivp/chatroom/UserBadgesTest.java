/*
 * Starts the loopback server, signs in, and stubs the replies a room asks for on entry, then opens
 * a room through RoomGiftTest.openRoom. The test clicks a user name through the public chat's
 * JavaScript bridge, waits until the card has bound its badge row, taps that row, and builds the
 * badge list from the intent it started. The 2183 catalogue holds three badges, but the user's
 * badgeIds are "101,200", so the list shows only those two, in that order, under a title built
 * from the user's nickname.
 */
package com.welvidor.natives.ivp.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.ui.UserBadgeListActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.CommonData;
import app.util.ClickFilter;
import loopback.LoopbackServer;

/** A badge on a user's card in the room opens that user's badge list, named from the 2183 catalogue. */
@RunWith(RobolectricTestRunner.class)
public class UserBadgesTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // The server answers every stub by its request code until tearDown shuts it down.
        server = StartServer.start(1004);
        server.answer(1090, RoomGiftTest.GIFTS);
        server.answerData(1101, "{\"treasureList\":[],\"packageList\":[],\"stuffList\":[]}");
        server.answerData(2377, "{\"amount\":1000}").answerData(2369, "{\"top\":[],\"bottom\":[]}");
        // The signed-in user is renamed so the card's owner, 路人甲, is not the current user.
        User user = StartServer.signIn();
        user.setNickName("push");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ClickFilter.lastClickTime = 0;
        ARouter.openDebug(); // the next test's application starts ARouter anew
        // Destroys the router instance so the next test's application can initialise it again.
        ARouter.getInstance().destroy();
        server.shutdown();
    }

    @Test
    public void aBadgeOnTheUserCardOpensTheBadgeListOf2183() throws Exception {
        server.answerData(2185, "{\"userId\":105555,\"nickName\":\"路人甲\",\"level\":2,\"richLevel\":0,\"follows\":0,\"atRoom\":1,"
                + "\"badgeIds\":\"101,200\",\"worship\":{\"worship\":0}}");
        server.answerData(2183, "{\"badgeInfos\":[{\"id\":101,\"name\":\"周星\",\"desc\":\"获得周星\"},{\"id\":150,\"name\":\"别人的\",\"desc\":\"\"},"
                + "{\"id\":200,\"name\":\"守护\",\"desc\":\"开通守护\"}]}");
        RoomLayoutInitActivity room = RoomGiftTest.openRoom();
        // The public chat container's first child is the WebView that holds the JavaScript bridge.
        WebView chat = (WebView) room.mPublicChatWebView.getChildAt(0);
        ((RoomLayoutInitActivity.JsInterface) shadowOf(chat).getJavascriptInterface("android")).onWebViewClick("quavevo_seed:路人甲|105555");
        // Like the shown helper of the room tests: the first card fragment that already has a
        // view, or null.
        java.util.function.Supplier<LiveUserDialogFragment> card = () -> (LiveUserDialogFragment) room.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LiveUserDialogFragment && f.getView() != null).findFirst().orElse(null);
        // The card appears before its badges bind, so the wait also requires at least one badge
        // row.
        RoomGiftTest.idle(() -> card.get() != null && card.get().mRecyclerBadges.getChildCount() > 0);
        card.get().mRecyclerBadges.getChildAt(0).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserBadgeListActivity.class.getName(), intent.getComponent().getClassName());
        UserBadgeListActivity list = Robolectric.buildActivity(UserBadgeListActivity.class, intent).setup().get();
        RecyclerView badges = list.findViewById(R.id.recycler_badge_list);
        // Exactly two rows appear, because badge 150 is not among the user's badgeIds.
        RoomGiftTest.idle(() -> badges.getChildCount() == 2);
        assertEquals("路人甲的徽章", list.getSupportActionBar().getTitle().toString());
        assertEquals("周星", ((TextView) badges.getChildAt(0).findViewById(R.id.tv_item_badge_list_name)).getText().toString());
        assertEquals("守护", ((TextView) badges.getChildAt(1).findViewById(R.id.tv_item_badge_list_name)).getText().toString());
    }
}
