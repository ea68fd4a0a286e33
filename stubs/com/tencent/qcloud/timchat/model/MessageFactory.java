// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): wraps an IM message by its first element.
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

public class MessageFactory {
    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        if (message.getElement(0).getType() == TIMElemType.Text) {
            return new TextMessage(message);
        }
        return new CustomMessage(message, CustomMessage.Type.INVALID);
    }
}
