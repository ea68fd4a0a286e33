/*
 * Pairs a list of BankBean with a list of ProvinceBean. Public fields and accessors hand back the
 * same list references, and either list is null until set.
 */
package com.welvidor.natives.ivp.common.bean.certification;

import java.util.List;

public class ProvinceBankResponse {

    public List<BankBean> bank;
    public List<ProvinceBean> province;

    public List<BankBean> getBank() {
        return bank;
    }

    public void setBank(List<BankBean> bank) {
        this.bank = bank;
    }

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(List<ProvinceBean> province) {
        this.province = province;
    }
}
