// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): one element of a message.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
