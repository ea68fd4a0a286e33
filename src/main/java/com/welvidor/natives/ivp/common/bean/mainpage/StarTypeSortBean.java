/*
 * Holds three lists of StarTypeBean, named for month, week and day. Nothing links the three lists,
 * so they may differ in length and any of them may be null independently.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class StarTypeSortBean {

    public List<StarTypeBean> rankMonthList;
    public List<StarTypeBean> rankWeekList;
    public List<StarTypeBean> rankDayList;

    public List<StarTypeBean> getRankDayList() {
        return rankDayList;
    }

    public List<StarTypeBean> getRankMonthList() {
        return rankMonthList;
    }

    public List<StarTypeBean> getRankWeekList() {
        return rankWeekList;
    }

    public void setRankDayList(List<StarTypeBean> rankDayList) {
        this.rankDayList = rankDayList;
    }

    public void setRankMonthList(List<StarTypeBean> rankMonthList) {
        this.rankMonthList = rankMonthList;
    }

    public void setRankWeekList(List<StarTypeBean> rankWeekList) {
        this.rankWeekList = rankWeekList;
    }

    /**
     * Prints the month list first, then week, then day. A list that was never set appears as
     * "null".
     */
    @Override
    public String toString() {
        return "StarTypeSortBean{" +
                "rankMonthList=" + rankMonthList +
                ", rankWeekList=" + rankWeekList +
                ", rankDayList=" + rankDayList +
                '}';
    }

}
