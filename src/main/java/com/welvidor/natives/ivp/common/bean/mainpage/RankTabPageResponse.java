/*
 * Groups four lists of RankTabBean, named for month, day, last week and this week, plus a list of
 * LiveBannerBean entries. The class is Serializable, so serializing it succeeds only if every
 * element in its lists is itself serializable; RankTabBean is. Each list field starts out null
 * rather than empty and is replaced wholesale by its setter, so readers must check for null before
 * iterating.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜
 */
public class RankTabPageResponse implements Serializable {
    public List<RankTabBean> monthRankList;
    public List<RankTabBean> dayRankList;
    public List<RankTabBean> lastWeekRankList;
    public List<RankTabBean> weekRankList;
    public List<LiveBannerBean> banner;

    public List<LiveBannerBean> getBanner() {
        return banner;
    }

    public List<RankTabBean> getDayRankList() {
        return dayRankList;
    }

    public List<RankTabBean> getLastWeekRankList() {
        return lastWeekRankList;
    }

    public List<RankTabBean> getMonthRankList() {
        return monthRankList;
    }

    public List<RankTabBean> getWeekRankList() {
        return weekRankList;
    }

    public void setBanner(List<LiveBannerBean> banner) {
        this.banner = banner;
    }

    public void setDayRankList(List<RankTabBean> dayRankList) {
        this.dayRankList = dayRankList;
    }

    public void setLastWeekRankList(List<RankTabBean> lastWeekRankList) {
        this.lastWeekRankList = lastWeekRankList;
    }

    public void setMonthRankList(List<RankTabBean> monthRankList) {
        this.monthRankList = monthRankList;
    }

    public void setWeekRankList(List<RankTabBean> weekRankList) {
        this.weekRankList = weekRankList;
    }

    /**
     * Each list is rendered through its own toString, and a list that was never set appears as
     * "null".
     */
    @Override
    public String toString() {
        return "RankTabPageResponse{" +
                "monthRankList=" + monthRankList +
                ", dayRankList=" + dayRankList +
                ", lastWeekRankList=" + lastWeekRankList +
                ", weekRankList=" + weekRankList +
                ", banner=" + banner +
                '}';
    }
}
