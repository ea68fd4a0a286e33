// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 ECMA array (keyed like an object, after a count).
package amf;

import java.io.DataOutputStream;
import java.io.IOException;

public class AmfMixedArray extends AmfObject {
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(8);
        out.writeInt(properties.size());
        writeProperties(out);
    }
}
