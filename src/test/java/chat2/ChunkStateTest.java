/*
 * Checks how ChunkState reads a packet's payload in chunks. A header announces the payload length.
 * Each readPayload call reads at most one chunk of the given size and returns true once the whole
 * length has been read. A short stream and a zero chunk size are both expected to fail.
 */
package chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

/** A chunk stream reads one chunk per call until the packet's length is in. */
public class ChunkStateTest {

    @Test
    public void readsOneChunkPerCallUntilThePacketIsComplete() throws IOException {
        ChunkState chunkState = new ChunkState();
        chunkState.setHeader(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0, 300));
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[400]);

        // The header declares 300 bytes and the chunk size is 128, so calls read 128, then 128
        // (256 in all), then the last 44, and only the third call returns true.
        assertFalse(chunkState.readPayload(in, 128));
        assertFalse(chunkState.readPayload(in, 128));
        assertTrue(chunkState.readPayload(in, 128));
        // Only the 300 announced bytes are consumed from the 400-byte stream, leaving 100 for
        // whatever follows the packet.
        assertEquals(100, in.available());
        assertEquals(300, chunkState.takePayloadStream().available());
        // takePayloadStream hands over the collected bytes and leaves the buffer empty, so the
        // next packet on this chunk stream starts from zero.
        assertEquals(0, chunkState.payload.size());
    }

    @Test(expected = EOFException.class)
    public void aStreamThatEndsInsideAChunkFails() throws IOException {
        ChunkState chunkState = new ChunkState();
        chunkState.setHeader(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0, 300));
        // The stream holds 50 bytes, fewer than the first 128-byte chunk, so the read runs off the
        // end inside a chunk.
        chunkState.readPayload(new ByteArrayInputStream(new byte[50]), 128);
    }

    @Test(expected = IOException.class)
    public void aZeroChunkSizeIsRefused() throws IOException {
        ChunkState chunkState = new ChunkState();
        chunkState.setHeader(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0, 300));
        // With a chunk size of 0 no read could ever make progress toward the 300 bytes, and the
        // call is expected to throw instead.
        chunkState.readPayload(new ByteArrayInputStream(new byte[400]), 0);
    }
}
