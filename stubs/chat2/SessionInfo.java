// Stand-in for SimpleRtmp (the app's repackaged copy, io.RtmpSessionInfo): the chunk streams of one
// connection, the acknowledgement window and the commands sent by transaction id.
package chat2;

import java.util.HashMap;
import java.util.Map;

public class SessionInfo {
    private final Map<Integer, ChunkState> chunkChannels = new HashMap<>();
    private final Map<Integer, String> invokedMethods = new HashMap<>();
    private int acknowledgementWindowSize = Integer.MAX_VALUE;

    public synchronized ChunkState getChunkStreamInfo(int chunkStreamId) {
        ChunkState chunkState = chunkChannels.get(chunkStreamId);
        if (chunkState == null) {
            chunkState = new ChunkState();
            chunkChannels.put(chunkStreamId, chunkState);
        }
        return chunkState;
    }

    public synchronized void addInvokedCommand(int transactionId, String commandName) {
        invokedMethods.put(transactionId, commandName);
    }

    public synchronized String takeInvokedCommand(int transactionId) {
        return invokedMethods.remove(transactionId);
    }

    public int getAcknowledgementWindowSize() {
        return acknowledgementWindowSize;
    }

    public void setAcknowledgmentWindowSize(int acknowledgementWindowSize) {
        this.acknowledgementWindowSize = acknowledgementWindowSize;
    }
}
