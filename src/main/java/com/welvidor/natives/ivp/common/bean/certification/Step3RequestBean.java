/*
 * Holds the chosen amount as text, so no rounding happens here and callers parse it.
 */
package com.welvidor.natives.ivp.common.bean.certification;

/**
 * Third certification step: the amount chosen, kept as text.
 */
public class Step3RequestBean {
    public String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
