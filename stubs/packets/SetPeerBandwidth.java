// Stand-in for SimpleRtmp (the app's repackaged copy): the set peer bandwidth message (window size, limit type).
package packets;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.DataOutputStream;
import java.io.IOException;

public class SetPeerBandwidth extends RtmpPacket {
    private final int acknowledgementWindowSize;
    private final int limitType;

    public SetPeerBandwidth(int acknowledgementWindowSize, int limitType) {
        super(new RtmpHeader(RtmpHeader.MessageType.SET_PEER_BANDWIDTH));
        this.acknowledgementWindowSize = acknowledgementWindowSize;
        this.limitType = limitType;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(acknowledgementWindowSize);
        out.writeByte(limitType);
    }
}
