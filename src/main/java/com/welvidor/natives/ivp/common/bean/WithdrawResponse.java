/*
 * Wraps a list of WithdrawBean entries; toString prints the list through each entry's toString, or
 * list=null when unset.
 */
package com.welvidor.natives.ivp.common.bean;

import java.util.List;

public class WithdrawResponse {

    public List<WithdrawBean> list;

    public List<WithdrawBean> getList() {
        return list;
    }

    public void setList(List<WithdrawBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "WithdrawResponse{" +
                "list=" + list +
                '}';
    }
}
