/*
 * Holds one conch amount, readable through the field or the getter; for example, conchAmount 5
 * prints ExchangeConchSuccessEvent{conchAmount=5}.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class ExchangeConchSuccessEvent {
    public long conchAmount;

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    @Override
    public String toString() {
        return "ExchangeConchSuccessEvent{" +
                "conchAmount=" + conchAmount +
                '}';
    }
}
