/*
 * Pairs a this-week list of ThisWeekBean with a last-week list of LastWeekBean. The two lists have
 * different element types, are set independently, and either may be null.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class WeekResponse {

    public List<ThisWeekBean> rankThisWeek;
    public List<LastWeekBean> rankLastWeek;

    public List<LastWeekBean> getRankLastWeek() {
        return rankLastWeek;
    }

    public List<ThisWeekBean> getRankThisWeek() {
        return rankThisWeek;
    }

    public void setRankLastWeek(List<LastWeekBean> rankLastWeek) {
        this.rankLastWeek = rankLastWeek;
    }

    public void setRankThisWeek(List<ThisWeekBean> rankThisWeek) {
        this.rankThisWeek = rankThisWeek;
    }

    /**
     * Renders each list through its elements' own toString methods.
     */
    @Override
    public String toString() {
        return "WeekResponse{" +
                "rankThisWeek=" + rankThisWeek +
                ", rankLastWeek=" + rankLastWeek +
                '}';
    }
}
