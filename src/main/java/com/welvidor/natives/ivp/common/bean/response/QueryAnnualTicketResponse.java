/*
 * Read-only ticket counts; nextTime is in seconds, e.g. 125 is two minutes and five seconds.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Annual tickets: how many the user holds, how many are left to take and seconds to the next.
 */
public class QueryAnnualTicketResponse {
    public int totalNum;
    public int nextTime;
    public int remainNum;

    public int getTotalNum() {
        return totalNum;
    }

    public int getNextTime() {
        return nextTime;
    }

    public int getRemainNum() {
        return remainNum;
    }
}
