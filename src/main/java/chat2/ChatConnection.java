/*
 * Runs an RTMP-based chat session. connect() parses the URL, opens a socket and performs the
 * handshake. It then starts a reader thread, a writer and a dispatch thread, and sends the
 * 'connect' command with the caller's room and user fields. The reader hands incoming packets to
 * sendPacket(), which queues them and wakes the dispatch loop. handleRxPackets() drains that
 * queue, answers protocol control messages itself, and routes AMF0 commands through
 * handleCommand() to the Listener. Request methods wait on connectLock for the 'connect' result
 * before sending, while shutdown() and onSocketException() stop the threads, close the socket and
 * clear state through resetState().
 */
package chat2;

import android.util.Log;

import amf.AmfArray;
import amf.AmfBoolean;
import amf.AmfData;
import amf.AmfMixedArray;
import amf.AmfNull;
import amf.AmfNumber;
import amf.AmfObject;
import amf.AmfString;
import amf.AmfUndefined;

import chat.ChatService;

import com.SimpleRtmp.rtmp.packets.UserControl;

import packets.Abort;
import packets.Acknowledgement;
import packets.Command;
import packets.Handshake;
import packets.RtmpPacket;
import packets.VariableBodyRtmpPacket;
import packets.WindowAckSize;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatConnection implements ChatService, PacketRxHandler {

    public static final String TAG = "ChatConnection";

    /**
     * Filled by the reader thread through sendPacket() and drained by the dispatch thread; the
     * concurrent queue lets both sides use it without holding queueLock.
     */
    public final ConcurrentLinkedQueue<RtmpPacket> pendingPackets = new ConcurrentLinkedQueue<RtmpPacket>();
    /**
     * Used only for wait/notify: the dispatch loop waits on it for up to 500 ms, and sendPacket()
     * and shutdown() notify it so new packets are seen without waiting out the full delay.
     */
    public final Object queueLock = new Object();
    /**
     * Request methods wait on this monitor until the '_result' for 'connect' arrives;
     * handleCommand() calls notifyAll on it after setting fullyConnected.
     */
    public final Object connectLock = new Object();

    /**
     * Regular expression for parsing RTMP URLs.
     * Format: rtmp://host[:port]/[application/[streamName]]
     */
    public static final Pattern RTMP_URL_PATTERN = Pattern.compile(
            "^rtmp://([^/:]+)(:(\\d+))*/(([^/]+)(/(.*))?)*$");

    /**
     * Chunk-stream state and invoked-command lookup shared by the reader, the writer and this
     * class; a new instance is created on every connect().
     */
    public SessionInfo session;
    public ReadThread reader;
    public UserSession writer;

    public Socket socket;
    /**
     * Set once the handshake succeeds and cleared by resetState(); the dispatch loop runs only
     * while it is true.
     */
    public volatile boolean connected = false;
    /**
     * Becomes true only when the server answers the 'connect' invoke with '_result';
     * waitForConnected() skips its wait when it is already set.
     */
    public volatile boolean fullyConnected = false;
    public AtomicInteger ackCounter = new AtomicInteger(0);

    // Connection params configured with connect():
    public int invokeId = 0;
    public String swfUrl;
    public String tcUrl;
    public String appName;
    public ChatService.Listener listener;

    public ChatConnection(ChatService.Listener listener){
        this.listener = listener;
    }

    @Override
    public void connect(String fmsUrl,int liveId,String userSessionId,int time,String sign,String token,int peerId,String nickname,String pic,String avatar,String ratio) throws IOException {
        // Parse URL first
        Matcher matcher = RTMP_URL_PATTERN.matcher(fmsUrl);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid RTMP URL. Must be in format: "
                    + "rtmp://host[:port]/application[/streamName]. Current url: " + fmsUrl);
        }

        tcUrl = fmsUrl;
        swfUrl ="http://static.videochat.example/ivp/flash/ivp_video_1.0.10_v5159.swf?v2";

        String host = matcher.group(1);
        int port;
        String portStr = matcher.group(3);
        if (portStr != null) {
            port = Integer.parseInt(portStr);
        } else {
            port = 1935; // The default RTMP port
        }
        // Group 4 is the whole remaining path, so a stream name is kept inside the app name, and
        // it is null when nothing follows the slash.
        appName = matcher.group(4);
        Log.d(TAG, "tcUrl: "+tcUrl);
        // A fresh SessionInfo per connection, so chunk states from an earlier session are not
        // reused.
        session = new SessionInfo();
        Log.d(TAG, "connect() called. Host: " + host
                + ", port: " + port
                + ", appName: " + appName);
        socket = new Socket();
        InetSocketAddress socketAddress = new InetSocketAddress(host, port);
        // Times out after 3000 ms; the exception leaves connected false and no threads started.
        socket.connect(socketAddress, 3000);
        BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream());
        BufferedOutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());

        Log.d(TAG, "connect(): socket connection established, doing handhake...");
        // The handshake must finish before ReadThread starts, because both read from the same
        // buffered input stream.
        performHandshake(inputStream, outputStream);
        // Must be set before the dispatch thread starts, otherwise handleRxPackets() sees false
        // and returns at once.
        connected = true;
        Log.d(TAG, "connect(): handshake done");
        reader = new ReadThread(this.session, inputStream, this);
        writer = new UserSession(this.session, outputStream);
        reader.start();
        writer.start();
        // Dispatch thread; an IOException from the loop is only logged, and the thread then ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "starting main rx handler loop");
                    runRxLoop(ChatConnection.this);
                } catch (IOException ex) {
                    Logger.getLogger(ChatConnection.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }).start();
        // Arguments are remapped by position: peerId becomes protoVer and pic becomes labelList.
        // Because chatConnect() writes avatars before ratio, the server receives nickname, pic,
        // avatar, ratio in that order.
        chatConnect(liveId,userSessionId,time, sign,token, peerId,nickname,pic,ratio,avatar);
    }
    /**
     * Builds the 'connect' invoke on chunk stream 3 with message stream 0 and transaction id 1. A
     * single AMF object carries app, type, flashVer, swfUrl and tcUrl, and the positional values
     * follow it in the exact order the server expects. The reply is matched by transaction id in
     * handleCommand().
     */
    private void chatConnect(int roomId,String userId,int time,String sign, String sessionToken, int protoVer,String nickname,String labelList,String ratio,String avatars) {
        // Restarts the shared clock behind ChunkState.elapsedMs(), so timestamps for this session
        // count from here.
        ChunkState.resetStartTime();
        // Build RTMP 'connect' invoke
        Log.d(TAG, "chatConnect(): Building 'connect' invoke packet");

        ChunkState cs = session.getChunkStreamInfo(ChunkState.CSID_3);
        Command command = new Command("connect", 1, cs);
        command.getHeader().setMessageStreamId(0);
        AmfObject params = new AmfObject();
        params.setProperty("app", appName);
        params.setProperty("type", "nonprivate");
        params.setProperty("flashVer", "VIDEOCHAT_NATIVE 1,0,0,0");
        params.setProperty("swfUrl", swfUrl);
        params.setProperty("tcUrl", tcUrl);
        command.addData(params);
        command.addNumber(roomId);
        command.addString(userId);
        command.addNumber(time);
        command.addString(sign);
        command.addString(sessionToken);
        command.addNumber(protoVer);
        command.addString(nickname);
        command.addString(labelList);
        command.addString(avatars);
        command.addString(ratio);
        writer.send(command);
    }

    /**
     * Follows the RTMP handshake order. C0 and C1 are flushed together because the server replies
     * only after receiving them. S0 and S1 are read next, C2 is sent in answer to S1, and S2 is
     * read last.
     */
    private void performHandshake(InputStream in,
                                  OutputStream out) throws IOException {
        Handshake handshake = new Handshake();
        handshake.writeC0(out);
        handshake.writeC1(out);
        out.flush();
        handshake.readS0(in);
        handshake.readS1(in);
        handshake.writeC2(out);
        handshake.readS2(in);
    }
    /**
     * Stops threads and closes the socket only while connected, but always clears state. The
     * notify wakes the dispatch loop, which exits on its next check of connected, within 500 ms
     * after resetState().
     */
    @Override
    public void shutdown() {
        if (connected) {
            reader.shutdown();
            writer.shutdown();

            pendingPackets.clear();
            synchronized (queueLock) {
                queueLock.notify();
            }
            if (socket != null) {
                try {
                    socket.close();
                    socket = null;
                    Log.d(TAG, "socket closed");
                } catch (IOException ex) {
                    Log.e(TAG, "shutdown(): failed to close socket" + ex);
                }
            }
        }
        resetState();
    }

    private void resetState() {
        connected = false;
        fullyConnected = false;
        tcUrl = null;
        swfUrl = null;
        appName = null;
        invokeId = 0;
        ackCounter.set(0);
    }

    public static void runRxLoop(ChatConnection connection) throws IOException {
        connection.handleRxPackets();
    }

    /**
     * Drains every queued packet, then waits on queueLock for up to 500 ms. The timeout bounds how
     * long a missed notify or a cleared connected flag goes unnoticed. Packets still queued when
     * connected turns false are not handled.
     */
    private void handleRxPackets() throws IOException {
        RtmpPacket rtmpPacket = null;

        while (connected) {
            while (!pendingPackets.isEmpty()) {
                // handle next packet
                rtmpPacket = pendingPackets.poll();
                // shutdown() may clear the queue from another thread between isEmpty() and poll(),
                // so poll() can return null here.
                if (rtmpPacket == null) continue;
                switch (rtmpPacket.getHeader().getMessageType()) {
                    case ABORT:
                        // Discards the partly assembled payload of the aborted chunk stream so its
                        // next chunk starts a new message.
                        session.getChunkStreamInfo(((Abort) rtmpPacket).getChunkStreamId()).reset();
                        break;
                    case USER_CONTROL_MESSAGE:
                        UserControl ping = (UserControl) rtmpPacket;
                        switch (ping.getType()) {
                            case PING_REQUEST:
                                // The pong goes out on chunk stream 2, the same stream used for
                                // the other control replies below.
                                ChunkState channelState = session.getChunkStreamInfo(ChunkState.CSID_2);
                                Log.d(TAG, "Sending PONG reply..");
                                UserControl pong = new UserControl(ping, channelState);
                                writer.send(pong);
                                break;
                            // STREAM_EOF is only logged; other user-control types get no action.
                            case STREAM_EOF:
                                Log.i(TAG, "Stream EOF reached, closing RTMP writer...");
                                break;
                        }
                        break;
                    case WINDOW_ACKNOWLEDGEMENT_SIZE:
                        WindowAckSize windowAckSize = (WindowAckSize) rtmpPacket;
                        Log.d(TAG, "Setting acknowledgement window size: " + windowAckSize.getAcknowledgementWindowSize());
                        session.setAcknowledgmentWindowSize(windowAckSize.getAcknowledgementWindowSize());
                        // The acknowledgement window size is also applied as the socket's send
                        // buffer size.
                        socket.setSendBufferSize(windowAckSize.getAcknowledgementWindowSize());
                        break;
                    case SET_PEER_BANDWIDTH:
                        // The reply carries the window size last stored from a
                        // WINDOW_ACKNOWLEDGEMENT_SIZE message, not any value read from this
                        // bandwidth packet.
                        final int acknowledgementWindowSize = session.getAcknowledgementWindowSize();
                        ChunkState channelState = session.getChunkStreamInfo(ChunkState.CSID_2);
                        Log.d(TAG, "Send acknowledgement window size: " + acknowledgementWindowSize);
                        WindowAckSize was = new WindowAckSize(acknowledgementWindowSize, channelState);
                        writer.send(was);
                        break;
                    case COMMAND_AMF0:
                        handleCommand((Command) rtmpPacket);
                        break;
                    default:
                        Log.w(TAG, " Not handling unimplemented/unknown packet of type: " + rtmpPacket.getHeader().getMessageType());
                        break;
                }
            }
            synchronized (queueLock) {
                try {
                    queueLock.wait(500);
                } catch (InterruptedException ex) {
                    Log.w(TAG, "handleRxPacketLoop: Interrupted" + ex);
                }
            }
        }
    }

    @Override
    public ChatService.Listener getListener() {
        return listener;
    }
    /**
     * '_result' and '_error' are resolved through session.takeInvokedCommand() to the name of the
     * invoke they answer. Every other name is a server call whose arguments are read at fixed
     * positions in getData(), starting at index 1 in each case. An entry of another AMF type
     * throws ClassCastException out of the dispatch loop.
     */
    private void handleCommand(Command rtmpPacket) {
        AmfObject obj;
        AmfString s;
        String nick;
        String sn;
        int uid;
        String vd;
        String command = rtmpPacket.getCommandName();
        switch (command) {
            case "_result":
                String method = session.takeInvokedCommand(rtmpPacket.getTransactionId());
                if ("connect".equals(method)) {
                    // Set before notifyAll, so a later waitForConnected() call returns without
                    // waiting.
                    fullyConnected = true;
                    synchronized (connectLock) {
                        connectLock.notifyAll();
                    }
                    listener.onConnectResult(1);
                    Log.d(TAG, "_result: 'connect'");
                } else if ("getChatMessages".contains(method)) {

                    List<String> getlist = new ArrayList<>();
                    // The mixed array holds messages under keys "0", "1" and so on. Reading stops
                    // at the first missing key: keys 0, 1 and 2 give three messages, and a gap at
                    // key 1 gives one.
                    AmfObject object = (AmfMixedArray) rtmpPacket.getData().get(1);
                    for (int i = 0; i < Integer.MAX_VALUE; i++) {
                        s = (AmfString) object.getProperty(String.valueOf(i));
                        if (s == null){
                            break;
                        }
                        getlist.add(i,s.getValue());
                        Log.d(TAG, "getChatMessages "+i+": "+s.getValue());
                    }
                    listener.onGetChatMessages(getlist);
                    Log.d(TAG, "_result: 'getChatMessages' size: " + getlist.size());

                } else if ("getStreamInfo".contains(method)){
                    Log.d(TAG, "_result: 'getStreamInfo'");

                } else if ("sendMsg".contains(method)){
                    Log.d(TAG, "_result: 'sendMsg'");
                } else if ("videoStartAndStop".contains(method)){
                    Log.d(TAG, "_result: 'videoStartAndStop'");
                }else if ("creatStream".contains(method)){
                    Log.d(TAG, "_result: 'creatStream'");
                }  else {
                    Log.w(TAG, "'_result' message received for unknown method: " + method);
                }
                break;
            // Only a failed 'connect' reaches the listener, as -1; errors for other invokes are
            // only logged.
            case "_error":
                method = session.takeInvokedCommand(rtmpPacket.getTransactionId());

                if ("connect".equals(method)) {
                    listener.onConnectResult(-1);
                }
                Log.d(TAG, "_error: 'connect'");

                break;


            case "getStreamInfo":
                nick = "";
                sn="";
                uid=0;
                vd="";
                // Index 1 is a flag. When it is true, the first object of the array at index 3
                // supplies nick, sn, uid and vd. When it is false, onGetStreamInfo still fires,
                // with sn left as "".
                if (((AmfBoolean)rtmpPacket.getData().get(1)).getValue()){
                    obj = (AmfObject) ((AmfArray)rtmpPacket.getData().get(3)).getItems().get(0);
                    nick = ((AmfString)obj.getProperty("nick")).getValue();
                    sn = ((AmfString)obj.getProperty("sn")).getValue();
                    uid =  parseUid(obj.getProperty("uid"));
                    vd = ((AmfString)obj.getProperty("vd")).getValue();
                }
                listener.onGetStreamInfo(sn);

                // Index 2 is the show-box status, truncated toward zero, so 1.0 gives 1.
                double showBoxStatus = ((AmfNumber)rtmpPacket.getData().get(2)).getValue();
                listener.onSetShowBox((int)showBoxStatus);
                Log.d(TAG, "getStreamInfo: "+ String.format(Locale.CHINA, "nick=%s, sn=%s, hostId=%d, vd=%s", nick, sn, uid, vd)+",showBoxStatus: "+(int)showBoxStatus);
                break;
            case "sendMsg":
                String msg = ((AmfString) rtmpPacket.getData().get(1)).getValue();
                if (msg != null){
                    Log.d(TAG, "receive msg: "+msg);
                    listener.onSendMsg(msg);
                }
                break;
            case "participantLeft":
                // The uid comes from index 1, and the listener always receives "" as the name. An
                // undefined value at index 2 is only logged.
                uid = parseUid(rtmpPacket.getData().get(1));
                if (rtmpPacket.getData().get(2) instanceof AmfUndefined) {
                    Log.e(TAG, "participantLeft crash:" + uid);
                }
                listener.onParticipantLeft(uid, "");
                Log.d(TAG, "participantLeft uid: " + uid);
                break;
            case "participantJoined":
                uid = parseUid(rtmpPacket.getData().get(1));
                s = (AmfString) rtmpPacket.getData().get(2);
                listener.onParticipantJoined(uid , s.getValue());
                Log.d(TAG, "participantJoined uid: " + uid + "," + s.getValue());
                break;
            case "userExist":
                uid = parseUid(rtmpPacket.getData().get(1));
                listener.onUserExist(uid);
                Log.d(TAG, "userExist uid: " + uid);
                break;
            case "forceClose":
                listener.onForceClose();
                break;
            case "videoStartAndStop":
                // Index 2 is the operation: only "stopBroad" notifies the listener, "startBroad"
                // is logged, and any other value is ignored.
                s = (AmfString) rtmpPacket.getData().get(2);
                if (s.getValue().equals("startBroad")) {
                    Log.d(TAG, "videoStartAndStop: startBroad");
                }
                else if (s.getValue().equals("stopBroad")) {
                    listener.onLiveEnd();
                    Log.d(TAG, "videoStartAndStop: stopBroad");
                }
                break;
            case "creatStream":
                // The first object of the array at index 1 supplies sn, which is reported through
                // the same onGetStreamInfo callback used by getStreamInfo.
                AmfArray arr = (AmfArray) rtmpPacket.getData().get(1);
                AmfObject mixed = (AmfObject) arr.getItems().get(0);
                sn = ((AmfString) mixed.getProperty("sn")).getValue();
                listener.onGetStreamInfo(sn);

                Log.d(TAG, "creatStream:" + ", sn:" + sn);
                break;
            case "close":
                Log.d(TAG, "close: connect chat service failed");
                break;

            case "setShowBox":
                // Index 1 carries the flag as a number, truncated to int before reaching the
                // listener.
                double hasShowBox = ((AmfNumber)rtmpPacket.getData().get(1)).getValue();
                listener.onSetShowBox((int)hasShowBox);
                break;
            default:
                Log.e(TAG, "Unknown/unhandled server invoke: " + rtmpPacket);
        }
    }

    /**
     * Accepts a number or a string and returns 0 when no int can be parsed. Numbers go through
     * BigDecimal.toPlainString() to avoid exponent notation: 1.0E7 becomes "10000000" and parses,
     * while 12.5 gives "12.5" and falls back to 0. NaN, values beyond the int range and any other
     * AMF type also yield 0.
     */
    private int parseUid(AmfData uid) {
        String sUid = "";
        if (uid instanceof AmfNumber) {
            AmfNumber d_uid = (AmfNumber) uid;
            double d = d_uid.getValue();
            if (!Double.isNaN(d)) {
                sUid = new BigDecimal(d).toPlainString();
            } else {
                Log.w(TAG, "got invalidate uid");
            }
        } else {
            if (uid instanceof AmfString) {
                AmfString s_uid = (AmfString) uid;
                sUid = s_uid.getValue();
            } else {
                Log.e(TAG, "getuid class error");
            }
        }
        if (!sUid.isEmpty()) {
            try {
                return Integer.parseInt(sUid);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
    /**
     * Waits once for up to 5000 ms and does not recheck the flag, so it returns after the timeout
     * even without a connect result. The caller sends its invoke either way, and an interrupt
     * simply ends the wait.
     */
    private void waitForConnected (){
        if (!fullyConnected) {
            synchronized (connectLock) {
                try {
                    Log.d(TAG, "waiting chat service fully connected");
                    this.connectLock.wait(5000L);
                } catch (InterruptedException e) {
                }
            }
        }
    }
    @Override
    public void getMessage(){
        waitForConnected();
        // Takes no arguments; each request pre-increments invokeId for its transaction id.
        Command invoke = new Command("getChatMessages", ++invokeId, session.getChunkStreamInfo(ChunkState.CSID_3));
        writer.send(invoke);
    }
    @Override
    public void notifyWindowAckRequired2(int bytesRead) {
        Log.i(TAG, "notifyWindowAckRequired() called");
        // Acknowledges the given byte count through the writer.
        writer.send(new Acknowledgement(bytesRead));
    }
    /**
     * A null packet is not queued, but the loop is still woken.
     */
    @Override
    public void sendPacket(RtmpPacket rtmpPacket) {
        if (rtmpPacket != null) {
            pendingPackets.add(rtmpPacket);
        }
        synchronized (queueLock) {
            queueLock.notify();
        }
    }
    @Override
    public void onSocketException(int i) {
        Log.d(TAG, "socket expetion"+i);
        if (reader != null){
            reader.halt();
        }
        if (writer != null){
            writer.shutdown();
        }
        if (socket != null && socket.isConnected()) {
            try {
                socket.close();
                socket = null;
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        resetState();
        listener.onSocketException();

    }

    @Override
    public void createStream(String liveId,String userId){
        waitForConnected();
        // Arguments are a null command object, liveId, userId and a constant "0".
        VariableBodyRtmpPacket invoke = new Command("creatStream", ++invokeId, session.getChunkStreamInfo(ChunkState.CSID_3));
        invoke.addData(new AmfNull());
        invoke.addString(liveId);
        invoke.addString(userId);
        invoke.addString("0");
        writer.send(invoke);
    }


    @Override
    public void sendVideoStartStop(String userId,String liveId,String ops){
        waitForConnected();
       // Arguments are a null command object, userId, liveId, the constants "1" and "0", and
       // finally ops.
       VariableBodyRtmpPacket invoke = new Command("videoStartAndStop", ++invokeId, session.getChunkStreamInfo(ChunkState.CSID_3));
        invoke.addData(new AmfNull());
        invoke.addString(userId);
        invoke.addString(liveId);
        invoke.addString("1");
        invoke.addString("0");
        invoke.addString(ops);
        writer.send(invoke);
    }

    @Override
    public void requestStreamInfo(int liveId){
        waitForConnected();
        // Sends a null command object followed by liveId, written with addInt rather than
        // addNumber.
        VariableBodyRtmpPacket invoke = new Command("getStreamInfo", ++invokeId, session.getChunkStreamInfo(ChunkState.CSID_3));
        invoke.addData(new AmfNull());
        invoke.addInt(liveId);
        writer.send(invoke);
    }
}
