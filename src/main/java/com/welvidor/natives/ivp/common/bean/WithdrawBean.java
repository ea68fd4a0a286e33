/*
 * One withdrawal entry: an int amount and an addTime string.
 */
package com.welvidor.natives.ivp.common.bean;

public class WithdrawBean {
    public int amount;
    public String addTime;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Prints under the label ItemBean; for example, amount 500 with addTime unset gives
     * ItemBean{amount=500, addTime='null'}.
     */
    @Override
    public String toString() {
        return "ItemBean{" +
                "amount=" + amount +
                ", addTime='" + addTime + '\'' +
                '}';
    }
}
