package com.welvidor.natives.ivp;

import static org.robolectric.Shadows.shadowOf;

import com.welvidor.natives.ivp.common.http.protocol.Server;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.request.UrlHelper;
import app.base.CommonData;
import com.welvidor.natives.ivp.common.bean.entity.User;
import dalnelin.DalneLinImpl;
import loopback.LoopbackServer;

/**
 * Starts the loopback stand-in with the start data's answers of the given ACIDs
 * (src/test/resources/start/ACID.json; ${server} stands for its own address; an ACID without a file
 * is left unanswered) and points the hosts of every zone at it.
 */
public final class StartServer {

    private StartServer() {
    }

    public static LoopbackServer start(int... acids) throws Exception {
        LoopbackServer server = LoopbackServer.start();
        for (int acid : acids) {
            try (InputStream in = StartServer.class.getResourceAsStream("/start/" + acid + ".json")) {
                if (in != null) {
                    server.answer(acid, new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${server}", server.url()));
                }
            }
        }
        for (Server zone : Server.values()) {
            UrlHelper.saveUrls(UrlHelper.parseUrls(new JSONObject(server.hostsJson()), zone), zone);
        }
        pointAtThisApplication();
        CommonData.teenagerResultOk = CommonData.teenagerStatusOk = false; // no 2414 answer yet, as at a fresh start
        return server;
    }

    /**
     * Robolectric makes a new Application for every test, while ARouter and DalneLinImpl are set up once (as in
     * the app's one start) and keep the first test's: the rooms and pages they open would start where a later
     * test can't see them. Points both at this test's application.
     */
    private static void pointAtThisApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DalneLinImpl.getInstance().appContext = app;
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** Signs in the test user (105444, session s1) as CommonData.currentUser; a test sets more of it on the returned user. */
    public static User signIn() {
        User user = new User();
        user.setUid(105444);
        user.setSessionId("s1");
        CommonData.currentUser = user;
        return user;
    }

    /** ARouter keeps the first application it was started with for the whole JVM: starts it anew with the app's routes. */
    public static void routes() throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.openDebug();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        IvpApplication.registerRoutes();
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's due tasks, without moving its clock, until done, giving other threads up to 5 s (or fails). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper, 200 ms of its clock at a time, until done holds or some ten seconds have passed. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
