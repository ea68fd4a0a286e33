// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 string (UTF-8, after its 16-bit length).
package amf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AmfString implements AmfData {
    private final String value;

    public AmfString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(2);
        writeText(out, value);
    }

    /** The text without a marker, as strings and the keys of objects are written. */
    static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeShort(bytes.length);
        out.write(bytes);
    }

    static String readText(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedShort()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
