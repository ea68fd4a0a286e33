// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 value, written as its type marker and its data.
package amf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface AmfData {
    void writeTo(DataOutputStream out) throws IOException;

    /** Reads one AMF0 value: its type marker, then the value. */
    static AmfData read(DataInputStream in) throws IOException {
        int marker = in.readUnsignedByte();
        switch (marker) {
            case 0:
                return new AmfNumber(in.readDouble());
            case 1:
                return new AmfBoolean(in.readBoolean());
            case 2:
                return new AmfString(AmfString.readText(in));
            case 3:
                AmfObject object = new AmfObject();
                object.readProperties(in);
                return object;
            case 5:
                return new AmfNull();
            case 6:
                return new AmfUndefined();
            case 8:
                in.readInt(); // the count, which the end marker makes redundant
                AmfMixedArray mixed = new AmfMixedArray();
                mixed.readProperties(in);
                return mixed;
            case 10:
                AmfArray array = new AmfArray();
                for (long count = in.readInt() & 0xFFFFFFFFL; count > 0; count--) {
                    array.getItems().add(read(in));
                }
                return array;
            default:
                throw new IOException("AMF0 type marker " + marker + " is not read");
        }
    }
}
