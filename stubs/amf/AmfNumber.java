// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 number.
package amf;

import java.io.DataOutputStream;
import java.io.IOException;

public class AmfNumber implements AmfData {
    private final double value;

    public AmfNumber(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(0);
        out.writeDouble(value);
    }
}
