/*
 * Has no fields; toString returns just the class name in braces.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class RegisterOrRetrieveSuccessEvent {
    @Override
    public String toString() {
        return "RegisterOrRetrieveSuccessEvent{}";
    }
}
