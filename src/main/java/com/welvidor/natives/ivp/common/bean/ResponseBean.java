/*
 * Generic envelope; since T is erased at runtime, whoever reads the JSON must supply the payload
 * type, and data stays null when absent.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * Response envelope whose payload is under "data" (see ResponseBeanParser); T is the payload type.
 */
public class ResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
