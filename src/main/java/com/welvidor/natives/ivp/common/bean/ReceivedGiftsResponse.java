/*
 * Wraps one page of received gifts; list is null if the reply omits it.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * A page of gifts the host received.
 */
public class ReceivedGiftsResponse {
    public List<ReceivedGiftsBean> list;

    public List<ReceivedGiftsBean> getList() {
        return list;
    }
}
