/*
 * Mutable event passed along the WebSocket stream. Each instance is built in one of four shapes:
 * open with its socket, received text, received bytes, or a reconnect marker that has no socket.
 */
package net.valroza;

import okio.ByteString;

import okhttp3.WebSocket;

public class SocketEvent {

    public boolean open;
    public boolean reconnect;
    public WebSocket webSocket;
    public String text;
    public ByteString bytes;

    public SocketEvent() {

    }

    /**
     * Socket, text and bytes all stay null, so StatsReporter's checks fall through to the
     * reconnect branch.
     */
    public static SocketEvent createReconnect() {
        SocketEvent event = new SocketEvent();
        event.reconnect = true;
        return event;
    }

    public SocketEvent(WebSocket webSocket, boolean open) {
        this.webSocket = webSocket;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public ByteString getBytes() {
        return bytes;
    }

    public void setBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    /**
     * Here open stays false, and text holds the message the socket received.
     */
    public SocketEvent(WebSocket webSocket, String text) {
        this.webSocket = webSocket;
        this.text = text;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public SocketEvent(WebSocket webSocket, ByteString bytes) {
        this.webSocket = webSocket;
        this.bytes = bytes;
    }
}
