/*
 * Wraps one page of recharge rows; list is null if the reply omits it.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

/**
 * A page of recharge records.
 */
public class ChargeRecordResponse {
    public List<ChargeRecordBean> list;

    public List<ChargeRecordBean> getList() {
        return list;
    }
}
