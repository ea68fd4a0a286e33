/*
 * Contract for a room's RTMP chat connection. The caller connects with the room, session and user
 * parameters, then asks for history, stream info or a stream start/stop. Server calls arrive
 * through the Listener returned by getListener. connect reports I/O failure by throwing
 * IOException, while the server's verdict on the connect comes back through onConnectResult.
 */
package chat;

import java.io.IOException;
import java.util.List;

/**
 * The RTMP chat service of a room: connect with the room and user parameters, fetch the chat
 * history, start or stop a stream, and hear what the server invokes.
 */
public interface ChatService {

    void connect(String fmsUrl, int liveId, String userSessionId, int time, String sign, String token,
                 int peerId, String nickname, String pic, String avatar, String ratio) throws IOException;

    void shutdown();

    Listener getListener();

    void getMessage();

    void createStream(String liveId, String userId);

    void sendVideoStartStop(String userId, String liveId, String ops);

    void requestStreamInfo(int liveId);

    interface Listener {
        /** 1 when the connect invoke succeeded, -1 when it failed. */
        void onConnectResult(int retval);

        void onGetChatMessages(List<String> list);

        void onGetStreamInfo(String sn);

        void onSetShowBox(int ret);

        void onSendMsg(String msg);

        void onParticipantLeft(int uid, String msg);

        void onParticipantJoined(int uid, String msg);

        void onUserExist(int uid);

        void onForceClose();

        void onLiveEnd();

        void onSocketException();
    }
}
