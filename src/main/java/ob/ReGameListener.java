package ob;

import org.json.JSONObject;

/**
 * Receives the messages the Cocos engine sends from the gameRE game (RoomC2dxHelper routes them by
 * their "from" field): the message type and its "data" object, which is null when absent.
 */
public interface ReGameListener {
    void onMessage(int msgType, JSONObject data);
}
