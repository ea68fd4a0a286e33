/*
 * Holds the conch amount, gold amount and success flag of an exchange, with a getter and setter
 * for each.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class ExchangeConchEvent {
    public long conchAmount;
    public long goldAmount;
    public boolean exchangeSuccess;

    /**
     * The flag starts true, so a failed exchange has to be marked with setExchangeSuccess(false);
     * both amounts start at 0.
     */
    public ExchangeConchEvent() {
        this.exchangeSuccess = true;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public long getGoldAmount() {
        return goldAmount;
    }

    public boolean isExchangeSuccess() {
        return exchangeSuccess;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    public void setExchangeSuccess(boolean exchangeSuccess) {
        this.exchangeSuccess = exchangeSuccess;
    }

    public void setGoldAmount(long goldAmount) {
        this.goldAmount = goldAmount;
    }

    /**
     * Prints fixed text with no field values.
     */
    @Override
    public String toString() {
        return "ExchangeConchEvent{}";
    }
}
