package com.welvidor.natives.ivp.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.http.protocol.Server;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.request.UrlHelper;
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
        server = LoopbackServer.start();
        try (InputStream in = getClass().getResourceAsStream("/start/2337.json")) {
            server.answer(2337, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url()));
        }
        for (Server zone : Server.values()) {
            UrlHelper.saveUrls(UrlHelper.parseUrls(new JSONObject(server.hostsJson()), zone), zone);
        }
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
