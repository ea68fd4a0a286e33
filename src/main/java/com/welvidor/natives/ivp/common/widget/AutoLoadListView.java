/*
 * Extends ListView with a pull-down refresh header and a load-more callback that fires when
 * scrolling settles on the last item. On a downward drag at the top of the list, onTouchEvent
 * grows the header through updateHeaderHeight by the finger travel scaled by PULL_RATIO. On
 * release, a header taller than its content starts a refresh and calls onRefresh, and
 * resetHeaderHeight then animates the header with the Scroller, stepped frame by frame in
 * computeScroll. The flags mPullRefreshing and mLoadMoreing block repeat callbacks until the
 * caller calls stopRefresh or stopLoadMore.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 说明：listview 滑动到底部自动加载更多<br>
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * -1 means no gesture is being tracked: onTouchEvent seeds it from the first event's raw Y and
     * resets it when the gesture ends.
     */
    public float mLastY = -1; // save event y
    /**
     * Animates the header's visible height, not the list's scroll position; computeScroll copies
     * getCurrY into the header.
     */
    public Scroller mScroller; // used for scroll back

    public static final int SCROLL_DURATION = 400; // scroll back duration
    /**
     * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
     */
    public static final float PULL_RATIO = 1.8f;

    // -- header view
    public XListViewHeader mHeader;
    public RelativeLayout mHeaderContent;

    /**
     * Read once, in the global layout callback, so it stays 0 until the first layout; before then
     * any visible header height counts as past the refresh threshold.
     */
    public int mHeaderContentHeight; // header view content, use it to
    // calculate the Header's height. And
    // hide it when disable
    // pull refresh.

    public boolean mEnablePullRefresh = true;
    public boolean mPullRefreshing = false; // is refreashing.

    public AutoLoadListener mListener;
    /**
     * Starts false, so onLoadMore never fires until setPullLoadEnable(true) is called.
     */
    public boolean mEnablePullLoad;
    public boolean mLoadMoreing;
    /**
     * Tags the running scroller animation; computeScroll acts only on SCROLLBACK_HEADER.
     */
    public int mScrollBack;

    public AutoLoadListView(Context context) {
        this(context, null);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initWithContext(context);
    }

    /**
     * The header is added as a list header view, so it sits at position 0; this is why the touch
     * code checks getFirstVisiblePosition() == 0.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        setOnScrollListener(this);

        mHeader = new XListViewHeader(context);
        mHeaderContent = (RelativeLayout) mHeader.findViewById(R.id.xlistview_header_content);
        addHeaderView(mHeader);

        // init header height
        mHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mHeaderContentHeight = mHeaderContent.getHeight();
                // The listener removes itself, so the content height is taken from the first
                // layout only.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    // 设置下拉刷新是否可用，默认true
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) {
            // A GONE content view also fails the visibility check in onTouchEvent's move branch,
            // so dragging no longer resizes the header.
            mHeaderContent.setVisibility(View.GONE); // disable, hide the
            // content
        } else {
            mHeaderContent.setVisibility(View.VISIBLE);
        }
    }

    // 设置加载更多是否可用，默认false
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    /**
     * Does nothing unless a refresh is running; otherwise it clears the flag and the header
     * animates back to 0.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // Clearing the flag lets the next settle at the bottom call onLoadMore again.
        if (mLoadMoreing) {
            mLoadMoreing = false;
        }
    }

    /**
     * Picks the header's target height and animates to it: 0 when idle, or mHeaderContentHeight
     * while refreshing and pulled past it. Example: refreshing, visible 150, content 100, so it
     * scrolls from 150 by -50.
     */
    private void resetHeaderHeight() {
        int height = mHeader.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (mPullRefreshing && height <= mHeaderContentHeight) {
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mPullRefreshing && height > mHeaderContentHeight) {
            finalHeight = mHeaderContentHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The scroller's Y carries the header height; the negative dy shrinks it toward
        // finalHeight over 400 ms.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each step applies the current height and posts another invalidate
        // until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeader.setVisiableHeight(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public void updateHeaderHeight(float delta) {
        // A negative delta from an upward drag shrinks the header, and the state flips between
        // ready and normal around the content height.
        mHeader.setVisiableHeight((int) delta + mHeader.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
            if (mHeader.getVisiableHeight() > mHeaderContentHeight) {
                mHeader.setState(1); // ready
            } else {
                mHeader.setState(0); // normal
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * set setXListViewListener for the XListView.
     */
    public void setXListViewListener(AutoLoadListener l) {
        mListener = l;
    }

    /**
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView,
     * int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header view, so this tests whether the last adapter row is
        // visible; the callback fires when the state changes to idle or fling, never during a
        // finger drag.
        if ((getLastVisiblePosition() == getCount() - 1)) {
            if (scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && !mLoadMoreing) {
                if (mListener != null && mEnablePullLoad) {
                    // Set only when a load starts, so later bottom scrolls do nothing until
                    // stopLoadMore clears it.
                    mLoadMoreing = true; //在此设置标志位,避免重复加载
                    mListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public static final int SCROLLBACK_HEADER = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If ACTION_DOWN never arrived here, the first event seeds the position so its delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Resizes only at the top of the list, when the header is already open or the drag
                // is downward, and only while pull refresh is enabled.
                if (getFirstVisiblePosition() == 0 && (mHeader.getVisiableHeight() > 0 || deltaY > 0) && mHeaderContent.getVisibility() == VISIBLE) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / PULL_RATIO);
                }
                break;
            default:
                // Every action other than down or move ends the gesture, for example up or cancel.
                mLastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (mEnablePullRefresh && mHeader.getVisiableHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        mHeader.setState(2); // refreshing
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                break;
        }
        // Always passes the event on, so normal list scrolling keeps working alongside the header
        // drag.
        return super.onTouchEvent(ev);
    }

    /**
     * onRefresh comes from a pull-down release, onLoadMore from scrolling settling on the last
     * row.
     */
    public interface AutoLoadListener {
        public void onRefresh();

        public void onLoadMore();
    }
}
