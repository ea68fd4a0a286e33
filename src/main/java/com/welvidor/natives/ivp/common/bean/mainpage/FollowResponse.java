/*
 * Carries one page of followed rooms: the counts allAmount and isLiveAmount, a hasNextPage flag,
 * and the FocusBean list. The counts and the list have getters and setters, while hasNextPage is
 * read through hasNextPage() and written only through its public field.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class FollowResponse {
    /**
     * allAmount : 164
     * isLiveAmount : 8
     */

    public int allAmount;
    public boolean hasNextPage;
    public int isLiveAmount;
    /**
     * Null until set; the getter returns this same reference rather than a copy.
     */
    public List<FocusBean> emceeList;

    public int getAllAmount() {
        return allAmount;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public int getIsLiveAmount() {
        return isLiveAmount;
    }

    public List<FocusBean> getEmceeList() {
        return emceeList;
    }

    public void setAllAmount(int allAmount) {
        this.allAmount = allAmount;
    }

    public void setIsLiveAmount(int isLiveAmount) {
        this.isLiveAmount = isLiveAmount;
    }

    public void setEmceeList(List<FocusBean> emceeList) {
        this.emceeList = emceeList;
    }

    @Override
    public String toString() {
        return "FollowResponse{" +
                "allAmount=" + allAmount +
                ", isLiveAmount=" + isLiveAmount +
                ", emceeList=" + emceeList +
                '}';
    }
}
