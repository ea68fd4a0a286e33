/*
 * Holds a red-envelope query result: a result code whose four values are documented on the field,
 * and the count of gold left. Both are plain ints with accessors.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class RedEnvelopeStateResponse {

    /**
     * 0-已关闭,只有红包主动结束才能返回0
     * 1-未抢完,可以继续领取
     * 2-无剩余金币,金币被抢完
     * 3-用户已领取,当前用户已领过此红包
     */
    public int result;
    /**
     * 红包剩余的金币数
     **/
    public int goldNum;

    public int getGoldNum() {
        return goldNum;
    }

    public int getResult() {
        return result;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
