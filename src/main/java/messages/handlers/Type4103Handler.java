/*
 * Forwards a message to the processor only when the message is non-null and its type is 4103,
 * after casting it to SptDataMessage. Any other type, a null message or a null processor results
 * in no call.
 */
package messages.handlers;

import android.content.Context;

import callback.MessageProcessor;

import message.BaseMessage;
import message.SptDataMessage;

public final class Type4103Handler implements MessageHandler {
    @Override
    public final void handle(Context context, BaseMessage baseMessage, MessageProcessor messageProcessor) {
        if (baseMessage == null) {
            return;
        }
        if (baseMessage.getType() == 4103) {
            SptDataMessage value = (SptDataMessage) baseMessage;
            if (messageProcessor != null) {
                messageProcessor.processMessage(context, value);
            }
        }
    }
}
