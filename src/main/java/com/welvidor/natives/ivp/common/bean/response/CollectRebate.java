/*
 * Holds an int result, a String message and two long values, amount and total, with getters and
 * setters and no logic. Because amount and total are long, values beyond the int limit of about
 * 2.1 billion fit without overflow.
 */
package com.welvidor.natives.ivp.common.bean.response;

public class CollectRebate {

    public long amount;
    public String message;
    public int result;
    public long total;

    public long getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public long getTotal() {
        return total;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
