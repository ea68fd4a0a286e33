/*
 * Holds one text to show, with a getter and setter and no other behaviour.
 */
package com.welvidor.natives.ivp.common.bean.event;

public class HonorShowEvent {
    public String showText;

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
