/*
 * Sends real requests to a loopback server. setUp gives AppUtils the application, opens the
 * ObjectBox store and starts the server. post builds a MiscApi request for an ACID code,
 * subscribes, and polls the main looper until onNext or onNeedLogin fires. The tests cover a
 * normal answer and its request path, a 401 error routed to onNeedLogin, and a code added with
 * addIgnoredCode whose first call gets a local answer while the next call reaches the server.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welvidor.natives.ivp.common.bean.ImiRequestMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import api.client.MiscApi;
import app.observer.ErrorHandlingObserver;
import app.util.AppUtils;
import app.util.ObjectBoxHolder;
import com.welvidor.natives.ivp.StartServer;
import loopback.LoopbackServer;

/**
 * Requests made through MiscApi and RtHttp reach the loopback server the stored Urls point at.
 */
@RunWith(RobolectricTestRunner.class)
public class RtHttpTest {
    LoopbackServer server;
    JSONObject answer;
    boolean needLogin;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.setApplication(app);
        ObjectBoxHolder.initObjectBox(app);
        server = StartServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    void post(int acid) {
        // Cleared so the wait loop stops only on a new answer. needLogin is never reset, so within
        // one test it carries over from one call to the next.
        answer = null;
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(new ImiRequestMap(), acid))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        answer = jsonObject;
                    }

                    @Override
                    public void onNeedLogin() {
                        needLogin = true;
                    }
                });
        // Polls up to 100 times with 50 ms sleeps, idling the main looper each time so a result
        // posted there gets delivered. An interrupt ends the wait early.
        for (int i = 0; i < 100 && answer == null && !needLogin; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void answerOfTheServerReachesOnNext() throws Exception {
        server.answerData(2349, "{\"imKey\":\"k1\"}");
        post(2349);
        assertEquals("k1", answer.optString("imKey"));
        // The ACID code is sent as a query parameter on one fixed path.
        assertEquals("/app/open/open.do?ACID=2349", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void code401ReachesOnNeedLogin() {
        server.answerError(2407, 401, "session");
        post(2407);
        assertTrue(needLogin);
    }

    @Test
    public void queuedAcidIsAnsweredLocallyOnce() {
        server.answerData(2414, "{\"result\":0,\"status\":0}");
        RtHttp.getInstance().addIgnoredCode(2414);
        post(2414);
        // The first call gets result 1, not the server's 0, so it was answered without a request.
        assertEquals(1, answer.optInt("result"));
        post(2414);
        assertEquals(0, answer.optInt("result"));
        // Only the second call reached the server.
        assertEquals(1, server.getRequestCount());
    }
}
