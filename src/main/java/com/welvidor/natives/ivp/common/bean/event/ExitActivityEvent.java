/*
 * Holds one raw Class reference, with no type parameter, plus a getter and setter.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class ExitActivityEvent {

    public Class clazz;

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }
}
