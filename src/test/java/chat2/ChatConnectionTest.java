/*
 * Connects a ChatConnection to the loopback's chat side before each test and waits for the connect
 * callback. The server then pushes invokes to the room, and the test checks how each one reaches
 * the listener. Recorder turns every callback into one string in a shared list guarded by that
 * list's lock, because callbacks arrive on the connection's thread. awaitCalls polls that list.
 * The pushes cover a message, joins with a whole and a fractional id, an existing user, and a stop
 * that ends the live show.
 */
package chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import amf.AmfNumber;
import amf.AmfString;

import chat.ChatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import loopback.LoopbackServer;

/** What the chat server invokes over RTMP (the loopback's chat side) reaches the room's listener through the connection. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    private final List<String> calls = new ArrayList<>();
    private LoopbackServer server;
    private ChatConnection connection;

    @Before
    public void connect() throws Exception {
        server = LoopbackServer.start();
        connection = new ChatConnection(new Recorder());
        // The room name appears both in the url path and as an argument; the remaining values are
        // fixed test data.
        connection.connect(server.chat.url() + "/9002-9-7001", 105444, "小明", 7001, "view", "9002-9-7001", 1, "1", "1", "", "v");
        awaitCalls(1);
    }

    @After
    public void shutdown() throws IOException {
        connection.shutdown();
        server.shutdown();
    }

    @Test
    public void serverInvokesReachTheListener() throws InterruptedException {
        server.chat.push("9002-9-7001", "sendMsg", new AmfString("你好"));
        server.chat.push("9002-9-7001", "participantJoined", new AmfNumber(123456789), new AmfString("进入房间"));
        // A fractional id of 1.5 with empty text is expected to arrive as uid 0 with an empty
        // message, as the assertion shows.
        server.chat.push("9002-9-7001", "participantJoined", new AmfNumber(1.5), new AmfString(""));
        server.chat.push("9002-9-7001", "userExist", new AmfString("42"));
        // A videoStartAndStop carrying stopBroad is expected to reach onLiveEnd.
        server.chat.push("9002-9-7001", "videoStartAndStop", new AmfString("1"), new AmfString("stopBroad"));
        // Six calls are expected: the connect result plus the five pushes.
        awaitCalls(6);

        assertTrue(connection.fullyConnected);
        assertEquals("[connect 1, sendMsg 你好, joined 123456789 进入房间, joined 0 , userExist 42, liveEnd]", calls.toString());
    }

    private void awaitCalls(int count) throws InterruptedException {
        // Waits at most about two seconds, as 100 sleeps of 20 ms. If the list is still short, the
        // assertion fails rather than this loop.
        for (int i = 0; i < 100 && size() < count; i++) {
            Thread.sleep(20);
        }
    }

    private int size() {
        // Reads under the same lock as record, because callbacks add to the list from another
        // thread.
        synchronized (calls) {
            return calls.size();
        }
    }

    private void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    private class Recorder implements ChatService.Listener {
        @Override public void onConnectResult(int retval) { record("connect " + retval); }
        @Override public void onGetChatMessages(List<String> list) { record("messages " + list); }
        @Override public void onGetStreamInfo(String sn) { record("stream " + sn); }
        @Override public void onSetShowBox(int ret) { record("showBox " + ret); }
        @Override public void onSendMsg(String msg) { record("sendMsg " + msg); }
        @Override public void onParticipantLeft(int uid, String msg) { record("left " + uid); }
        @Override public void onParticipantJoined(int uid, String msg) { record("joined " + uid + " " + msg); }
        @Override public void onUserExist(int uid) { record("userExist " + uid); }
        @Override public void onForceClose() { record("forceClose"); }
        @Override public void onLiveEnd() { record("liveEnd"); }
        @Override public void onSocketException() { record("socketException"); }
    }
}
