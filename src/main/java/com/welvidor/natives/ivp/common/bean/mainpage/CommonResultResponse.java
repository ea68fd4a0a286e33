/*
 * Read-only result pair; result is 0 and message null when the reply omits them.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * Plain result of an action: a code and a message to show.
 */
public class CommonResultResponse {
    public int result;
    public String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
