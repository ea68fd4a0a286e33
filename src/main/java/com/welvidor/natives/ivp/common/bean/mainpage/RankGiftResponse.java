/*
 * Wraps a list of ranked gifts. giftList stays null until set, and toString prints it through each
 * RankGiftBean's own toString.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class RankGiftResponse {

    public List<RankGiftBean> giftList;

    public List<RankGiftBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<RankGiftBean> giftList) {
        this.giftList = giftList;
    }

    @Override
    public String toString() {
        return "RankGiftResponse{" + "giftList=" + giftList + '}';
    }
}
