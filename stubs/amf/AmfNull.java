// Stand-in for SimpleRtmp (the app's repackaged copy): the AMF0 null value.
package amf;

public class AmfNull implements AmfData {
}
