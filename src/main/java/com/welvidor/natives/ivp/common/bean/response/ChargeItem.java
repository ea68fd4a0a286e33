/*
 * Holds one charge option: five String fields bound by Gson's SerializedName to the JSON keys "1",
 * "2", "3", "4" and "6", plus three unannotated fields. Beyond getters, setters and toString there
 * is no logic.
 */
package com.welvidor.natives.ivp.common.bean.response;

import com.google.gson.annotations.SerializedName;

public class ChargeItem {
    /**
     * Gson reads and writes these fields only under the numeric keys, so renaming a Java field
     * changes nothing in the JSON while changing an annotation value does. No field is bound to
     * key "5", so Gson skips such a key in input by default.
     */
    @SerializedName("1")
    public String zfbPay;
    @SerializedName("2")
    public String wxPay;
    @SerializedName("3")
    public String bankPay;
    @SerializedName("4")
    public String phonePay;
    @SerializedName("6")
    public String qCoinPay;
    /**
     * curType, iconResourceId and curTypeInt carry no annotation, so Gson uses their field names
     * as the JSON keys.
     */
    public String curType;
    public int iconResourceId;
    public int curTypeInt;

    public String getBankPay() {
        return bankPay;
    }

    public String getCurType() {
        return curType;
    }

    public int getCurTypeInt() {
        return curTypeInt;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getPhonePay() {
        return phonePay;
    }

    public String getWxPay() {
        return wxPay;
    }

    public String getZfbPay() {
        return zfbPay;
    }

    public String getqCoinPay() {
        return qCoinPay;
    }

    public void setBankPay(String bankPay) {
        this.bankPay = bankPay;
    }

    public void setCurType(String curType) {
        this.curType = curType;
    }

    public void setCurTypeInt(int curTypeInt) {
        this.curTypeInt = curTypeInt;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public void setPhonePay(String phonePay) {
        this.phonePay = phonePay;
    }

    public void setWxPay(String wxPay) {
        this.wxPay = wxPay;
    }

    public void setZfbPay(String zfbPay) {
        this.zfbPay = zfbPay;
    }

    public void setqCoinPay(String qCoinPay) {
        this.qCoinPay = qCoinPay;
    }

    @Override
    public String toString() {
        return "ChargeItem{" +
                "zfbPay='" + zfbPay + '\'' +
                ", wxPay='" + wxPay + '\'' +
                ", bankPay='" + bankPay + '\'' +
                ", phonePay='" + phonePay + '\'' +
                ", qCoinPay='" + qCoinPay + '\'' +
                ", curType='" + curType + '\'' +
                ", iconResourceId=" + iconResourceId +
                ", curTypeInt=" + curTypeInt +
                '}';
    }
}
