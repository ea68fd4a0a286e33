/*
 * Single no-argument callback, onNewPrivateMessageReceived, which returns nothing.
 */
package app.listener;

public interface EventBusUser {
    public void onNewPrivateMessageReceived();
}
