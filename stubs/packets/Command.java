// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 command (invoke): name, transaction id, arguments.
package packets;

import chat2.ChunkState;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

public class Command extends VariableBodyRtmpPacket {
    private final String commandName;
    private final int transactionId;

    public Command(String commandName, int transactionId, ChunkState channelInfo) {
        super(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0));
        this.commandName = commandName;
        this.transactionId = transactionId;
    }

    public String getCommandName() {
        return commandName;
    }

    public int getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "Command " + commandName + " #" + transactionId + " " + getData().size() + " values";
    }
}
