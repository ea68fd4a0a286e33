// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 object, properties by name.
package amf;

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
}
