/*
 * Reply to a worship action: an int result code, a num value kept as a String, and a message, each
 * with a plain getter and setter.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class WorshipResponse {

    public int result;
    public String num;
    public String message;

    public String getMessage() {
        return message;
    }

    public String getNum() {
        return num;
    }

    public int getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
