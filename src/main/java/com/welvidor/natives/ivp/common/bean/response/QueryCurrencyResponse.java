/*
 * Balances are longs, so they hold amounts past the int limit of 2147483647; the offer flags are
 * ints, 0 when absent.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Balances of the user (coins and conches) and the recharge offers the room shows.
 */
public class QueryCurrencyResponse {
    public long amount;
    public long conchAmount;
    public int isShowNewUserWelfare;
    public int oneYuanPackageStatus;
    public long oneYPkCountDown;
    /**
     * is3DayUser reads false when absent, and its getter is is3DayUser(); oneYPkCountDown is also
     * a long.
     */
    public boolean is3DayUser;

    public long getAmount() {
        return amount;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public int getIsShowNewUserWelfare() {
        return isShowNewUserWelfare;
    }

    public int getOneYuanPackageStatus() {
        return oneYuanPackageStatus;
    }

    public long getOneYPkCountDown() {
        return oneYPkCountDown;
    }

    public boolean is3DayUser() {
        return is3DayUser;
    }
}
