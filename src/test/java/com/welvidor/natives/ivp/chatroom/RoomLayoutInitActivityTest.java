package com.welvidor.natives.ivp.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.base.CommonData;
import loopback.LoopbackServer;

@RunWith(RobolectricTestRunner.class)
public class RoomLayoutInitActivityTest {
    LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        server = StartServer.start(2337, 1004);
        User user = new User();
        user.setUid(105444);
        user.setSessionId("s1");
        CommonData.currentUser = user;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void idle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void hostTileOpensTheRoom() throws Exception {
        IvpMainActivity main = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        idle(() -> list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.parent).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(RoomLayoutInitActivity.class.getName(), intent.getComponent().getClassName());
        RoomLayoutInitActivity room = Robolectric.buildActivity(RoomLayoutInitActivity.class, intent).setup().get();
        idle(() -> room.mEnterRoomData != null);

        assertEquals("105004-1-e29f045ab99d68472c31413b8a4efc27", room.mEnterRoomData.getRoomId());
        assertEquals("美女主播111111111111111111", room.mLiveHostView.mTvNick.getText().toString());
        assertFalse(room.isFinishing());
    }
}
