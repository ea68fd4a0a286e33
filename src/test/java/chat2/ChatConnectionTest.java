package chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import amf.AmfNull;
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

import packets.Command;

/** What the chat server invokes reaches the room's listener through the connection's rx loop. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest {

    private final List<String> calls = new ArrayList<>();
    private ChatConnection connection;
    private Thread rxLoop;

    @Before
    public void startRxLoop() {
        connection = new ChatConnection(new Recorder());
        connection.session = new SessionInfo();
        connection.connected = true;
        rxLoop = new Thread(() -> {
            try {
                ChatConnection.runRxLoop(connection);
            } catch (IOException ignored) {
            }
        });
        rxLoop.start();
    }

    @After
    public void stopRxLoop() throws InterruptedException {
        connection.connected = false;
        rxLoop.join(2000);
    }

    @Test
    public void serverInvokesReachTheListener() throws InterruptedException {
        connection.sendPacket(invoke("sendMsg", new AmfString("你好")));
        connection.sendPacket(invoke("participantJoined", new AmfNumber(123456789), new AmfString("进入房间")));
        connection.sendPacket(invoke("participantJoined", new AmfNumber(1.5), new AmfString("")));
        connection.sendPacket(invoke("userExist", new AmfString("42")));
        connection.sendPacket(invoke("videoStartAndStop", new AmfString("1"), new AmfString("stopBroad")));
        awaitCalls(5);

        assertEquals("[sendMsg 你好, joined 123456789 进入房间, joined 0 , userExist 42, liveEnd]", calls.toString());
    }

    @Test
    public void theConnectReplyIsMatchedByTransactionId() throws InterruptedException {
        connection.session.addInvokedCommand(1, "connect");
        connection.session.addInvokedCommand(2, "connect");
        connection.sendPacket(new Command("_result", 1, null));
        connection.sendPacket(new Command("_error", 2, null));
        awaitCalls(2);

        assertTrue(connection.fullyConnected);
        assertEquals("[connect 1, connect -1]", calls.toString());
    }

    private static Command invoke(String name, Object... args) {
        Command command = new Command(name, 0, null);
        command.addData(new AmfNull());
        for (Object arg : args) {
            command.addData((amf.AmfData) arg);
        }
        return command;
    }

    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && size() < count; i++) {
            Thread.sleep(20);
        }
    }

    private int size() {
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
