package com.welvidor.natives.ivp.chatroom.entity;

/**
 * Generic response envelope; data is untyped, so callers must cast or convert it themselves.
 */
public class ResponseInfo {

    public int code;
    public Object data;
    public String responsestamp;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getResponsestamp() {
        return responsestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setResponsestamp(String responsestamp) {
        this.responsestamp = responsestamp;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, which may be long.
        return "ResponseInfo{" +
            "responsestamp=" + responsestamp +
            ", data=" + data +
            ",code=" + code +
            '}';
    }
}
