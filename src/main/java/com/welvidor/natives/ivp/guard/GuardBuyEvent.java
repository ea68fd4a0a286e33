/*
 * Event holding a success flag and a guardian type int, both set in the constructor and read
 * through getters.
 */
package com.welvidor.natives.ivp.guard;

/**
 * 购买守护的结果（EventBus）。
 */
public class GuardBuyEvent {
    public boolean success;
    public int guardianType;

    public GuardBuyEvent(boolean success, int guardianType) {
        this.success = success;
        this.guardianType = guardianType;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getGuardianType() {
        return guardianType;
    }
}
