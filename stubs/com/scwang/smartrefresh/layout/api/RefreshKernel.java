// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshKernel): what a
// header is given to reach its layout.
package com.scwang.smartrefresh.layout.api;

/**
 * The library's kernel also moves the spinner and sets states.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
