// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 strict array.
package amf;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AmfArray implements AmfData {
    private final List<AmfData> items = new ArrayList<>();

    public List<AmfData> getItems() {
        return items;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(10);
        out.writeInt(items.size());
        for (AmfData item : items) {
            item.writeTo(out);
        }
    }
}
