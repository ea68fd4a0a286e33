// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 command (invoke): name, transaction id, arguments.
package packets;

import amf.AmfData;
import amf.AmfNumber;
import amf.AmfString;

import chat2.ChunkState;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Command extends VariableBodyRtmpPacket {
    private final String commandName;
    private final int transactionId;

    public Command(String commandName, int transactionId, ChunkState channelInfo) {
        // channelInfo is ignored here. In SimpleRtmp it picks between a full header and a relative
        // one, a choice this stub's RtmpPacket.writeTo makes from the header last sent instead.
        super(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0));
        this.commandName = commandName;
        this.transactionId = transactionId;
    }

    /** The command read from a message body: its name, its transaction id, then its arguments. */
    public Command(DataInputStream body) throws IOException {
        super(new RtmpHeader(RtmpHeader.MessageType.COMMAND_AMF0));
        commandName = ((AmfString) AmfData.read(body)).getValue();
        transactionId = (int) ((AmfNumber) AmfData.read(body)).getValue();
        while (body.available() > 0) {
            addData(AmfData.read(body));
        }
    }

    public String getCommandName() {
        return commandName;
    }

    public int getTransactionId() {
        return transactionId;
    }

    @Override
    protected void writeBody(DataOutputStream out) throws IOException {
        new AmfString(commandName).writeTo(out);
        new AmfNumber(transactionId).writeTo(out);
        for (AmfData value : getData()) {
            value.writeTo(out);
        }
    }

    @Override
    public String toString() {
        return "Command " + commandName + " #" + transactionId + " " + getData().size() + " values";
    }
}
