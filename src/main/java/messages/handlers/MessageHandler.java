/*
 * Common shape for per-type handlers that take a message and forward it, with the given context,
 * to a MessageProcessor.
 */
package messages.handlers;

import android.content.Context;

import callback.MessageProcessor;

import message.BaseMessage;

public interface MessageHandler {
    void handle(Context context, BaseMessage baseMessage, MessageProcessor messageProcessor);
}
