/*
 * Pages sit side by side at x = position * width in scroll coordinates, and the view scrolls
 * instead of moving its children, so getScrollX divided by the width gives the visible page.
 * currentPosition is the shared state: setAdapter, setSelection and snapToPage change it, then
 * fillBuffer rebuilds the children around it and notifySwitched tells the indicator and the
 * listener. A drag follows the finger between the first and last page, and release starts a
 * Scroller animation that computeScroll advances frame by frame. A registered observer rebuilds
 * the pages on any adapter change.
 */
package com.welvidor.natives.ivp.chatroom.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontal pager over an Adapter: every adapter item is one full-width page. A drag moves the
 * pages with the finger; on release the flow snaps to the nearest page, or to the next one after
 * a fling. Pages within mSideBuffer of the current one are kept as child views.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told the page view and its adapter position after each switch.
     */
    public interface OnViewSwitchListener {
        void onViewSwitched(View view, int position);
    }

    /**
     * Fling speed in pixels per second, compared with the velocity computed over 1000 ms; past it
     * a release moves one page whatever the drag distance.
     */
    private static final int SNAP_VELOCITY = 600;

    public Adapter adapter;
    public int currentPosition;
    /**
     * With the default 2, position 5 of 10 keeps pages 3 to 7 as children.
     */
    public int mSideBuffer = 2;
    public ChgCircleFlowIndicator indicator;
    public OnViewSwitchListener viewSwitchListener;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;
    /**
     * Shared by interception and touch handling, so a drag continues from the x where interception
     * last saw the finger.
     */
    private float lastMotionX;
    private boolean dragging;
    /**
     * Adapter position of child 0; child i holds position firstBufferedPosition + i.
     */
    private int firstBufferedPosition;

    /**
     * A change or an invalidation rebuilds every buffered page from the adapter around the
     * unchanged currentPosition.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillBuffer();
        }

        @Override
        public void onInvalidated() {
            fillBuffer();
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * How many pages on each side of the current one stay built.
     */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
        // Rebuilds at once, so the new buffer size applies without waiting for a switch.
        fillBuffer();
    }

    public void setFlowIndicator(ChgCircleFlowIndicator indicator) {
        this.indicator = indicator;
        // The indicator reads the current page right away, so it is correct before the first
        // switch.
        indicator.setViewFlow(this);
    }

    public void setOnViewSwitchListener(OnViewSwitchListener listener) {
        viewSwitchListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detach from the old adapter so its changes stop rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // A new adapter always starts at page 0 at the left edge, and listeners are told of it
        // with a null view when the adapter is empty.
        currentPosition = 0;
        fillBuffer();
        scrollTo(0, 0);
        notifySwitched();
    }

    @Override
    public View getSelectedView() {
        // Maps the adapter position to a child index; null when that page has no child, for
        // example while the adapter is empty.
        int index = currentPosition - firstBufferedPosition;
        return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public int getSelectedItemPosition() {
        return currentPosition;
    }

    /**
     * Jumps straight to the page at position, without scrolling through the pages between.
     */
    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Stops a running snap so computeScroll does not pull the view back toward the old page.
        scroller.forceFinished(true);
        // Clamped to the adapter range: with 4 items, setSelection(9) shows page 3 and -1 shows
        // page 0.
        currentPosition = Math.max(0, Math.min(position, adapter.getCount() - 1));
        fillBuffer();
        // Before layout getWidth is 0 and this scrolls to 0; onLayout later scrolls to
        // currentPosition * width once the size changes, as the scroller is finished.
        scrollTo(currentPosition * getWidth(), 0);
        notifySwitched();
    }

    /**
     * Rebuilds the child views for the pages from currentPosition - mSideBuffer to currentPosition
     * + mSideBuffer.
     */
    private void fillBuffer() {
        // Every call discards and recreates all buffered pages; getView gets no convertView, so no
        // page view is reused.
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            firstBufferedPosition = 0;
            requestLayout();
            return;
        }
        // currentPosition 1, mSideBuffer 2 and 10 items give first 0 and last 3.
        firstBufferedPosition = Math.max(0, currentPosition - mSideBuffer);
        int last = Math.min(adapter.getCount() - 1, currentPosition + mSideBuffer);
        for (int position = firstBufferedPosition; position <= last; position++) {
            View page = adapter.getView(position, null, this);
            LayoutParams params = page.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // preventRequestLayout true skips a layout request per child; the one requestLayout
            // after the loop covers all of them.
            addViewInLayout(page, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Every page is measured to exactly the flow's own size.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed at their adapter position's offset, not at 0: with width 1080
            // and firstBufferedPosition 3, child 0 spans 3240 to 4320.
            int childLeft = (firstBufferedPosition + i) * width;
            child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
        }
        // On a size change while no snap runs, the scroll is realigned to the current page in the
        // new width.
        if (changed && scroller.isFinished()) {
            scrollTo(currentPosition * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A down during a running snap is taken at once, so the user can catch a page
                // mid-animation.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a horizontal drag past the touch slop is taken from the page; taps still
                // reach the page's own views.
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true hands this event and the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages, touches are not consumed and go back to the parent.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any snap so the finger takes over from wherever the animation had reached.
                scroller.forceFinished(true);
                lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls toward higher pages.
                int deltaX = (int) (lastMotionX - ev.getX());
                lastMotionX = ev.getX();
                int maxScroll = (adapter.getCount() - 1) * getWidth();
                // Clamped so a drag never shows space before page 0 or after the last page.
                int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second; a positive velocityX means the finger
                // moved right, toward the previous page.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // At least 1, so the division below cannot divide by zero before the view has a
                // width.
                int width = Math.max(1, getWidth());
                int page;
                if (velocityX > SNAP_VELOCITY && currentPosition > 0) {
                    page = currentPosition - 1;
                } else if (velocityX < -SNAP_VELOCITY && currentPosition < adapter.getCount() - 1) {
                    page = currentPosition + 1;
                } else {
                    // Otherwise the nearest page by rounding: width 1000 and scrollX 1600 give
                    // (1600 + 500) / 1000 = 2.
                    page = (getScrollX() + width / 2) / width;
                }
                snapToPage(page);
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void snapToPage(int page) {
        // The page is clamped again, so a rounded page past the ends still lands on a real page.
        page = Math.max(0, Math.min(page, adapter.getCount() - 1));
        int delta = page * getWidth() - getScrollX();
        // Duration is twice the distance in milliseconds: 540 pixels take 1080 ms, and a zero
        // distance ends at once.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        boolean switched = page != currentPosition;
        // currentPosition moves before the animation ends, so the buffer and listeners already see
        // the target page.
        currentPosition = page;
        if (switched) {
            fillBuffer();
            notifySwitched();
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Moves to the scroller's position for this frame and asks for another frame until the
            // scroller reports it is done.
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    private void notifySwitched() {
        if (indicator != null) {
            // The indicator is told before the listener; both get null when the current page has
            // no child.
            indicator.onSwitched(getSelectedView(), currentPosition);
        }
        if (viewSwitchListener != null) {
            viewSwitchListener.onViewSwitched(getSelectedView(), currentPosition);
        }
    }
}
