// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk callback.MessageCallback): receives a
// pushed message, one method per message type its handlers pass on.
package callback;

import android.content.Context;

import message.SptDataMessage;
import message.Type4098Message;
import message.Type4105Message;

public interface MessageProcessor {
    void processMessage(Context context, Type4098Message message);

    void processMessage(Context context, SptDataMessage message);

    void processMessage(Context context, Type4105Message message);
}
