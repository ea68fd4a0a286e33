// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 value.
package amf;

public interface AmfData {
}
