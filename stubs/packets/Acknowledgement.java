// Stand-in for SimpleRtmp (the app's repackaged copy): the acknowledgement of the bytes read so far.
package packets;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.DataOutputStream;
import java.io.IOException;

public class Acknowledgement extends RtmpPacket {
    private final int sequenceNumber;

    public Acknowledgement(int numBytesReadThusFar) {
        super(new RtmpHeader(RtmpHeader.MessageType.ACKNOWLEDGEMENT));
        this.sequenceNumber = numBytesReadThusFar;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(sequenceNumber);
    }
}
