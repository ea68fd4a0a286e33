// Stand-in for SimpleRtmp (the app's repackaged copy): an AMF0 ECMA array (keyed like an object).
package amf;

public class AmfMixedArray extends AmfObject {
}
