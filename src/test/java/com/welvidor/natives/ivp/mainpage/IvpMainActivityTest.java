/*
 * Builds the main page under Robolectric against a loopback server that each test starts itself;
 * the shared tearDown then shuts down whichever server that was.
 */
package com.welvidor.natives.ivp.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.bean.entity.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.welvidor.natives.ivp.StartServer;
import app.base.CommonData;
import loopback.LoopbackServer;

/**
 * The main page opens on the live tab and shows the recommended hosts of 2337 in its grid, and
 * enters the room of the host the user was invited to.
 */
@RunWith(RobolectricTestRunner.class)
public class IvpMainActivityTest {
    LoopbackServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void liveTabShowsTheRecommendedHosts() throws Exception {
        // Started with 2337, the ACID whose recommended hosts the grid is expected to list.
        server = StartServer.start(2337);
        IvpMainActivity activity = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Pumps for up to 50 rounds until the grid has two children, the banner row and the first
        // host.
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        // a banner row and the twelve hosts
        assertEquals(13, list.getAdapter().getItemCount());
        // Child 1 is the first host row, after the banner.
        TextView name = list.getChildAt(1).findViewById(R.id.tv_item_host_nickname);
        assertTrue(name.getText().toString().startsWith("美女主播"));
    }

    @Test
    public void theRoomAUserWasInvitedToOpensOnceWhenTheMainPageShows() throws Exception {
        server = StartServer.start();
        // A hand-made user rather than a sign-in, carrying the shared host id 2002 that the page
        // should open.
        User user = new User();
        user.setUid(105444);
        user.setShareHostId("2002");
        CommonData.currentUser = user;
        ActivityController<IvpMainActivity> main = Robolectric.buildActivity(IvpMainActivity.class).setup();

        Intent room = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RoomLayoutInitActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2002", room.getStringExtra("roomId"));
        // Pausing and resuming shows the page again; no second start is expected, so the invite
        // opens the room only once.
        main.pause().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }
}
