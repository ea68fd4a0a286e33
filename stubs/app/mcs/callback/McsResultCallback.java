// Stand-in for the OPPO/HeyTap mcs SDK internals (the app's copy in app.mcs): the consumer of a request's
// result (only named as a parameter type).
package app.mcs.callback;

public interface McsResultCallback {
}
