// Stand-in for SimpleRtmp (the app's repackaged copy): an RTMP message whose body is a list of AMF0 values.
package packets;

import amf.AmfData;
import amf.AmfNumber;
import amf.AmfString;

import com.SimpleRtmp.rtmp.packets.RtmpHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class VariableBodyRtmpPacket extends RtmpPacket {
    private final List<AmfData> data = new ArrayList<>();

    public VariableBodyRtmpPacket(RtmpHeader header) {
        super(header);
    }

    public List<AmfData> getData() {
        return data;
    }

    public void addData(AmfData value) {
        data.add(value);
    }

    public void addString(String value) {
        data.add(new AmfString(value));
    }

    public void addNumber(double value) {
        data.add(new AmfNumber(value));
    }

    public void addInt(int value) {
        data.add(new AmfNumber(value));
    }
}
