/*
 * Holds per-chunk-stream state for assembling RTMP messages: current and previous headers, a
 * growing payload buffer and timing values. readPayload() appends one chunk per call until the
 * header's packet length is reached. takePayloadStream() then hands out the bytes and empties the
 * buffer, while reset() drops a partial message. elapsedMs() measures from a static start time
 * shared by every instance, and deltaMs() from each instance's own last call.
 */
package chat2;

import chat.IoUtil;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChunkState {

    public static final byte CSID_2 = (byte) 0x02;
    public static final byte CSID_3 = (byte) 0x03;
    public static final byte CSID_5 = (byte) 0x05;
    public static final byte CSID_6 = (byte) 0x06;
    public static final byte CSID_7 = (byte) 0x07;

    public static long startTimeMs;
    public RtmpHeader header;
    public RtmpHeader previousHeader;
    public ByteArrayOutputStream payload;

    public long lastTimeMs;

    public static void resetStartTime() {
        startTimeMs = System.nanoTime() / 1000000;
    }

    public ChunkState() {
        this.payload = new ByteArrayOutputStream(128 * 1024);
        this.lastTimeMs = System.nanoTime() / 1000000;
    }

    public void setHeader(RtmpHeader header) {
        this.header = header;
    }

    public RtmpHeader getPreviousHeader() {
        return previousHeader;
    }

    public ByteArrayInputStream takePayloadStream() {
        ByteArrayInputStream stream = new ByteArrayInputStream(payload.toByteArray());
        payload.reset();
        return stream;
    }

    public long elapsedMs() {
        final long now = System.nanoTime() / 1000000;
        return (now - startTimeMs);
    }

    /**
     * Returns the milliseconds since the previous call, or since construction, and moves
     * lastTimeMs forward, so two back-to-back calls give about 0.
     */
    public long deltaMs() {
        final long now = System.nanoTime() / 1000000;
        long delta = (now - lastTimeMs);
        lastTimeMs = now;
        return delta;
    }

    public RtmpHeader getHeader() {
        return header;
    }

    public boolean isType(RtmpHeader.MessageType mt) {
        return previousHeader != null && previousHeader.getMessageType() == mt;
    }

    public void setPreviousHeader(RtmpHeader previousHeader) {
        this.previousHeader = previousHeader;
    }

    /**
     * Reads at most one chunk, min(remaining, chunkSize). For a 300-byte packet with 128-byte
     * chunks the reads are 128, 128 and 44 bytes, and only the third returns true. A negative
     * length, a non-positive chunk size or a buffer already past the length throws IOException.
     */
    public boolean readPayload(final InputStream in, int chunkSize) throws IOException {
        final int packetLength = header.getPacketLength();
        if (packetLength < 0 || chunkSize <= 0 || payload.size() > packetLength) {
            throw new IOException("Invalid chunk: packet length " + packetLength
                    + ", chunk size " + chunkSize + ", bytes read " + payload.size());
        }
        // Amount of data left to read in current packet payload:
        final int remainingBytes = packetLength - payload.size();
        byte[] data = new byte[Math.min(remainingBytes, chunkSize)];
        IoUtil.readFully(in, data);
        payload.write(data);
        return payload.size() == packetLength;
    }

    public void reset() {
        payload.reset();
    }
}
