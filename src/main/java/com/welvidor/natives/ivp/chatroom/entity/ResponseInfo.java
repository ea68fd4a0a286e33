/*
 * Wraps any payload with an int status code, a message and a timestamp string, and the caller
 * picks the payload type through the type parameter.
 */
package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Generic response envelope {code, message, responsestamp, data}; data is typed by the caller.
 */
public class ResponseInfo<T> {

    public int code;
    public String message;
    public T data;
    public String responsestamp;

    /**
     * A successful envelope (code 200) around the given data.
     */
    public static <T> ResponseInfo<T> get(T data) {
        // The factory leaves message and responsestamp null, so only code and data are set on
        // envelopes built here.
        ResponseInfo<T> info = new ResponseInfo<>();
        info.setCode(200);
        info.setData(data);
        return info;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getResponsestamp() {
        return responsestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponsestamp(String responsestamp) {
        this.responsestamp = responsestamp;
    }

    /**
     * Leaves out message and puts no space before code, so get("x").toString() gives
     * ResponseInfo{responsestamp=null, data=x,code=200}.
     */
    @Override
    public String toString() {
        return "ResponseInfo{" +
            "responsestamp=" + responsestamp +
            ", data=" + data +
            ",code=" + code +
            '}';
    }
}
