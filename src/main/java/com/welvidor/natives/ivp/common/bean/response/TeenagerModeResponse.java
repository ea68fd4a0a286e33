/*
 * Response bean with two ints, result and status, both exposed unchanged through plain getters.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Teenager mode; result 1 and status 1 mean it is on.
 */
public class TeenagerModeResponse {
    public int result;
    public int status;

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
