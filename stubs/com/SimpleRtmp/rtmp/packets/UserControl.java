// Stand-in for SimpleRtmp (the app's repackaged copy): a user control message (ping, pong, stream EOF): the
// event type, then its data (the ping's timestamp, or the stream id).
package com.SimpleRtmp.rtmp.packets;

import chat2.ChunkState;
import packets.RtmpPacket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UserControl extends RtmpPacket {

    public enum Type {
        STREAM_EOF(1),
        PING_REQUEST(6),
        PONG_REPLY(7);

        final int id;

        Type(int id) {
            this.id = id;
        }
    }

    private final Type type;
    private int eventData;

    public UserControl(Type type) {
        super(new RtmpHeader(RtmpHeader.MessageType.USER_CONTROL_MESSAGE));
        this.type = type;
    }

    /** The reply to a ping request, with the ping's timestamp. */
    public UserControl(UserControl replyToPing, ChunkState channelInfo) {
        // This stub ignores channelInfo; in SimpleRtmp it picks the chunk header type of the
        // reply.
        this(Type.PONG_REPLY);
        eventData = replyToPing.eventData;
    }

    /** The event of a message body; null for one a chat connection does not answer (stream begin, buffer length...). */
    public static UserControl read(DataInputStream body) throws IOException {
        int id = body.readUnsignedShort();
        for (Type type : Type.values()) {
            if (type.id == id) {
                UserControl event = new UserControl(type);
                event.eventData = body.readInt();
                return event;
            }
        }
        return null;
    }

    public Type getType() {
        return type;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeShort(type.id);
        out.writeInt(eventData);
    }
}
