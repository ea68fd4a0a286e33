/*
 * Response bean for the rebate list: an int result code plus a list of ListBean rows, each
 * carrying an rNum count, a VIP level and a status, all exposed through plain getters.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

/**
 * Recharge rebates; result 0 is success.
 */
public class RebateInfo {
    public int result;
    /**
     * Not initialised here, so it stays null unless the response fills it.
     */
    public List<ListBean> list;

    public int getResult() {
        return result;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A rebate: conches returned, the VIP level it needs and its status.
     */
    public static class ListBean {
        public int rNum;
        public int vipLevel;
        public int status;

        public int getRNum() {
            return rNum;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public int getStatus() {
            return status;
        }
    }
}
