/*
 * Holds a page index and a RankTabPageResponse side by side with plain accessors. Nothing links
 * the two, so callers must keep them in step.
 */
package app.rank;

import com.welvidor.natives.ivp.common.bean.mainpage.RankTabPageResponse;

public class RankTabState {
    public int pageIndex;
    public RankTabPageResponse rankTabPage;

    public int getPageIndex() {
        return pageIndex;
    }

    public RankTabPageResponse getRankTabPage() {
        return rankTabPage;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRankTabPage(RankTabPageResponse rankTabPage) {
        this.rankTabPage = rankTabPage;
    }
}
