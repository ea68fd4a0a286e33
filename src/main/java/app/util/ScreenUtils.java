/*
 * Reads display metrics and platform dimensions, converts between dp and pixels, and measures or
 * resizes views. Every conversion reads density from the given Context's resources, and all the
 * dp-to-pixel names funnel into dp2px. The view helpers measure an unlaid view on demand and edit
 * LayoutParams in place, so they act on whatever params the view already carries.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸、单位换算与控件尺寸工具
 */
public class ScreenUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in the other direction: 28 px at density 2.75 is about 10.18, which gives
        // 10.
        return (int) (px / getDensity(context) + 0.5f);
    }

    /**
     * 把 getDimension 取得的像素值取整
     */
    public static int convertDimension(Context context, float dimension) {
        // Rounds half up for positive values, so 14.6 gives 15 and 14.4 gives 14.
        return (int) (dimension + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * 屏幕底部导航栏的高度（屏幕高度与窗口可见高度之差）
     */
    public static int getBottomBarHeight(Activity activity) {
        android.graphics.Rect rect = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Subtracts where the window's visible area ends from the full screen height. A 2340 px
        // screen with a frame ending at 2214 gives 126. Clamping at 0 keeps a frame that reaches
        // past the reported height from yielding a negative value.
        return Math.max(0, getScreenHeight(activity) - rect.bottom);
    }

    /**
     * 标题栏（ActionBar）的高度
     */
    public static int getTitleBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme defines no action bar size, which gives 0.
        // A defined size is converted from its complex dimension to whole pixels.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources res = context.getResources();
        // Looks the name up among the platform's own dimensions. getIdentifier gives 0 when this
        // device has none, so the method returns 0 rather than throwing.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 未布局时先测量，再取宽度
     */
    public static int getViewWidth(View view) {
        // A width of 0 is read as "not laid out yet", so a laid-out view of zero width is measured
        // instead.
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        measure(view);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        measure(view);
        return view.getMeasuredHeight();
    }

    public static int measureHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    private static void measure(View view) {
        // UNSPECIFIED lets the view report the size its content wants, ignoring parent limits, so
        // the result can differ from what a later layout pass gives. This also overwrites the
        // view's stored measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    public static int getViewBottom(View view) {
        return view.getBottom();
    }

    /**
     * 设置控件宽高；宽或高不大于 0 时保持原值
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view not yet in a parent has no params. The default created here is plain
            // LayoutParams, not MarginLayoutParams, so setMargins does nothing on such a view
            // afterwards.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Values of 0 or less keep the old size, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot
        // be set through this method.
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setLayoutSize(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void resizeView(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Only margin-aware params are changed, and any other kind is silently left as is.
        // requestLayout is needed because the params object is edited in place, and without it the
        // view would not lay out again.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * 设置左、上外边距
     */
    public static void setViewMargin(View view, int left, int top) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Passes the current right and bottom margins back, so only left and top change.
            setMargins(view, left, top, lp.rightMargin, lp.bottomMargin);
        }
    }
}
