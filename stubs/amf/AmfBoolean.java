// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 boolean.
package amf;

import java.io.DataOutputStream;
import java.io.IOException;

public class AmfBoolean implements AmfData {
    private final boolean value;

    public AmfBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(1);
        out.writeBoolean(value);
    }
}
