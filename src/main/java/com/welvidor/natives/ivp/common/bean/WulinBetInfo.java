/*
 * Pairs a drawable resource id with an amount string for one bet entry.
 */
package com.welvidor.natives.ivp.common.bean;

import androidx.annotation.DrawableRes;

public class WulinBetInfo {
    public @DrawableRes int drawableId;
    public String amount;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(@DrawableRes int drawableId) {
        this.drawableId = drawableId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
