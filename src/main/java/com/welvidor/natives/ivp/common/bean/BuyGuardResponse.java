/*
 * Outcome of a guardian purchase; an unset result stays 0, which is not the success value.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * Result of buying a guardian; result 1 is success.
 */
public class BuyGuardResponse {
    public int result;
    public String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
