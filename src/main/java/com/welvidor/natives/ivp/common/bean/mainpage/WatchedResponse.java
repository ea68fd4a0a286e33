/*
 * Wraps a single list of FocusBean entries, which stays null until it is set.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class WatchedResponse {
    public List<FocusBean> emceeList;

    public List<FocusBean> getEmceeList() {
        return emceeList;
    }

    public void setEmceeList(List<FocusBean> emceeList) {
        this.emceeList = emceeList;
    }

    /**
     * The label printed here reads "CommonListResponse" rather than this class's own name, so log
     * lines from it show that label.
     */
    @Override
    public String toString() {
        return "CommonListResponse{" +
                "emceeList=" + emceeList +
                '}';
    }
}
