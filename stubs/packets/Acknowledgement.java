// Stand-in for SimpleRtmp (the app's repackaged copy): the acknowledgement of the bytes read so far.
package packets;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

public class Acknowledgement extends RtmpPacket {
    private final int sequenceNumber;

    public Acknowledgement(int numBytesReadThusFar) {
        super(new RtmpHeader(RtmpHeader.MessageType.ACKNOWLEDGEMENT));
        this.sequenceNumber = numBytesReadThusFar;
    }
}
