/*
 * Declares only the Listener callbacks. Every callback except onRateChanged receives a url string.
 */
package rtmp;

/**
 * Events of the RTMP publisher of a host's live broadcast, given to its Listener.
 */
public class PushEventHandler {

    public interface Listener {
        void onRtmpStarted(String url);

        void onConnectResult(String url);

        void onChatServiceConnecting(String url);

        void onRtmpMessage(String url);

        void onRtmpStopped(String url);

        void onRtmpDisconnected(String url);

        void onRateChanged(double rate);
    }
}
