/*
 * Describes one rebate entry: a drawable icon id, a conch amount, a vip value and a claim status
 * whose three values are documented on the field. All four have plain accessors.
 */
package com.welvidor.natives.ivp.chatroom.entity;

import androidx.annotation.DrawableRes;

public class RechargeRebateItem {

    @DrawableRes
    public int icon;
    public int conchAmount;
    public int vip;
    /**
     * 0：未达标 1：达标未领取 2：已领取
     */
    public int status;

    public int getConchAmount() {
        return conchAmount;
    }

    public int getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public int getVip() {
        return vip;
    }

    public void setConchAmount(int conchAmount) {
        this.conchAmount = conchAmount;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Puts quotes around icon even though it is an int, so icon 5, conchAmount 100, vip 2 and
     * status 1 print as RechargeRebateItem{icon='5', conchAmount=100, vip=2, status=1}.
     */
    @Override
    public String toString() {
        return "RechargeRebateItem{" +
            "icon='" + icon + '\'' +
            ", conchAmount=" + conchAmount +
            ", vip=" + vip +
            ", status=" + status +
            '}';
    }
}
