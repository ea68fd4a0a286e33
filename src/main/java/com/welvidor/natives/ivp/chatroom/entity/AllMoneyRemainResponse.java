/*
 * Holds two account balances as longs, conchAmount and amount, with getters, setters and a
 * toString that prints both; nothing is checked, so any long, including a negative one, is stored
 * as given.
 */
package com.welvidor.natives.ivp.chatroom.entity;

public class AllMoneyRemainResponse {

    public long conchAmount;//明珠
    public long amount;//RMB

    public long getAmount() {
        return amount;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    @Override
    public String toString() {
        return "AllMoneyRemainResponse{" +
                "conchAmount=" + conchAmount +
                ", amount=" + amount +
                '}';
    }
}
