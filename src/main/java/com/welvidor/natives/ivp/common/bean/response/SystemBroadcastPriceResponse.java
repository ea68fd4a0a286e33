/*
 * Response bean holding one int price, returned as is by getPrice.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Price of a room-wide broadcast.
 */
public class SystemBroadcastPriceResponse {
    public int price;

    public int getPrice() {
        return price;
    }
}
