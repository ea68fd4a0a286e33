package com.welvidor.natives.ivp.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * The main page opens on the live tab and shows the recommended hosts of 2337 in its grid.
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
        server = StartServer.start(2337);
        IvpMainActivity activity = Robolectric.buildActivity(IvpMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        // a banner row and the twelve hosts
        assertEquals(13, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(1).findViewById(R.id.tv_item_host_nickname);
        assertTrue(name.getText().toString().startsWith("美女主播"));
    }
}
