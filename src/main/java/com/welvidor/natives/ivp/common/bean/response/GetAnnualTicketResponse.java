/*
 * Holds four int values, nextTime, remainNum, result and totalNum, with getters and setters and no
 * logic. Each reads as 0 when never set, which cannot be told apart from an explicit zero.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class GetAnnualTicketResponse {

    public int nextTime;
    public int remainNum;
    public int result;
    public int totalNum;

    public int getNextTime() {
        return nextTime;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public int getResult() {
        return result;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setNextTime(int nextTime) {
        this.nextTime = nextTime;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
