/*
 * Forwards a message to the processor only when the message is non-null and its type is 4105,
 * after casting it to Type4105Message. Any other type, a null message or a null processor results
 * in no call.
 */
package messages.handlers;

import android.content.Context;

import callback.MessageProcessor;

import message.BaseMessage;
import message.Type4105Message;

public final class Type4105Handler implements MessageHandler {
    @Override
    public final void handle(Context context, BaseMessage baseMessage, MessageProcessor messageProcessor) {
        if (baseMessage == null) {
            return;
        }
        if (baseMessage.getType() == 4105) {
            Type4105Message value = (Type4105Message) baseMessage;
            if (messageProcessor != null) {
                messageProcessor.processMessage(context, value);
            }
        }
    }
}
