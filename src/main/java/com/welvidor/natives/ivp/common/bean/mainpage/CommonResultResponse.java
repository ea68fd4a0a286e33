package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * A plain result: result code and its message.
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
