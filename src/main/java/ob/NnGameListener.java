/*
 * Defines the callback through which each message from this game is handed back, one call per
 * message.
 */
package ob;

import org.json.JSONObject;

/**
 * Receives the messages the Cocos game "gameNN" sends back: the message type and its data
 * object (null when the message carries none).
 */
public interface NnGameListener {
    void onMessage(int msgType, JSONObject data);
}
