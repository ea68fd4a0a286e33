/*
 * Carries a page of LiveHostBean entries with a hasNextPage flag read through isHasNextPage. Its
 * toString defers to Object's, printing the class name and hash rather than the list.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class HostOtherBean {


    /**
     * hasNextPage : true
     */

    public boolean hasNextPage;
    public List<LiveHostBean> emceeList;

    public List<LiveHostBean> getEmceeList() {
        return emceeList;
    }

    public void setEmceeList(List<LiveHostBean> emceeList) {
        this.emceeList = emceeList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
