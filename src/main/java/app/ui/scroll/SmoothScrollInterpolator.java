/*
 * Provides an eased Interpolator plus static helpers that classify, measure, fling and hit-test
 * scrollable views. The hit tests walk down from the topmost child under a point, shifting the
 * point into each child's coordinates with isPointInsideChild. They stop at a view that can still
 * scroll or at a child tagged "fixed", and canScrollVertically is the scroll check they share.
 * DENSITY is read once at class load and used by dpToPx and pxToDp.
 */
package app.ui.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ScrollingView;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

public class SmoothScrollInterpolator implements Interpolator {

    public static final float    EXP_SCALE        = 8.f;                                      // scale of the exponent
    /**
     * Static initialization order matters here. START_OFFSET reads NORMALIZATION_FACTOR, so that
     * field must stay declared above it. smoothCurve(1) is about 0.99942, which makes the factor
     * about 1.00058.
     */
    public static final float    NORMALIZATION_FACTOR   = 1.f / smoothCurve(1.f);         // Normalize the smooth curve over a domain of [0 .. 1] to a range of [0 .. 1]
    /**
     * Works out to 1 minus factor times smoothCurve(1), which is zero up to float rounding.
     */
    public static final float    START_OFFSET     = 1.f - NORMALIZATION_FACTOR * smoothCurve(1.f);  // as the exponent is negative infinity the start is an offset to 0..1
    public static float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    //-- Interpolator interface ---------------------------------------------------------------------------------------

    @Override
    public float getInterpolation(float x) {
        // At x = 0, smoothCurve gives 0 - (1 - 1) = 0, so the result is 0. At x = 1 the result is
        // the factor times 0.99942, which is about 1.
        final float interpolatedValue   = NORMALIZATION_FACTOR * smoothCurve(x);       // normalize
        return (interpolatedValue > 0.f)    ? interpolatedValue + START_OFFSET         // add the start offset for x > 0
                : interpolatedValue;                            // there is no start offset for x == 0
    }

    /**
     * The input is scaled by 8, so the switch between branches happens at x = 0.125. At scaled x =
     * 1 both branches give 0.36787945 with slope 0.63212055, so value and slope meet. For example,
     * x = 0.0625 scales to 0.5, giving 0.5 - (1 - e^-0.5), about 0.1065.
     */
    public static float smoothCurve(float x) {
        x *= EXP_SCALE;
        return (x < 1.f) ? (x - (1.f - (float)Math.exp(-x)))                   // negative exponential curve for x < 1
                : (1.f - (float)Math.exp(1.f - x)) * 0.63212055f            // ... approaching to the positive line y = x. To prevent a discontinuity at 1 the curve gets scaled and offset
                + 0.36787945f;                              // pre-calculated constants for the exponential curve
    }



    /**
     * Adds ViewPager and NestedScrollingParent to the types isScrollable accepts.
     */
    public static boolean isScrollableView(View view) {
        return isScrollable(view)
                || view instanceof ViewPager
                || view instanceof NestedScrollingParent;
    }

    /**
     * On older ListViews the first visible row is re-pinned dy pixels higher. For example, a first
     * child at top -20 with dy 30 gives setSelectionFromTop(index, -50). Other older AbsListViews
     * fall back to smoothScrollBy with a duration of 0.
     */
    public static void scrollListBy(@NonNull AbsListView view, int dy) {
        if(Build.VERSION.SDK_INT >= 19) {
            view.scrollListBy(dy);
        }
        else if(view instanceof ListView) {
            int index = view.getFirstVisiblePosition();
            if (index == -1) {
                return;
            }
            final View referenceChild = view.getChildAt(0);
            if (referenceChild != null) {
                int top = referenceChild.getTop() - dy;
                ((ListView)view).setSelectionFromTop(index, top);
            }
        }
        else {
            view.smoothScrollBy(dy, 0);
        }
    }

    /**
     * RecyclerView and NestedScrollView match through ScrollingView and NestedScrollingChild.
     * ViewPager does not match, which is why isScrollableView adds it.
     */
    public static boolean isScrollable(View view) {
        if(view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild) {
            return true;
        }

        return false;
    }

    /**
     * Missing LayoutParams are replaced only locally, with MATCH_PARENT width and WRAP_CONTENT
     * height. A positive lp.height is used exactly, while any other value measures with no height
     * limit. For example, 48 yields 48, and WRAP_CONTENT yields the content's natural height.
     */
    public static int measureHeight(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);

        return child.getMeasuredHeight();
    }

    /**
     * ScrollView is tested first. AbsListView flings only on Lollipop and later, and any unlisted
     * type is ignored.
     */
    public static void flingView(View view, int velocityY) {
        if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        }
        else if (view instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(velocityY);
            }
        }
        else if (view instanceof WebView){
            ((WebView)view).flingScroll(0, velocityY);
        }
        else if (view instanceof NestedScrollView) {
            ((NestedScrollView)view).fling(velocityY);
        }
        else if (view instanceof RecyclerView) {
            ((RecyclerView)view).fling(0, velocityY);
        }
    }

    /**
     * A negative direction asks about scrolling toward the top and a positive one toward the
     * bottom. Below API 14, AbsListViews are judged by their visible positions and edge children
     * against padding, and other views by scrollY.
     */
    public static boolean canScrollVertically(@NonNull View target, int direction) {
        if (Build.VERSION.SDK_INT < 14) {
            if(target instanceof AbsListView) {
                final ViewGroup absListView = (ViewGroup)target;
                final AbsListView absList = (AbsListView)target;
                final int childCount = absListView.getChildCount();
                if (direction > 0) {
                    return childCount > 0 && (absList.getLastVisiblePosition() < childCount - 1
                            || absListView.getChildAt(childCount - 1).getBottom() > target.getPaddingBottom());
                } else {
                    return childCount > 0 && (absList.getFirstVisiblePosition() > 0
                            || absListView.getChildAt(0).getTop() < target.getPaddingTop());
                }
            }

            if (direction > 0) {
                return target.getScrollY() < 0;
            }
            else {
                return target.getScrollY() > 0;
            }
        }

        return target.canScrollVertically(direction);
    }

    public static boolean isPointInScrollableChild(@NonNull View container, PointF p) {
        // Returns false if this visible container can still scroll up, or if the topmost child
        // under p is tagged "fixed" or "fixed-bottom". Otherwise it recurses into that child. It
        // returns true when no child contains the point.
        if(canScrollVertically(container, -1) && container.getVisibility() == View.VISIBLE) {
            return false;
        }

        if((container instanceof ViewGroup) && (p != null)) {
            final ViewGroup viewGroup = (ViewGroup)container;
            final int childCount = viewGroup.getChildCount();
            final PointF cP = new PointF();

            // Runs from the last child because later children are drawn over earlier ones by
            // default, so the first hit is the topmost view.
            for(int i = childCount; i > 0; --i) {
                final View child = viewGroup.getChildAt(i - 1);
                if(isPointInsideChild(viewGroup, child, p.x, p.y, cP)) {
                    if("fixed".equals(child.getTag()) || "fixed-bottom".equals(child.getTag())) {
                        return false;
                    }

                    // The point is shifted into the child's coordinates for the recursion and
                    // shifted back afterwards, so the caller's PointF ends unchanged.
                    p.offset(cP.x, cP.y);
                    final boolean inside = isPointInScrollableChild(child, p);
                    p.offset(-cP.x, -cP.y);
                    return inside;
                }
            }
        }
        return true;
    }

    /**
     * Uses only scroll and left/top, ignoring view transforms. For example, point (100, 50) with
     * container scrollY 200 and child top 180 becomes (100, 70), and o receives (0, 20). The right
     * and bottom edges are exclusive.
     */
    public static boolean isPointInsideChild(@NonNull View container, @NonNull View child, float localX, float localY, PointF o) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        final float[] point = { localX, localY };
        point[0] += container.getScrollX() - child.getLeft();
        point[1] += container.getScrollY() - child.getTop();
        final boolean inside =
                point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth() && point[1] < child.getHeight();
        if(inside && o != null) {
            o.set(point[0] - localX, point[1] - localY);
        }
        return inside;
    }

    /**
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(float dp){
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp* DENSITY + 0.5f);
    }

    /**
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return A float value to represent dp equivalent to px value
     */
    public static float pxToDp(int px){
        // The result is not rounded: 28 px at density 2.75 is about 10.18 dp.
        return  px / DENSITY;
    }


    public static boolean isPointInScrollableChildDirectional(@NonNull View container, PointF p, boolean down) {
        // Mirrors isPointInScrollableChild for the downward direction. It returns false if the
        // container can still scroll down, stops at children tagged "fixed" or "fixed-top", and
        // descends only into view groups that are not themselves scrollable.
        if(canScrollVertically(container, 1) && (container.getVisibility() == View.VISIBLE)) {
            return false;
        }

        if (container instanceof ViewGroup && p != null && !isScrollable(container)) {
            final ViewGroup viewGroup = (ViewGroup)container;
            final int childCount = viewGroup.getChildCount();
            final PointF cP = new PointF();

            for(int i = childCount; i > 0; --i) {
                final View child = viewGroup.getChildAt(i - 1);
                if(isPointInsideChild(viewGroup, child, p.x, p.y, cP)) {
                    if("fixed".equals(child.getTag()) || "fixed-top".equals(child.getTag())) {
                        return false;
                    }

                    p.offset(cP.x, cP.y);
                    final boolean inside = isPointInScrollableChildDirectional(child, p, down);
                    p.offset(-cP.x, -cP.y);
                    return inside;
                }
            }
        }

        // When no child decides, the result is true if down is set; otherwise it is whether this
        // container can still scroll up.
        return down || canScrollVertically(container, -1);
    }

}
