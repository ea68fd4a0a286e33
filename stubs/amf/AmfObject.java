// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 object, properties by name (key, value pairs
// up to an empty key and the end marker 9).
package amf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmfObject implements AmfData {
    protected final Map<String, AmfData> properties = new LinkedHashMap<>();

    public AmfData getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, String value) {
        properties.put(key, new AmfString(value));
    }

    public void setProperty(String key, AmfData value) {
        properties.put(key, value);
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(3);
        writeProperties(out);
    }

    protected void writeProperties(DataOutputStream out) throws IOException {
        for (Map.Entry<String, AmfData> property : properties.entrySet()) {
            AmfString.writeText(out, property.getKey());
            property.getValue().writeTo(out);
        }
        AmfString.writeText(out, "");
        out.writeByte(9);
    }

    void readProperties(DataInputStream in) throws IOException {
        for (String key = AmfString.readText(in); !key.isEmpty(); key = AmfString.readText(in)) {
            properties.put(key, AmfData.read(in));
        }
        if (in.readUnsignedByte() != 9) {
            throw new IOException("AMF0 object without its end marker");
        }
    }
}
