/*
 * Stands in for the chat server's RTMP side (the chat of the phone rooms, of wulin and of the host's broadcast), on
 * 127.0.0.1: it takes the handshake (C0 C1, then S0 S1 S2, then C2), announces its window, peer bandwidth and chunk
 * size, answers connect (joining the connection to the room its tcUrl ends with) and getChatMessages (the room's
 * sendMsg lines so far) with _result, and invokes the server commands a run pushes to a room (sendMsg,
 * participantJoined...) on every connection of that room. The RTMP codec is the SimpleRtmp stand-in's.
 */
package loopback;

import amf.AmfData;
import amf.AmfMixedArray;
import amf.AmfNull;
import amf.AmfObject;
import amf.AmfString;

import chat2.PacketRxHandler;
import chat2.ReadThread;
import chat2.SessionInfo;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;
import com.SimpleRtmp.rtmp.packets.UserControl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import packets.Acknowledgement;
import packets.Command;
import packets.RtmpPacket;
import packets.SetPeerBandwidth;
import packets.WindowAckSize;

public class RtmpChatServer {
    static final int WINDOW = 2500000;
    static final int CHUNK_SIZE = 4096;

    public final ServerSocket serverSocket;
    public final Map<String, Set<Connection>> rooms = new ConcurrentHashMap<>();
    public final Map<String, List<String>> lines = new ConcurrentHashMap<>();
    /** The rooms whose history (getChatMessages) was answered: lines pushed after that come only live. */
    public final Set<String> historyAnswered = ConcurrentHashMap.newKeySet();

    RtmpChatServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Connection connection = new Connection(serverSocket.accept());
                    new Thread(connection::run, "rtmp-chat-connection").start();
                }
            } catch (IOException closed) {
                // shut down
            }
        }, "rtmp-chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** rtmp://127.0.0.1:port/chat, the chat address as the room data (messageFmsUrl) gives it. */
    public String url() {
        return "rtmp://127.0.0.1:" + serverSocket.getLocalPort() + "/chat";
    }

    /** Invokes the command (after its null command object) on every connection of the room; a sendMsg line is kept for getChatMessages. */
    public void push(String roomId, String commandName, AmfData... args) {
        if ("sendMsg".equals(commandName)) {
            room(lines, roomId, new CopyOnWriteArrayList<>()).add(((AmfString) args[0]).getValue());
        }
        for (Connection member : room(rooms, roomId, new CopyOnWriteArraySet<>())) {
            member.send(command(commandName, 0, new AmfNull(), args));
        }
    }

    void shutdown() throws IOException {
        serverSocket.close();
        for (Set<Connection> members : rooms.values()) {
            for (Connection member : members) {
                member.close();
            }
        }
    }

    static <T> T room(Map<String, T> map, String roomId, T empty) {
        T members = map.putIfAbsent(roomId, empty);
        return members == null ? empty : members;
    }

    static Command command(String name, int transactionId, AmfData first, AmfData... more) {
        Command command = new Command(name, transactionId, null);
        command.addData(first);
        for (AmfData value : more) {
            command.addData(value);
        }
        return command;
    }

    static class SetChunkSize extends RtmpPacket {
        final int size;

        SetChunkSize(int size) {
            super(new RtmpHeader(RtmpHeader.MessageType.SET_CHUNK_SIZE));
            this.size = size;
        }

        @Override
        protected void writeBody(DataOutputStream out) throws IOException {
            out.writeInt(size);
        }
    }

    class Connection implements PacketRxHandler {
        final Socket socket;
        final SessionInfo session = new SessionInfo();
        final Map<Integer, RtmpHeader> sent = new HashMap<>();
        OutputStream out;
        int chunkSize = 128;
        String room;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new BufferedOutputStream(socket.getOutputStream());
                byte[] c0c1 = new byte[1 + 1536];
                in.readFully(c0c1);
                out.write(3);
                out.write(new byte[1536]); // S1: time and zeros
                out.write(c0c1, 1, 1536); // S2 echoes C1
                out.flush();
                in.readFully(new byte[1536]); // C2
                new ReadThread(session, in, this).run();
            } catch (IOException e) {
                close();
            }
        }

        synchronized void send(RtmpPacket packet) {
            try {
                packet.writeTo(out, chunkSize, session, sent);
                out.flush();
                if (packet instanceof SetChunkSize) {
                    chunkSize = ((SetChunkSize) packet).size;
                }
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public void sendPacket(RtmpPacket packet) {
            if (!(packet instanceof Command)) {
                return; // the client's window size and pong
            }
            Command command = (Command) packet;
            if ("connect".equals(command.getCommandName())) {
                String tcUrl = ((AmfString) ((AmfObject) command.getData().get(0)).getProperty("tcUrl")).getValue();
                room = tcUrl.substring(tcUrl.lastIndexOf('/') + 1);
                send(new WindowAckSize(WINDOW, null));
                send(new SetPeerBandwidth(WINDOW, 2));
                send(new SetChunkSize(CHUNK_SIZE));
                AmfObject server = new AmfObject();
                server.setProperty("fmsVer", "FMS/3,5,7,7009");
                AmfObject info = new AmfObject();
                info.setProperty("level", "status");
                info.setProperty("code", "NetConnection.Connect.Success");
                room(rooms, room, new CopyOnWriteArraySet<>()).add(this);
                send(command("_result", command.getTransactionId(), server, info));
                send(new UserControl(UserControl.Type.PING_REQUEST));
            } else if ("getChatMessages".equals(command.getCommandName())) {
                AmfMixedArray history = new AmfMixedArray();
                List<String> said = room(lines, room, new CopyOnWriteArrayList<>());
                for (int i = 0; i < said.size(); i++) {
                    history.setProperty(String.valueOf(i), said.get(i));
                }
                historyAnswered.add(room);
                send(command("_result", command.getTransactionId(), new AmfNull(), history));
            }
        }

        @Override
        public void notifyWindowAckRequired2(int numBytesRead) {
            send(new Acknowledgement(numBytesRead));
        }

        @Override
        public void onSocketException(int reason) {
            close();
        }

        void close() {
            if (room != null) {
                room(rooms, room, new CopyOnWriteArraySet<>()).remove(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
