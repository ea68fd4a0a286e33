// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): the kinds of conversation.
package com.tencent;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
