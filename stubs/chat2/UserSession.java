// Stand-in for SimpleRtmp (the app's repackaged copy, io.WriteThread): the writer thread of a connection.
// It notes each command under its transaction id, so that the reply can be matched; it writes no RTMP chunks.
package chat2;

import java.io.OutputStream;

import packets.Command;
import packets.RtmpPacket;

public class UserSession extends Thread {
    private final SessionInfo session;
    private volatile boolean active = true;

    public UserSession(SessionInfo session, OutputStream out) {
        super("chat2-writer");
        this.session = session;
    }

    public void send(RtmpPacket packet) {
        if (active && packet instanceof Command) {
            Command command = (Command) packet;
            session.addInvokedCommand(command.getTransactionId(), command.getCommandName());
        }
    }

    public void shutdown() {
        active = false;
    }
}
