// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): told of each new message.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
