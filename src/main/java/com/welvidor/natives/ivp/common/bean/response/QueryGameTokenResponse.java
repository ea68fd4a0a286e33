/*
 * Response bean holding one int, giftNum, read through getGiftNum.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Game token of the user, sent on to the room game.
 */
public class QueryGameTokenResponse {
    public int giftNum;

    public int getGiftNum() {
        return giftNum;
    }
}
