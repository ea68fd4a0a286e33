/*
 * The type is fixed at construction and returned by getItemType for the multi-type adapter; a host
 * bean or a banner list is then attached through setters that match that type. Fields left unset
 * stay null, and spanSize is 0 until setSpanSize is called.
 */
package com.welvidor.natives.ivp.mainpage.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveBannerBean;
import com.welvidor.natives.ivp.common.bean.mainpage.LiveHostBean;

import java.util.List;

/**
 * 首页直播列表的条目：1001 轮播图，1003 / 1004 主播；spanSize 为它在网格里占的列数。
 */
public class LiveSelectItem implements MultiItemEntity {

    public int itemType;
    public int spanSize;
    public LiveHostBean hostBean;
    public List<LiveBannerBean> bannerList;

    public LiveSelectItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public LiveHostBean getHostBean() {
        return hostBean;
    }

    public void setHost(LiveHostBean hostBean) {
        this.hostBean = hostBean;
    }

    public List<LiveBannerBean> getBannerList() {
        return bannerList;
    }

    public void setBanners(List<LiveBannerBean> bannerList) {
        this.bannerList = bannerList;
    }
}
