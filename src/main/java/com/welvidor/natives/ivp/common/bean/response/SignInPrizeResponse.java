/*
 * Response bean carrying a result code, a message string and a day number, each exposed by a plain
 * getter.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Result of a sign-in and the day it counts as.
 */
public class SignInPrizeResponse {
    public int result;
    public String message;
    public int day;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getDay() {
        return day;
    }
}
