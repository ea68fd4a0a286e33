/*
 * Holds three int values, from, money and type, each with a getter and setter.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class RechargeEvent {

    /**
     * The only named value for from; a new event has from 0 until setFrom is called.
     */
    public static final int FROM_GIFT_PANEL = 1;

    public int from;
    public int money;
    public int type;

    public int getFrom() {
        return from;
    }

    public int getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setType(int type) {
        this.type = type;
    }
}
