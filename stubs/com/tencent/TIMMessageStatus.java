// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): the states of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending,
    SendSucc,
    SendFail,
    HasDeleted
}
