/*
 * Wraps one AccountInfo passed to the constructor and keeps that same reference, with no other
 * behaviour.
 */
package com.welvidor.natives.ivp.common.bean.event;

import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;

public class RemoveAccountEvent {
    public AccountInfo accountInfo;

    public RemoveAccountEvent(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
