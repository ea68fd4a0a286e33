// Stand-in for SimpleRtmp (the app's repackaged copy): the AMF0 undefined value.
package amf;

import java.io.DataOutputStream;
import java.io.IOException;

public class AmfUndefined implements AmfData {
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(6);
    }
}
