/*
 * Holds one page of a list response: banner slots, host entries and a flag telling whether another
 * page follows.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class LiveResponseBean {

    /**
     * Neither list is initialized, so both stay null unless set.
     */
    public List<LiveBannerBean> banner;
    public List<LiveHostBean> emceeList;
    //是否有下一页
    public boolean hasNextPage;

    public List<LiveBannerBean> getBanner() {
        return banner;
    }

    public List<LiveHostBean> getEmceeList() {
        return emceeList;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setBanner(List<LiveBannerBean> banner) {
        this.banner = banner;
    }

    public void setEmceeList(List<LiveHostBean> emceeList) {
        this.emceeList = emceeList;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public String toString() {
        // Prints emceeList before banner, and each list's text comes from its elements' own
        // toString.
        return "LiveResponseBean{" + "emceeList=" + emceeList + ", banner=" + banner + ", hasNextPage=" + hasNextPage + '}';
    }
}
