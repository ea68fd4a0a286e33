/*
 * Helpers the main page's tests share. waitFor pumps the main looper while network threads answer.
 * sent finds the next request of one ACID and returns its posted data object.
 */
package com.welvidor.natives.ivp.mainpage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvidor.natives.ivp.StartServer;
import com.welvidor.natives.ivp.common.bean.entity.User;

import org.json.JSONObject;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.base.CommonData;
import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Steps the main page's tests share: a logged-in user, waiting for the answers, and the request a screen sent. */
public final class HomeSteps {

    /**
     * Static helpers only; never instantiated.
     */
    private HomeSteps() {
    }

    /** A logged-in viewer (not a host) with a bound mobile number, as 1002 leaves it. */
    public static User login(String mobileNo) {
        User user = StartServer.signIn();
        user.setNickName("demo_user");
        user.setMobileNo(mobileNo);
        return user;
    }

    /** Lets the network threads answer and runs what they post, until done (or fails). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 60 rounds, each sleeping 40 ms for network threads and then advancing the main
        // looper by 200 ms, so about 2.4 s of real time at most.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** The next request of the ACID, as the JSON body it posted (requests of other ACIDs and pictures are passed over). */
    public static JSONObject sent(LoopbackServer server, int acid) throws Exception {
        RecordedRequest request;
        do {
            // Waits up to 2 s per request; a timeout gives null and fails at once with the ACID
            // named.
            request = server.takeRequest(2, TimeUnit.SECONDS);
            assertTrue("no request of ACID " + acid, request != null);
        } while (!request.getPath().endsWith("ACID=" + acid));
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }
}
