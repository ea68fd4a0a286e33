// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): the result of adding one friend.
package com.tencent;

public class TIMFriendResult {
    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifer() {
        return identifier;
    }
}
