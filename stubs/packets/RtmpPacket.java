// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP message with its header, written as chunks.
package packets;

import chat2.ChunkState;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class RtmpPacket {
    private final RtmpHeader header;

    public RtmpPacket(RtmpHeader header) {
        this.header = header;
    }

    public RtmpHeader getHeader() {
        return header;
    }

    protected abstract void writeBody(DataOutputStream out) throws IOException;

    /**
     * Writes the message on its chunk stream, timed by the stream's ChunkState, in chunks of at most chunkSize
     * bytes; previousSent is the header of the message sent before on that stream (null for none).
     */
    public void writeTo(OutputStream out, int chunkSize, ChunkState chunkState, RtmpHeader previousSent) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeBody(new DataOutputStream(body));
        byte[] bytes = body.toByteArray();
        header.setPacketLength(bytes.length);
        int type = header.stamp((int) chunkState.elapsedMs(), previousSent);
        for (int offset = 0; offset == 0 || offset < bytes.length; offset += chunkSize) {
            header.writeTo(out, offset == 0 ? type : 3);
            out.write(bytes, offset, Math.min(chunkSize, bytes.length - offset));
        }
    }
}
