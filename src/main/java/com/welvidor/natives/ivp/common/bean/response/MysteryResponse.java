/*
 * Holds one int, hide, which is 0 when absent.
 */
package com.welvidor.natives.ivp.common.bean.response;

/**
 * Mystery (hidden) mode of the user after a change.
 */
public class MysteryResponse {
    public int hide;

    public int getHide() {
        return hide;
    }
}
