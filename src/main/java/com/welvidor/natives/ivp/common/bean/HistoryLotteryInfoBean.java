/*
 * One past draw; fruitId is 1-based, so as an index into a 0-based list it becomes fruitId - 1,
 * e.g. fruit 3 sits at index 2.
 */
package com.welvidor.natives.ivp.common.bean;

/**
 * One past Wulin draw: its serial (the round), the fruit drawn (1-based) and whether it was a lucky
 * draw (luck 1).
 */
public class HistoryLotteryInfoBean {
    public String serial;
    public int fruitId;
    public int luck;

    public String getSerial() {
        return serial;
    }

    public int getFruitId() {
        return fruitId;
    }

    public int getLuck() {
        return luck;
    }
}
