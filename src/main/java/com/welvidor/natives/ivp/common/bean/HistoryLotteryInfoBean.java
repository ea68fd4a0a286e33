package com.welvidor.natives.ivp.common.bean;

/**
 * One past Wulin draw: the fruit drawn (1-based) and whether it was a lucky draw (luck 1).
 */
public class HistoryLotteryInfoBean {
    public int fruitId;
    public int luck;

    public int getFruitId() {
        return fruitId;
    }

    public int getLuck() {
        return luck;
    }
}
