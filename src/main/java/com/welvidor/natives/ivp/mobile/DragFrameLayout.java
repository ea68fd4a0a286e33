/*
 * Lets the child with id ivp_live_fl_clean be swiped horizontally between left offset 0 and the
 * screen width, using a ViewDragHelper. Touches are intercepted only for mostly horizontal moves
 * below a minimum Y, while CleanSenseUtil reports living or cleaning and the touch-tip preference
 * is set. Dragging updates viewLeft and requests layout, and onLayout then places the child at
 * that offset. On release the helper animates the child to 0 or the screen width through
 * computeScroll, and reaching either end switches the live state between LIVING and LIVING_CLEAN.
 */
package com.welvidor.natives.ivp.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import androidx.customview.widget.ViewDragHelper;

import app.util.Logger2;
import app.util.PrefsStore;
import app.util.ScreenUtils;

public class DragFrameLayout extends FrameLayout {
    public static final String TAG = "DragFrameLayout";
    public ViewDragHelper dragHelper;
    public View cleanView;
    /**
     * Current left edge of cleanView as reported by the helper; onLayout uses it so the dragged
     * offset survives each layout pass.
     */
    public int viewLeft;

    public float touchY;//touch的Y轴位置
    /**
     * Sum of dx since the view last reached an end in the expected state; it decides the settle
     * target when a release has zero velocity.
     */
    public float distanceX;
    /**
     * Target left for the settle animation, kept across releases, so a release that matches no
     * branch settles at the previous target.
     */
    public int settleLeft = 0;
    public Context context;

    public float lastX;
    public float lastY;
    /**
     * Absolute movement summed since ACTION_DOWN, used to tell a horizontal swipe from a vertical
     * one.
     */
    public float accumulatedDx;
    public float accumulatedDy;

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {

                // Hands cleanView to the helper for this pointer before reporting whether the
                // touched child is cleanView itself.
                dragHelper.captureChildView(cleanView, pointerId);
                return child == cleanView;

            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == cleanView) {
                    // While living, the view cannot move left of 0, and once viewLeft is already
                    // negative every position clamps to 0.
                    if ((CleanSenseUtil.getInstance().checkIsLiving() && left < 0) || viewLeft < 0) {
                        return 0;
                    }
                    return left;
                }
                return 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getMeasuredWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx,
                                              int dy) {
                // Reaching an end changes the state only from the opposite state, and restarts
                // distanceX so it measures movement from that end.
                if(left == 0){
                    if(CleanSenseUtil.getInstance().checkIsCleaning()) {
                        distanceX = 0;
                        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
                    }
                }else if(left == ScreenUtils.getScreenWidth(context)) {
                    if(CleanSenseUtil.getInstance().checkIsLiving()) {
                        distanceX = 0;
                        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING_CLEAN);
                    }
                }

                distanceX += dx;

                viewLeft = left;

                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // Triggers onLayout, which lays cleanView out at viewLeft, so a layout pass keeps
                // the dragged position instead of resetting it.
                requestLayout();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {

                Logger2.debug(TAG, "onViewReleased() "
                        + "xvel:"
                        + xvel
                        + " yvel:"
                        + yvel
                        + "distanceX:"
                        + distanceX);

                int clearViewTouchMinx = context.getResources().getDimensionPixelOffset(
                    R.dimen.imi_live_clear_view_touch_minx);
                // A mostly rightward fling settles at the screen width and a leftward one at 0,
                // while zero velocity lets the drag distance decide. With a threshold of 100 px,
                // distanceX 150 settles at the screen width, -150 settles at 0, and 60 keeps the
                // previous settleLeft.
                if (xvel > 0) {//向右拖
                    if (xvel >= yvel) {
                        settleLeft = ScreenUtils.getScreenWidth(context);
                    }
                } else if (xvel < 0) {//向左拖
                    if (xvel <= yvel) {
                        settleLeft = 0;
                    }
                } else {
                    if(distanceX > clearViewTouchMinx) {
                        settleLeft = ScreenUtils.getScreenWidth(context);
                    }else if(distanceX < -clearViewTouchMinx) {
                        settleLeft = 0;//当速度方向dx为0仍恢复位置
                    }
                }

                // Starts the settle animation, which computeScroll advances on each frame.
                dragHelper.settleCapturedViewAt(settleLeft, 0);
                postInvalidate();
            }

        });

        dragHelper.setEdgeTrackingEnabled(2);
    }

    @Override
    public void computeScroll() {
        // Keeps invalidating while the helper reports the settle is still running, so each frame
        // moves the view further.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }




    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must resolve before the first layout, since onLayout and the drag callbacks use
        // cleanView without a null check.
        cleanView = findViewById(R.id.ivp_live_fl_clean);
    }

    //定义在中的 onInterceptTouchEvent()方法必须返回true，可拖动的view才可以接收后续事件；
    //定义在中的 onTouchEvent()方法必须时间消耗，也就是必须返回true，才会有Move、Up等事件的传递；
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the accumulated movement; the DOWN may still reach the
                // helper through handleDragTouch below, so it can record the start point.
                touchY = ev.getY();
                accumulatedDy = 0;
                accumulatedDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchY = ev.getY();
                float currentX = ev.getX();
                float currentY = ev.getY();
                accumulatedDx += Math.abs(currentX - lastX);
                accumulatedDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // Declines interception until horizontal movement exceeds vertical by more than 10
                // px. 25 px across and 12 px down gives 25 > 22 and goes on, while 20 across and
                // 12 down returns false.
                if (!(accumulatedDx > accumulatedDy + 10)) { // 水平滑动优先
                    return false;
                }
                handleDragTouch(ev);
                break;
        }
        return handleDragTouch(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-lays cleanView at viewLeft after FrameLayout's own layout, keeping its measured size
        // and its top at 0.
        cleanView.layout(viewLeft, 0, viewLeft + cleanView.getMeasuredWidth(),
            cleanView.getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps MOVE and UP events coming, so the helper can track the whole drag.
        return true;
    }

    private boolean handleDragTouch(MotionEvent ev) {
        Logger2.debug(TAG, "checkIsCleaning():" + CleanSenseUtil.getInstance().checkIsCleaning());
        Logger2.debug(TAG, "checkIsLiving():" + CleanSenseUtil.getInstance().checkIsLiving());
        // Interception needs a living or cleaning state, the isShowedTouchTip preference set, and
        // the last touch below getMinTouchY; otherwise the helper never sees the event here.
        if ((CleanSenseUtil.getInstance().checkIsLiving() || CleanSenseUtil.getInstance().checkIsCleaning())
                && PrefsStore.getDefault().getBoolean("isShowedTouchTip")) {
            if (touchY > CleanSenseUtil.getInstance().getMinTouchY()) {
                return dragHelper.shouldInterceptTouchEvent(ev);
            }
        }
        return false;
    }

}
