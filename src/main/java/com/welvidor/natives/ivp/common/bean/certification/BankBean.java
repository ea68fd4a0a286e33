/*
 * Read-only bank entry holding only its name, null when not set.
 */
package com.welvidor.natives.ivp.common.bean.certification;

public class BankBean {
    public String name;

    public String getName() {
        return name;
    }
}
