// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP chunk header, just the message type,
// the payload length and the message stream id.
package com.SimpleRtmp.rtmp.packets;

public class RtmpHeader {

    public enum MessageType {
        ABORT,
        ACKNOWLEDGEMENT,
        USER_CONTROL_MESSAGE,
        WINDOW_ACKNOWLEDGEMENT_SIZE,
        SET_PEER_BANDWIDTH,
        COMMAND_AMF0
    }

    private final MessageType messageType;
    private int packetLength;
    private int messageStreamId;

    public RtmpHeader(MessageType messageType) {
        this.messageType = messageType;
    }

    public RtmpHeader(MessageType messageType, int packetLength) {
        this.messageType = messageType;
        this.packetLength = packetLength;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public void setMessageStreamId(int messageStreamId) {
        this.messageStreamId = messageStreamId;
    }
}
