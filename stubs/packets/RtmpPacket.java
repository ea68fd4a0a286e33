// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP message with its header.
package packets;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

public abstract class RtmpPacket {
    private final RtmpHeader header;

    public RtmpPacket(RtmpHeader header) {
        this.header = header;
    }

    public RtmpHeader getHeader() {
        return header;
    }
}
