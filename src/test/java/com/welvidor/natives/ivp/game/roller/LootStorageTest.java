/*
 * Checks the room's loot storage against the loopback server. The room activity is opened with
 * room 1004's answer patched to a non-empty private notice. Calling onReady on its private page
 * bridge makes it query the stored loot, which is parsed into mLootStorage. A receive tag clicked
 * on the page then claims the loot, clears mLootStorage and shows the success toast. setUp starts
 * the server and signs in before each test, and tearDown shuts the server down.
 */
package com.welvidor.natives.ivp.game.roller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.CommonData;
import loopback.LoopbackServer;

/** Loot storage: once the private chat page is ready the room queries the stored loot; its receive tag claims it. */
@RunWith(RobolectricTestRunner.class)
public class LootStorageTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start(1004);
        // The stock answer for 1004 has an empty privNotice; the patched answer replaces it before
        // the room asks for it.
        server.answer(1004, server.acidAnswers.get(1004).replace("\"privNotice\": \"\"", "\"privNotice\": \"欢迎\""));
        User user = StartServer.signIn();
        user.setNickName("push");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStoredLootIsListedAndClaimed() throws Exception {
        // Two stored entries separated by a comma; after parsing, the test reads item 0's name and
        // item 1's count.
        server.answerPath("/loot/user_storage/query", "{\"result\":1,\"data\":{\"data\":\"50#2#4001,200#1#0\"}}");
        server.answerPath("/loot/user_storage/receive", "{\"result\":1,\"data\":{\"giftCount\":50}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomLayoutInitActivity.class).putExtra("roomId", RollerGameTest.ROOM_ID);
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        // The bridge is called only after the room data holds the test room's id.
        StartServer.waitFor(() -> RollerGameTest.ROOM_ID.equals(room.getRoomData().roomId));
        // PrivateWebInterface is an inner class, so it is created through the room instance.
        RoomLayoutInitActivity.PrivateWebInterface page = room.new PrivateWebInterface(); // what the private chat page calls
        page.onReady();
        StartServer.waitFor(() -> room.mLootStorage != null);

        okhttp3.mockwebserver.RecordedRequest query;
        // Requests are taken one at a time, each waiting up to one second, and any other path is
        // skipped until the loot query appears.
        do {
            query = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
        } while (!query.getPath().equals("/loot/user_storage/query"));
        assertEquals("105444", query.getHeader("userId"));
        assertEquals("金豆", room.mLootStorage.getItems().get(0).getName());
        assertEquals(50, room.mLootStorage.getItems().get(1).getNum());
        // The receive tag has an empty tail; step polls until the storage field is cleared and the
        // toast text matches, both of which come after the receive answer.
        page.onWebViewClick("quavevo_storage_receive:");
        com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivityTest.step(() -> room.mLootStorage == null
                && room.getString(R.string.imi_loot_gift_receive_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(room.mLootStorage);
        assertEquals(room.getString(R.string.imi_loot_gift_receive_ok), ShadowToast.getTextOfLatestToast());
    }
}
