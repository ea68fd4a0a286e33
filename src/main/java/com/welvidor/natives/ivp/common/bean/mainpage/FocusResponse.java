/*
 * Holds a single int amount, 0 when absent; toString prints it for logging.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * Points of the user shown on the live page.
 */
public class FocusResponse {
    public int amount;

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "FocusResponse{" +
            "amount=" + amount +
            '}';
    }
}
