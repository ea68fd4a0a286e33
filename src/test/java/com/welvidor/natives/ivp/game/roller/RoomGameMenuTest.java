/*
 * Enters the room on the loopback server with the 2377, 2369 and, where needed, 2391 answers
 * scripted, then opens the game menu through the room's game tab. The scripted games start at
 * adapter position 1, after the wheel tile. The claw tests wait for the engine to report CC game
 * mode and check the request bodies with sent. The engine's messages and events have to be passed
 * in through C2dxManager's static callbacks. The web tests read the started intent and the room
 * panel's URL.
 */
package com.welvidor.natives.ivp.game.roller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.base.CommonData;
import cn.quavevo.shawn.C2dxManager;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The room's game menu: the game tab lists the games of 2369 after the wheel; the claw tile asks 2391 for the game
 * token and starts the CC game full screen, which buys more tokens with 2390; a web-page tile opens the page, a web-panel
 * tile shows its page in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGameMenuTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start(1004);
        User user = StartServer.signIn();
        user.setNickName("push");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    RoomLayoutInitActivity openRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutInitActivity.class).putExtra("roomId", RollerGameTest.ROOM_ID);
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        // mGameList is set only after both answers have arrived, so the menu opened after this
        // already holds the scripted games.
        StartServer.waitFor(() -> room.mGameList != null); // entering asks 2377, then 2369 for the games
        return room;
    }

    /** The room's game tab, as a user taps it. */
    static GameDialogFragment openMenu(RoomLayoutInitActivity room) {
        room.findViewById(R.id.live_tab_game).performClick();
        // The tab tap shows the fragment through a transaction, which idling the main looper runs
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (GameDialogFragment) room.getSupportFragmentManager().findFragmentByTag(GameDialogFragment.class.getSimpleName());
    }

    /**
     * Skips recorded requests until a path ends with "ACID=" plus the number, then parses the body
     * as JSON and returns its "data" object. For example, sent(2390) needs a path ending in
     * "ACID=2390".
     */
    JSONObject sent(int acid) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().endsWith("ACID=" + acid));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    @Test
    public void theClawTileStartsTheCcGameWithItsToken() throws Exception {
        // answerData returns the server, so the three answers are chained; the 2369 answer puts
        // one TYPE_PLAY_GAME game on the top row.
        server.answerData(2377, "{\"amount\":500}").answerData(2391, "{\"giftNum\":30}")
                .answerData(2369, "{\"top\":[{\"name\":\"抓娃娃\",\"type\":" + GameDialogFragment.TYPE_PLAY_GAME + "}],\"bottom\":[]}");
        GameDialogFragment menu = openMenu(openRoom());
        // Position 1 is the first scripted game, since the wheel tile sits at 0.
        TextView name = menu.mRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_live_game_name);
        assertEquals("抓娃娃", name.getText().toString());

        menu.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The engine starts asynchronously after 2391 answers, so the test polls for its mode.
        StartServer.waitFor(() -> C2dxManager.sharedInstance().getCurrentMode() == C2dxManager.ENGINE_MODE_GAME_CC);
        assertEquals(2461, sent(2391).getInt("giftSn"));
        assertEquals(C2dxManager.ENGINE_MODE_GAME_CC, C2dxManager.sharedInstance().getCurrentMode());
        // The engine's GL surface view has to be a child of the room's full-screen container.
        assertTrue(menu.activity.mFlFullScreenContent.indexOfChild(C2dxManager.sharedInstance().mC2dxGLSurfaceView) >= 0);

        // the game (the engine stand-in has no native side, so its message is handed in here) asks to buy 5 tokens
        C2dxManager.nativeMsgRecievedCallback(240, "{\"from\":\"gameCC\",\"msgType\":1,\"data\":{\"type\":1,\"count\":5}}");
        JSONObject buy = sent(2390);
        // The count of 5 from the game's message is sent to 2390 as num.
        assertEquals(5, buy.getInt("num"));
        assertEquals(10001, buy.getInt("gameType"));
    }

    @Test
    public void theEngineEndingTheGameTearsItDownSoTheGameCanStartAgain() throws Exception {
        server.answerData(2377, "{\"amount\":500}").answerData(2391, "{\"giftNum\":30}")
                .answerData(2369, "{\"top\":[{\"name\":\"抓娃娃\",\"type\":" + GameDialogFragment.TYPE_PLAY_GAME + "}],\"bottom\":[]}");
        RoomLayoutInitActivity room = openRoom();
        openMenu(room).mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartServer.waitFor(() -> C2dxManager.sharedInstance().getCurrentMode() == C2dxManager.ENGINE_MODE_GAME_CC);
        // The surface view is kept so the test can check it is removed from the container once the
        // engine has gone.
        View game = C2dxManager.sharedInstance().mC2dxGLSurfaceView;

        // the engine (no native side here, so its events are handed in) says it will go, then asks to be destroyed
        C2dxManager.nativeEventCallback(C2dxManager.ENGINE_EVENT_ENGINE_WILL_DESTROY, 0);
        C2dxManager.nativeEventCallback(C2dxManager.ENGINE_EVENT_DESTROY_ENGINE, 0);
        // The teardown runs on the main looper, so it is idled before the state and container are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(C2dxManager.ENGINE_STATE_STOPED, C2dxManager.sharedInstance().getCurrentState());
        assertEquals(-1, room.mFlFullScreenContent.indexOfChild(game));

        // The menu is opened again and the same tile tapped; the engine must come back to CC mode
        // with its surface view back in the container.
        openMenu(room).mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartServer.waitFor(() -> C2dxManager.sharedInstance().getCurrentMode() == C2dxManager.ENGINE_MODE_GAME_CC);
        assertTrue(room.mFlFullScreenContent.indexOfChild(C2dxManager.sharedInstance().mC2dxGLSurfaceView) >= 0);
    }

    @Test
    public void theWebTilesOpenTheirPages() throws Exception {
        // The page tile is at position 1 and the panel tile at 2.
        server.answerData(2377, "{\"amount\":500}").answerData(2369, "{\"top\":[{\"name\":\"网页\",\"type\":" + GameDialogFragment.TYPE_WEB_PAGE
                + ",\"url\":\"http://127.0.0.1:1/page\"},{\"name\":\"面板\",\"type\":" + GameDialogFragment.TYPE_WEB_PANEL
                + ",\"url\":\"http://127.0.0.1:1/panel\"}],\"bottom\":[]}");
        RoomLayoutInitActivity room = openRoom();
        GameDialogFragment menu = openMenu(room);
        menu.mRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is read from the room activity's shadow, not the application's.
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/page", page.getStringExtra("web_url"));

        // The menu is opened again before the panel tile is tapped.
        openMenu(room).mRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The panel loads its URL with the user id appended as a query string; only that prefix is
        // checked.
        assertTrue(room.mRoomWebViewPanel.webView.getUrl().startsWith("http://127.0.0.1:1/panel?userId=105444"));
    }
}
