package com.welvidor.natives.ivp.common.bean.mainpage;

/**
 * Result of the focus (follow) list request: how many followed hosts there are.
 */
public class FocusResponse {
    public int amount;

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "FocusResponse{amount=" + amount + '}';
    }
}
