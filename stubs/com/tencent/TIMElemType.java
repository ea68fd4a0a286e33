// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): the kinds of message element.
package com.tencent;

public enum TIMElemType {
    Invalid,
    Text
}
