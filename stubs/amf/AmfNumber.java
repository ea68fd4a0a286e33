// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 number.
package amf;

public class AmfNumber implements AmfData {
    private final double value;

    public AmfNumber(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
