// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP message with its header, written as chunks.
package packets;

import chat2.SessionInfo;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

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
     * Writes the message on its chunk stream, timed by the stream's ChunkState in the session, in chunks of at most
     * chunkSize bytes; sent holds the header of the message sent last on each chunk stream, and takes this one's.
     */
    public void writeTo(OutputStream out, int chunkSize, SessionInfo session, Map<Integer, RtmpHeader> sent) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeBody(new DataOutputStream(body));
        byte[] bytes = body.toByteArray();
        header.setPacketLength(bytes.length);
        int chunkStreamId = header.getChunkStreamId();
        int type = header.stamp((int) session.getChunkStreamInfo(chunkStreamId).elapsedMs(), sent.put(chunkStreamId, header));
        for (int offset = 0; offset == 0 || offset < bytes.length; offset += chunkSize) {
            header.writeTo(out, offset == 0 ? type : 3);
            out.write(bytes, offset, Math.min(chunkSize, bytes.length - offset));
        }
    }
}
