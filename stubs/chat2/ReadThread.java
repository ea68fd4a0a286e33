// Stand-in for SimpleRtmp (the app's repackaged copy, io.ReadThread): the reader thread of a connection.
// It reassembles the RTMP chunks of each chunk stream (its ChunkState) at the peer's chunk size, follows the
// peer's set chunk size, decodes the messages a chat connection handles (abort, user control, window
// acknowledgement size, set peer bandwidth, AMF0 command) and hands each to the handler; it asks for an
// acknowledgement when a window of bytes is read, and reports a lost connection.
package chat2;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;
import com.SimpleRtmp.rtmp.packets.UserControl;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import packets.Abort;
import packets.Command;
import packets.RtmpPacket;
import packets.SetPeerBandwidth;
import packets.WindowAckSize;

public class ReadThread extends Thread {
    private final SessionInfo session;
    private final InputStream in;
    private final PacketRxHandler handler;
    private volatile boolean active = true;
    private int chunkSize = 128;
    private long bytesRead;
    private long bytesAcknowledged;

    public ReadThread(SessionInfo session, InputStream in, PacketRxHandler handler) {
        super("chat2-reader");
        this.session = session;
        this.in = new FilterInputStream(in) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                bytesRead += b < 0 ? 0 : 1;
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = super.read(buffer, offset, length);
                bytesRead += Math.max(count, 0);
                return count;
            }
        };
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            while (active) {
                RtmpPacket packet = readPacket();
                if (packet != null) {
                    handler.sendPacket(packet);
                }
                if (bytesRead - bytesAcknowledged >= session.getAcknowledgementWindowSize()) {
                    bytesAcknowledged = bytesRead;
                    handler.notifyWindowAckRequired2((int) bytesRead);
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // the connection ended, or sent what is no RTMP
        }
        if (active) {
            handler.onSocketException(0);
        }
    }

    /** Reads one chunk; returns the message it completes, or null (more chunks to come, or nothing to hand on). */
    private RtmpPacket readPacket() throws IOException {
        RtmpHeader header = RtmpHeader.readHeader(in, session);
        ChunkState chunkState = session.getChunkStreamInfo(header.getChunkStreamId());
        chunkState.setHeader(header);
        chunkState.setPreviousHeader(header);
        if (!chunkState.readPayload(in, chunkSize)) {
            return null;
        }
        DataInputStream body = new DataInputStream(chunkState.takePayloadStream());
        if (header.getMessageType() == null) {
            return null;
        }
        switch (header.getMessageType()) {
            case SET_CHUNK_SIZE:
                chunkSize = body.readInt() & 0x7FFFFFFF;
                return null;
            case ABORT:
                return new Abort(body.readInt());
            case USER_CONTROL_MESSAGE:
                return UserControl.read(body);
            case WINDOW_ACKNOWLEDGEMENT_SIZE:
                return new WindowAckSize(body.readInt(), chunkState);
            case SET_PEER_BANDWIDTH:
                return new SetPeerBandwidth(body.readInt(), body.readUnsignedByte());
            case COMMAND_AMF0:
                return new Command(body);
            default:
                return null; // the peer's acknowledgement of what it read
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
