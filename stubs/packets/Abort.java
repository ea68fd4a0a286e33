// Stand-in for SimpleRtmp (the app's repackaged copy): the abort message, naming the chunk stream to drop.
package packets;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.DataOutputStream;
import java.io.IOException;

public class Abort extends RtmpPacket {
    private final int chunkStreamId;

    public Abort(int chunkStreamId) {
        super(new RtmpHeader(RtmpHeader.MessageType.ABORT));
        this.chunkStreamId = chunkStreamId;
    }

    public int getChunkStreamId() {
        return chunkStreamId;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(chunkStreamId);
    }
}
