// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP chunk header: the basic header (chunk type and
// chunk stream id) and the message header of type 0 (timestamp, length, type id, stream id), 1 (timestamp delta,
// length, type id), 2 (timestamp delta) or 3 (nothing), with the extended timestamp when the field is 0xFFFFFF.
package com.SimpleRtmp.rtmp.packets;

import chat2.ChunkState;
import chat2.SessionInfo;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RtmpHeader {

    public enum MessageType {
        SET_CHUNK_SIZE(1),
        ABORT(2),
        ACKNOWLEDGEMENT(3),
        USER_CONTROL_MESSAGE(4),
        WINDOW_ACKNOWLEDGEMENT_SIZE(5),
        SET_PEER_BANDWIDTH(6),
        COMMAND_AMF0(20);

        final int id;

        MessageType(int id) {
            this.id = id;
        }

        /** The type of a message type id; null for one a chat connection does not read (audio, video, data...). */
        static MessageType of(int id) {
            for (MessageType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    private static final int EXTENDED = 0xFFFFFF;

    private MessageType messageType;
    private int typeId;
    private int chunkStreamId;
    private int absoluteTimestamp;
    private int timestamp; // the field as sent: absolute in type 0, the delta in the others
    private boolean extendedTimestamp;
    private int packetLength;
    private int messageStreamId;

    public RtmpHeader(MessageType messageType) {
        this(messageType, 0);
    }

    /** Commands go on chunk stream 3, the protocol's control messages on chunk stream 2. */
    public RtmpHeader(MessageType messageType, int packetLength) {
        this.messageType = messageType;
        this.typeId = messageType.id;
        this.packetLength = packetLength;
        this.chunkStreamId = messageType == MessageType.COMMAND_AMF0 ? ChunkState.CSID_3 : ChunkState.CSID_2;
    }

    private RtmpHeader(int chunkStreamId, RtmpHeader previous) {
        this.chunkStreamId = chunkStreamId;
        if (previous != null) {
            messageType = previous.messageType;
            typeId = previous.typeId;
            packetLength = previous.packetLength;
            messageStreamId = previous.messageStreamId;
        }
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    public int getChunkStreamId() {
        return chunkStreamId;
    }

    public void setMessageStreamId(int messageStreamId) {
        this.messageStreamId = messageStreamId;
    }

    /**
     * Reads the header of the next chunk. Types 1 to 3 take what they leave out from the chunk stream's previous
     * header; a type 3 chunk in the middle of a message is its previous header.
     */
    public static RtmpHeader readHeader(InputStream in, SessionInfo session) throws IOException {
        int basic = readByte(in);
        int type = basic >>> 6;
        int chunkStreamId = basic & 0x3F;
        if (chunkStreamId == 0) {
            chunkStreamId = 64 + readByte(in);
        } else if (chunkStreamId == 1) {
            chunkStreamId = 64 + readByte(in) + 256 * readByte(in);
        }
        ChunkState chunkState = session.getChunkStreamInfo(chunkStreamId);
        RtmpHeader previous = chunkState.getPreviousHeader();
        if (type != 0 && previous == null) {
            throw new IOException("chunk type " + type + " on chunk stream " + chunkStreamId + " before a full header");
        }
        if (type == 3 && chunkState.payload.size() > 0) {
            if (previous.extendedTimestamp) {
                readBytes(in, 4);
            }
            return previous;
        }
        RtmpHeader header = new RtmpHeader(chunkStreamId, type == 0 ? null : previous);
        header.timestamp = type == 3 ? previous.timestamp : readBytes(in, 3);
        if (type <= 1) {
            header.packetLength = readBytes(in, 3);
            header.typeId = readByte(in);
            header.messageType = MessageType.of(header.typeId);
        }
        if (type == 0) {
            header.messageStreamId = Integer.reverseBytes(readBytes(in, 4));
        }
        header.extendedTimestamp = type == 3 ? previous.extendedTimestamp : header.timestamp == EXTENDED;
        if (header.extendedTimestamp) {
            header.timestamp = readBytes(in, 4);
        }
        header.absoluteTimestamp = type == 0 ? header.timestamp : previous.absoluteTimestamp + header.timestamp;
        return header;
    }

    /**
     * Stamps the header of a message to send at the given time and picks its chunk type: 0, unless the chunk
     * stream's previous message (previousSent) was of the same message stream, then 1, or 2 when its type and
     * length are the same too.
     */
    public int stamp(int absoluteTimestamp, RtmpHeader previousSent) {
        this.absoluteTimestamp = absoluteTimestamp;
        int type = 0;
        if (previousSent != null && previousSent.messageStreamId == messageStreamId
                && Integer.compareUnsigned(absoluteTimestamp, previousSent.absoluteTimestamp) >= 0) {
            type = previousSent.typeId == typeId && previousSent.packetLength == packetLength ? 2 : 1;
        }
        timestamp = type == 0 ? absoluteTimestamp : absoluteTimestamp - previousSent.absoluteTimestamp;
        extendedTimestamp = Integer.compareUnsigned(timestamp, EXTENDED) >= 0;
        return type;
    }

    /** Writes the header as a chunk of the given type (3 for the chunks after a message's first). */
    public void writeTo(OutputStream out, int type) throws IOException {
        out.write(type << 6 | chunkStreamId);
        if (type <= 2) {
            writeBytes(out, extendedTimestamp ? EXTENDED : timestamp, 3);
        }
        if (type <= 1) {
            writeBytes(out, packetLength, 3);
            out.write(typeId);
        }
        if (type == 0) {
            writeBytes(out, Integer.reverseBytes(messageStreamId), 4);
        }
        if (extendedTimestamp) {
            writeBytes(out, timestamp, 4);
        }
    }

    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("the connection ended");
        }
        return b;
    }

    /** A big-endian number of count bytes. */
    private static int readBytes(InputStream in, int count) throws IOException {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = value << 8 | readByte(in);
        }
        return value;
    }

    private static void writeBytes(OutputStream out, int value, int count) throws IOException {
        for (int i = count - 1; i >= 0; i--) {
            out.write(value >>> (8 * i));
        }
    }
}
