// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.constant.RefreshState): the
// states the layout passes to its header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library also has ReleaseToLoad, canceled, released and two-level states.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, Loading, LoadFinish
}
