// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener):
// told whether a surrounding AppBarLayout lets the content be pulled for refresh / load more.
package com.scwang.smartrefresh.layout.listener;

public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean enableRefresh, boolean enableLoadMore);
}
