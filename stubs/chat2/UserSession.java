// Stand-in for SimpleRtmp (the app's repackaged copy, io.WriteThread): the writer thread of a connection.
// It notes each command under its transaction id, so that the reply can be matched, and writes the packets
// sent to it in order as RTMP chunks of 128 bytes (the chunk size, which this side never changes).
package chat2;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import packets.Command;
import packets.RtmpPacket;

public class UserSession extends Thread {
    private static final int CHUNK_SIZE = 128;
    private final SessionInfo session;
    private final OutputStream out;
    private final BlockingQueue<RtmpPacket> queue = new LinkedBlockingQueue<>();
    private final Map<Integer, RtmpHeader> sent = new HashMap<>();
    private volatile boolean active = true;

    public UserSession(SessionInfo session, OutputStream out) {
        super("chat2-writer");
        this.session = session;
        this.out = out;
    }

    public void send(RtmpPacket packet) {
        if (active) {
            if (packet instanceof Command) {
                Command command = (Command) packet;
                session.addInvokedCommand(command.getTransactionId(), command.getCommandName());
            }
            queue.add(packet);
        }
    }

    @Override
    public void run() {
        try {
            while (active) {
                RtmpPacket packet = queue.take();
                packet.writeTo(out, CHUNK_SIZE, session, sent);
                if (queue.isEmpty()) {
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException ignored) {
            // shut down, or the socket closed: the reader reports a lost connection
        }
    }

    public void shutdown() {
        active = false;
        interrupt();
    }
}
