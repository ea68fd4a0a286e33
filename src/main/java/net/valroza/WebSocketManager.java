/*
 * Keeps one shared WebSocket connection per channel URL and exposes it as an Observable of
 * SocketEvent. On first use, connect builds a stream over SocketSource, which opens the socket
 * with OkHttp and turns listener callbacks into open, text and bytes events. The stream retries on
 * IO or timeout errors, is shared among subscribers, is cached in sources, and is removed when its
 * last subscriber leaves. The sockets map holds each channel's live socket, so later subscribers
 * get an open event first. Close and failure callbacks are also posted through ApiClient by
 * sendEvent.
 */
package net.valroza;

import android.os.SystemClock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

import api.client.BaseApi;

import app.http.ApiClient;
import app.mapper.ResponseInfoMapper;
import app.observer.ErrorHandlingObserver;

import app.util.Logger2;
import app.util.Logger3;

import okio.ByteString;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {

    public static WebSocketManager INSTANCE;
    /**
     * This is the delay before a reconnect in SocketSource.subscribe, not the stream timeout given
     * to connect; the default is one second.
     */
    public long timeout = 1;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    /**
     * Ping interval applied to the client each time a socket is opened; the default is 15 seconds.
     */
    public long interval = 15;
    public TimeUnit intervalUnit = TimeUnit.SECONDS;
    public OkHttpClient client = BaseApi.getClient();
    /**
     * Counts attempts for the retry predicate. It is one field shared by every channel, and every
     * connect call resets it to zero, whether the stream is cached or not.
     */
    public int reconnectCount;

    public void setTimeout(long timeout, TimeUnit timeUnit) {
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    /**
     * Read in SocketSource.connect when the next socket opens; a socket that is already open keeps
     * its old ping interval.
     */
    public void setInterval(long interval, TimeUnit timeUnit) {
        this.interval = interval;
        this.intervalUnit = timeUnit;
    }

    /**
     * Maps a channel to its shared stream. An entry lives from the first connect until that
     * stream's upstream is disposed.
     */
    public final Map<String, Observable<SocketEvent>> sources = new ConcurrentHashMap<>();
    /**
     * Maps a channel to its current socket. The entry is written on open and removed on close,
     * failure or dispose.
     */
    public final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();

    public static WebSocketManager getInstance() {
        // Double-checked, so the lock is taken only while INSTANCE is still null.
        if (INSTANCE == null) {
            synchronized (WebSocketManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebSocketManager();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<SocketEvent> connect(String channel) {
        // Uses a 30 day stream timeout, so a TimeoutException, and with it a retry, only follows
        // thirty days with no event.
        return connect(channel, 30, TimeUnit.DAYS);
    }

    private Observable<SocketEvent> connect(String channel, long timeout, TimeUnit timeUnit) {
        Observable<SocketEvent> source = sources.get(channel);
        reconnectCount = 0;
        if (source == null) {
            // Operator order matters. timeout and retry sit below share, so one retry resubscribes
            // SocketSource and reopens the socket for all subscribers at once, and doOnDispose
            // runs only when share's last subscriber leaves.
            source = Observable.create(new SocketSource(channel))
                    .timeout(timeout, timeUnit)
                    .retry(new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) throws Exception {
                            reconnectCount++;
                            boolean retry = throwable instanceof IOException
                                    || throwable instanceof TimeoutException;
                            // Example: a first and a second IOException give counts 1 and 2 and
                            // retry. A third gives 3, and the error reaches the subscribers. Any
                            // other Throwable also increments the count and is passed on at once.
                            boolean reconnect = reconnectCount < 3 && retry;
                            Logger3.log("WebSocket reconnect times: " + reconnectCount + ", retry? " + reconnect);
                            return reconnect;
                        }
                    })
                    .doOnDispose(() -> {
                        // Clearing both maps here makes the next connect build a fresh stream and
                        // socket.
                        sources.remove(channel);
                        sockets.remove(channel);
                    })
                    .doOnNext(new Consumer<SocketEvent>() {
                        @Override
                        public void accept(SocketEvent event) throws Exception {
                            if(event.isOpen()) {
                                // Stores the socket alongside the listener's onOpen, so the map
                                // follows every open event that passes down the chain.
                                sockets.put(channel, event.getWebSocket());
                            }
                        }
                    })
                    .share()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Only the shared stream is cached; the startWith below is added per call.
            sources.put(channel, source);
        } else {
            WebSocket socket = sockets.get(channel);
            if(socket != null) {
                // share does not replay events, so a later subscriber would miss the open event
                // that already passed. A second connect on an open channel therefore first
                // receives an open event carrying the stored socket.
                source = source.startWith(new SocketEvent(socket, true));
            }
        }
        return source.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One instance exists per cached stream. Its socket field outlives each subscription, and
     * subscribe uses that to tell a resubscription from the first one.
     */
    public final class SocketSource implements ObservableOnSubscribe<SocketEvent> {

        public String channel;
        public WebSocket socket;

        public SocketSource(String channel) {
            this.channel = channel;
        }

        private void connect(final ObservableEmitter<SocketEvent> emitter) {
            // The channel string is the URL itself. A malformed one makes the builder throw inside
            // subscribe, and that error is passed on without a retry.
            Request request = new Request.Builder().url(channel).build();
            // Rebuilds the shared client with the current ping interval and stores it back, so
            // this and every later socket use the value set by setInterval.
            client = client.newBuilder().pingInterval(interval, intervalUnit).build();
            socket = client.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    Logger2.info("WebSocket open: " + channel);
                    sockets.put(channel, webSocket);
                    // Callbacks that arrive after the subscriber has disposed emit nothing.
                    if(!emitter.isDisposed()) {
                        emitter.onNext(new SocketEvent(webSocket, true));
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if(!emitter.isDisposed()) {
                        emitter.onNext(new SocketEvent(webSocket, text));
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    if(!emitter.isDisposed()) {
                        emitter.onNext(new SocketEvent(webSocket, bytes));
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    Logger2.debug("WebSocket: " + code + ", reason: " + reason);
                    // Reports the peer's close, then answers with 1000, the normal closure code,
                    // so the closing handshake can complete.
                    sendEvent("closing", "code: " + code + ", reason: " + reason);
                    webSocket.close(1000, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    // Reports, logs and drops the stored socket. The emitter is neither completed
                    // nor errored here.
                    if (sockets.get(channel) == webSocket) sockets.remove(channel);
                    sendEvent("closed", "code: " + code + ", reason: " + reason);
                    Logger2.debug("WebSocket: " + code + ", reason: " + reason);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                    // This error goes through the retry predicate. An IOException such as a
                    // refused connection reconnects up to the limit; anything else ends the
                    // stream.
                    if(!emitter.isDisposed()) {
                        sendEvent("failure", t.toString());
                        emitter.onError(t);
                        Logger2.error("WebSocket: isDisposed: " + emitter.isDisposed() + ", "
                                + t.toString() + ", " + response);
                    } else {
                        Logger2.error("WebSocket: user close");
                    }
                    // The entry is removed only if it still holds this socket, so a socket already
                    // opened by a retry is kept.
                    if (sockets.get(channel) == webSocket) sockets.remove(channel);
                    webSocket.close(1000, null);
                }
            });

            // The lambda reads the socket field when it runs, so disposing cancels the most
            // recently opened socket.
            emitter.setCancellable(() -> {
                Logger3.log("cancel WebSocket by user");
                socket.cancel();
            });
        }

        @Override
        public void subscribe(ObservableEmitter<SocketEvent> emitter) {
            // On resubscription off the main thread, wait before reconnecting and signal it
            if(socket != null && !"main".equals(Thread.currentThread().getName())) {
                // Uses the manager's timeout and timeUnit fields, not the arguments given to
                // connect. Example: the default of 1 second sleeps 1000 ms, and a timeout of zero
                // falls back to 1000 ms.
                long sleep = timeUnit.toMillis(timeout);
                SystemClock.sleep(sleep == 0 ? 1000 : sleep);
                // The reconnect event reaches StatsReporter.onReconnect before the new socket's
                // open event.
                emitter.onNext(SocketEvent.createReconnect());
            }
            connect(emitter);
        }
    }

    private void sendEvent(String event, String msg) {
        // Builds a body with type and reason keys, for example type closing with reason "code:
        // 1000, reason: bye". ErrorHandlingObserver handles any failure, and nothing waits on the
        // result.
        HashMap<String, Object> json = new HashMap<>();
        json.put("type", event);
        json.put("reason", msg);
        ApiClient.getService().postOpenAction(10000, ApiClient.toJsonBody(json))
                .flatMap(new ResponseInfoMapper())
                .subscribe(new ErrorHandlingObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // do nothing
                    }
                });
    }
}
