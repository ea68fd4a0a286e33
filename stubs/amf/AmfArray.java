// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 strict array.
package amf;

import java.util.ArrayList;
import java.util.List;

public class AmfArray implements AmfData {
    private final List<AmfData> items = new ArrayList<>();

    public List<AmfData> getItems() {
        return items;
    }
}
