/*
 * Base observer for the SocketEvent stream. It keeps the subscription so it can be disposed, and
 * turns each event into one call of onOpen, onText, onBytes or onReconnect for subclasses to
 * override. onClose runs on completion only if an open was seen; errors just print their stack
 * trace.
 */
package net.valroza;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okio.ByteString;

import app.util.Logger2;

import okhttp3.WebSocket;

public abstract class StatsReporter implements Observer<SocketEvent> {

    public Disposable disposable;
    /**
     * Set by the first open event and never cleared.
     */
    public boolean hasOpened;

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public final void onNext(@NonNull SocketEvent event) {
        // The checks run in this order and the first match wins, so an event that is open and has
        // text triggers only onOpen. An event with none of the four set is ignored.
        if(event.isOpen()) {
            hasOpened = true;
            onOpen(event.getWebSocket());
        } else if (event.getText() != null) {
            onText(event.getText());
        } else if (event.getBytes() != null) {
            onBytes(event.getBytes());
        } else if (event.isReconnect()){
            onReconnect();
        }
    }

    @Override
    public final void onComplete() {
        // A stream that completes before any socket opened produces no onClose.
        if(hasOpened) {
            onClose();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void onOpen(@NonNull WebSocket webSocket) {

    }

    public void onText(@NonNull String text) {

    }

    public void onBytes(@NonNull ByteString bytes) {

    }

    public void onReconnect() {
        Logger2.debug("WebSocket reconnect...");
    }

    public void onClose() {
        Logger2.debug("WebSocket onClose...");
    }
}
