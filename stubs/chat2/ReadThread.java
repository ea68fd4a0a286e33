// Stand-in for SimpleRtmp (the app's repackaged copy, io.ReadThread): the reader thread of a connection.
// It reads the socket until it ends, decodes no RTMP chunks, and reports a lost connection to the handler.
package chat2;

import java.io.IOException;
import java.io.InputStream;

public class ReadThread extends Thread {
    private final InputStream in;
    private final PacketRxHandler handler;
    private volatile boolean active = true;

    public ReadThread(SessionInfo session, InputStream in, PacketRxHandler handler) {
        super("chat2-reader");
        this.in = in;
        this.handler = handler;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (active && in.read(buffer) >= 0) {
                // nothing is decoded
            }
        } catch (IOException ignored) {
        }
        if (active) {
            handler.onSocketException(0);
        }
    }

    public void shutdown() {
        active = false;
        interrupt();
    }

    public void halt() {
        shutdown();
    }
}
