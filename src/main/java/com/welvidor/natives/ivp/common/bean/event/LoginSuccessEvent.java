/*
 * Has no fields, so only its type tells it apart; toString returns a fixed name.
 */
package com.welvidor.natives.ivp.common.bean.event;

import org.jetbrains.annotations.NotNull;

public class LoginSuccessEvent {
    @NotNull
    @Override
    public String toString() {
        return "LoginSuccessEvent{}";
    }
}
