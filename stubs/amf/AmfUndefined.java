// Stand-in for SimpleRtmp (the app's repackaged copy): the AMF0 undefined value.
package amf;

public class AmfUndefined implements AmfData {
}
