/*
 * A horizontal scroll view that reports its scroll x to a listener on each touch event. When the
 * finger lifts, it keeps polling every 5 ms until x stops changing, so the listener also sees the
 * fling until it settles.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView{
    public int lastScrollX;
    public OnScrollListener listener;

    public MyHorizontalScrollView(Context context) {
        this(context,null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(listener != null) {
            // Every touch action, including down and move, records and reports the current x
            // before the scroll view handles the event.
            lastScrollX = this.getScrollX();
            listener.onScroll(lastScrollX);
        }
        switch(ev.getAction()){
            case MotionEvent.ACTION_UP:
                // 手指已抬起，可能已触发打滑
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滚动接口
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.listener = onScrollListener;
    }

    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each poll compares x with the last value, reschedules itself if x moved, and reports
            // x either way. If x goes 100, 140, 160, 160, the listener gets 140, 160 and 160, and
            // polling then stops.
            int scrollX = getScrollX();
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (listener != null){
                listener.onScroll(scrollX);
            }

        }
    };

    /**
     * This receives the horizontal scroll position in pixels, both during touch and while the
     * scroll settles after the finger lifts.
     */
    public interface OnScrollListener{
        void onScroll(int scrollX);
    }
}
