/*
 * Read-only city entry; code is an int, 0 when not set.
 */
package com.welvidor.natives.ivp.common.bean.certification;

/**
 * A city and its code.
 */
public class CityBean {
    public int code;
    public String name;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
