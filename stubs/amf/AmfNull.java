// Stand-in for SimpleRtmp (the app's repackaged copy): the AMF0 null value.
package amf;

import java.io.DataOutputStream;
import java.io.IOException;

public class AmfNull implements AmfData {
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(5);
    }
}
