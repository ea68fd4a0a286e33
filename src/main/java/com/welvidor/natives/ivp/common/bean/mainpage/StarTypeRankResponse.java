/*
 * Wraps one list, combinedRanks, whose elements each carry their own month, week and day lists of
 * StarTypeBean, making a two-level structure. The outer list starts out null.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

import java.util.List;

public class StarTypeRankResponse {

    public List<StarTypeSortBean> combinedRanks;

    public List<StarTypeSortBean> getCombinedRanks() {
        return combinedRanks;
    }

    public void setCombinedRanks(List<StarTypeSortBean> combinedRanks) {
        this.combinedRanks = combinedRanks;
    }

    @Override
    public String toString() {
        return "StarTypeRankResponse{" +
                "combinedRanks=" + combinedRanks +
                '}';
    }
}
