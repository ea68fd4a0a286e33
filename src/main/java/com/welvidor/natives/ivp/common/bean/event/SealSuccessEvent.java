/*
 * Holds an amount and an int seal id, both set in the constructor and exposed through public
 * fields and getters.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class SealSuccessEvent {
    public long amount;
    public int sealId;

    public SealSuccessEvent(long amount, int sealId) {
        this.amount = amount;
        this.sealId = sealId;
    }

    public long getAmount() {
        return amount;
    }

    public int getSealId() {
        return sealId;
    }
}
