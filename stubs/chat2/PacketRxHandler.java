// Stand-in for SimpleRtmp (the app's repackaged copy, io.PacketRxHandler): what the read thread hands its
// packets, acknowledgement requests and socket errors to.
package chat2;

import packets.RtmpPacket;

public interface PacketRxHandler {
    void sendPacket(RtmpPacket rtmpPacket);

    void notifyWindowAckRequired2(int numBytesRead);

    void onSocketException(int reason);
}
