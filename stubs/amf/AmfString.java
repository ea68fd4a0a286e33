// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 string.
package amf;

public class AmfString implements AmfData {
    private final String value;

    public AmfString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
