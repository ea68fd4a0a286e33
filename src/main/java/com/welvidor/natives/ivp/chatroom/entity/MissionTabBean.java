/*
 * Pairs a status code with a number behind plain accessors.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class MissionTabBean {
    public int status;
    public int number;

    public int getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints both ints, so status 1 and number 3 give MissionTabBean{status=1, number=3}.
     */
    @Override
    public String toString() {
        return "MissionTabBean{" +
            "status=" + status +
            ", number=" + number +
            '}';
    }
}
