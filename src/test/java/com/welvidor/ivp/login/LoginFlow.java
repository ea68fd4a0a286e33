/*
 * Holds helpers that the login and account tests share. They reset ARouter's routes, wait for the
 * next started screen, pull the posted data of a given ACID from the loopback server, load the
 * start user with the server's URL filled in, and tap or type while idling the main looper. All of
 * them work on Robolectric's application and main looper, so they must run on the test thread.
 */
package com.welvidor.ivp.login;

import static com.welvidor.natives.ivp.StartServer.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvidor.natives.ivp.IvpApplication;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import loopback.LoopbackServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What the login and account tests share: routes, waiting on the main looper, the requests sent. */
public final class LoginFlow {

    /**
     * Only static helpers; no instances.
     */
    private LoginFlow() {
    }

    /** ARouter keeps the first application it was started with for the whole JVM: start it anew. */
    public static void restartRoutes() {
        ARouter.openDebug();
        // Destroying before registering and initializing again binds the routes to the current
        // test's application.
        ARouter.getInstance().destroy();
        IvpApplication.registerRoutes();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** The next screen started anywhere in the app. */
    public static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a captured local.
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so the value is kept on the first
        // non-null result instead of being fetched again.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no screen started", next[0]);
        return next[0];
    }

    /** The data the app posted with the ACID, skipping the requests sent before it. */
    public static JSONObject sent(LoopbackServer server, int acid) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(2, TimeUnit.SECONDS);
            // A null means 2 seconds passed with no request, so the test fails with the ACID named
            // instead of a NullPointerException.
            assertNotNull("ACID " + acid + " was not sent", request);
        } while (!request.getPath().endsWith("ACID=" + acid));
        // The request body is JSON, and the app's fields sit under its data object.
        return new JSONObject(request.getBody().readUtf8()).getJSONObject("data");
    }

    /** The logged-in user the start data answers 1002 with (uid 105444). */
    public static String user(LoopbackServer server) throws Exception {
        try (InputStream in = LoginFlow.class.getResourceAsStream("/start/1002.json")) {
            // ${server} is replaced so addresses in the start data point at the loopback server.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url());
        }
    }

    /**
     * Taps the view. ButterKnife takes the next click only after the main looper has run, and a
     * test that ends before then leaves every later test's clicks ignored.
     */
    public static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the code into a VerificationCodeInput, one digit a box. */
    public static void typeCode(ViewGroup input, String code) {
        // Box i gets character i, so "246810" fills six boxes; the input needs at least as many
        // children as the code has digits.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        // Idling lets the input act on the completed code, which in these tests sends the request.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
