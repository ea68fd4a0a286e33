/*
 * Groups one gift's name, image and serial string with the list of ThisWeekTopUserBean entries
 * stored in top6. No code here limits that list's size, so it can hold any number of entries or be
 * null.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class ThisWeekBean {
    public String giftName;
    public String giftImag;
    public String giftSn;
    public List<ThisWeekTopUserBean> top6;

    public String getGiftImag() {
        return giftImag;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public List<ThisWeekTopUserBean> getTop6() {
        return top6;
    }

    public void setGiftImag(String giftImag) {
        this.giftImag = giftImag;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public void setTop6(List<ThisWeekTopUserBean> top6) {
        this.top6 = top6;
    }

    /**
     * Prints giftImag before giftName, which is not the declaration order.
     */
    @Override
    public String toString() {
        return "ThisWeekBean{" +
                "giftImag='" + giftImag + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftSn='" + giftSn + '\'' +
                ", top6=" + top6 +
                '}';
    }
}
