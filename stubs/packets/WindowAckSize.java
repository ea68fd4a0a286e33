// Stand-in for SimpleRtmp (the app's repackaged copy): the window acknowledgement size message.
package packets;

import chat2.ChunkState;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.DataOutputStream;
import java.io.IOException;

public class WindowAckSize extends RtmpPacket {
    private final int acknowledgementWindowSize;

    public WindowAckSize(int acknowledgementWindowSize, ChunkState channelInfo) {
        // channelInfo is ignored here, where SimpleRtmp picks the header type from it.
        super(new RtmpHeader(RtmpHeader.MessageType.WINDOW_ACKNOWLEDGEMENT_SIZE));
        this.acknowledgementWindowSize = acknowledgementWindowSize;
    }

    public int getAcknowledgementWindowSize() {
        return acknowledgementWindowSize;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        out.writeInt(acknowledgementWindowSize);
    }
}
