// Stand-in for SimpleRtmp (the app's repackaged copy): a user control message (ping, pong, stream EOF).
package com.SimpleRtmp.rtmp.packets;

import chat2.ChunkState;
import packets.RtmpPacket;

public class UserControl extends RtmpPacket {

    public enum Type {
        STREAM_EOF,
        PING_REQUEST,
        PONG_REPLY
    }

    private final Type type;

    public UserControl(Type type) {
        super(new RtmpHeader(RtmpHeader.MessageType.USER_CONTROL_MESSAGE));
        this.type = type;
    }

    /** The reply to a ping request. */
    public UserControl(UserControl replyToPing, ChunkState channelInfo) {
        this(Type.PONG_REPLY);
    }

    public Type getType() {
        return type;
    }
}
