/*
 * Pairs a String isOpen with a list of ChargeItem entries named isDisplay; both are plain fields
 * with getters and setters, and the list stays null until set.
 */
package com.welvidor.natives.ivp.common.bean.response;

import java.util.List;

public class ChargeTypeResponseBean {

    public String isOpen;
    public List<ChargeItem> isDisplay;

    public List<ChargeItem> getIsDisplay() {
        return isDisplay;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsDisplay(List<ChargeItem> isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
}
