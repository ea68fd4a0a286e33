// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 boolean.
package amf;

public class AmfBoolean implements AmfData {
    private final boolean value;

    public AmfBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
