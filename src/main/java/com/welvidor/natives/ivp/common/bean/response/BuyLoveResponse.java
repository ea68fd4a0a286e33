/*
 * Read-only result; endTime stays text. An unset result is 0, the same as the success code.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Result of joining or renewing a fan club; result 0 is success and endTime the new expiry.
 */
public class BuyLoveResponse {
    public int result;
    public String message;
    public String endTime;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getEndTime() {
        return endTime;
    }
}
