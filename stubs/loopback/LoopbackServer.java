/*
 * Stands in for the app's servers, on 127.0.0.1 only: the HTTP API server (POST .../open/open.do?ACID=n,
 * answered with the envelope {code, message, responsestamp, data} the run gives for that ACID), the game,
 * IM, proxy, web and static hosts (answered by path with the JSON the run gives), and the chat websocket
 * (each text frame is relayed to the other connections of the same roomId). Built on OkHttp's MockWebServer.
 * Beside it, on a port of its own, the chat server's RTMP side (chat, an RtmpChatServer).
 *
 * The app reads its hosts from the stored Urls of its zone (UrlHelper / UrlProvider); hostsJson() is the
 * host list (the data of ACID 2344) that points every host at this server, and is answered for 2344 too.
 */
package loopback;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LoopbackServer {

    public static final int ACID_URLS = 2344;

    public final MockWebServer server = new MockWebServer();
    public final Map<Integer, String> acidAnswers = new ConcurrentHashMap<>();
    public final Map<String, String> pathAnswers = new ConcurrentHashMap<>();
    public final Map<String, Set<WebSocket>> rooms = new ConcurrentHashMap<>();
    public final RtmpChatServer chat;

    LoopbackServer() throws IOException {
        chat = new RtmpChatServer();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static LoopbackServer start() throws IOException {
        LoopbackServer loopback = new LoopbackServer();
        loopback.server.setDispatcher(loopback.new Answers());
        loopback.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return loopback;
    }

    /** The whole envelope JSON answered to POST open/open.do?ACID=acid. */
    public LoopbackServer answer(int acid, String envelopeJson) {
        acidAnswers.put(acid, envelopeJson);
        return this;
    }

    /** Answers the ACID with {code:200, message:"", responsestamp, data: dataJson}. */
    public LoopbackServer answerData(int acid, String dataJson) {
        return answer(acid, envelope(200, "", dataJson));
    }

    /** Answers the ACID with an error envelope {code, message}. */
    public LoopbackServer answerError(int acid, int code, String message) {
        return answer(acid, envelope(code, message, "null"));
    }

    /** The JSON answered to any request whose path is the given one, e.g. "/im/user/sig" (ending in "*": any path under it). */
    public LoopbackServer answerPath(String path, String json) {
        pathAnswers.put(path, json);
        return this;
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The hosts of a zone as ACID 2344 sends them, every one of them on this server. */
    public String hostsJson() {
        String url = url();
        return "{\"mobile\":\"" + url + "app/\""
                + ",\"niuniu\":\"127.0.0.1:" + server.getPort() + "\""
                + ",\"wwj\":\"" + url + "doll/\""
                + ",\"roller\":\"" + url + "roller/\""
                + ",\"loot\":\"" + url + "loot/\""
                + ",\"chiefand\":\"" + url + "wulin/\""
                + ",\"weixin\":\"" + url + "wx/\""
                + ",\"new-weixin\":\"" + url + "newwx/\""
                + ",\"cdnfile\":\"" + url + "cdn/\""
                + ",\"static\":\"" + url + "static/\""
                + ",\"proxy\":\"" + url + "proxy/\""
                + ",\"im\":\"" + url + "im/\""
                + ",\"websocket\":\"ws://127.0.0.1:" + server.getPort() + "/ws/\"}";
    }

    /** Sends a frame from the server to every chat websocket of the room, as the chat server pushes room messages. */
    public void push(String roomId, String frame) {
        Set<WebSocket> members = rooms.get(roomId);
        if (members != null) {
            for (WebSocket member : members) {
                member.send(frame);
            }
        }
    }

    public RecordedRequest takeRequest(long timeout, TimeUnit unit) throws InterruptedException {
        return server.takeRequest(timeout, unit);
    }

    public int getRequestCount() {
        return server.getRequestCount();
    }

    public void shutdown() throws IOException {
        chat.shutdown();
        server.shutdown();
    }

    public static String envelope(int code, String message, String dataJson) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"responsestamp\":\""
                + System.currentTimeMillis() + "\",\"data\":" + dataJson + "}";
    }

    class Answers extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(new RoomRelay(url.queryParameter("roomId")));
            }
            String json;
            if (url.encodedPath().endsWith("open/open.do")) {
                String acid = url.queryParameter("ACID");
                json = acid == null ? null : acidAnswers.get(Integer.valueOf(acid));
                if (json == null && String.valueOf(ACID_URLS).equals(acid)) {
                    json = envelope(200, "", hostsJson());
                }
            } else {
                json = pathAnswers.get(url.encodedPath());
                for (Map.Entry<String, String> answer : pathAnswers.entrySet()) { // "/a/b/*": any path under /a/b/
                    String key = answer.getKey();
                    if (json == null && key.endsWith("*") && url.encodedPath().startsWith(key.substring(0, key.length() - 1))) {
                        json = answer.getValue();
                    }
                }
            }
            if (json == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
        }
    }

    class RoomRelay extends WebSocketListener {
        final String room;

        RoomRelay(String room) {
            this.room = String.valueOf(room);
        }

        Set<WebSocket> members() {
            Set<WebSocket> members = rooms.get(room);
            if (members == null) {
                rooms.putIfAbsent(room, new CopyOnWriteArraySet<WebSocket>());
                members = rooms.get(room);
            }
            return members;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            members().add(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (WebSocket other : members()) {
                if (other != webSocket) {
                    other.send(text);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            members().remove(webSocket);
            webSocket.close(code, reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            members().remove(webSocket);
        }
    }
}
