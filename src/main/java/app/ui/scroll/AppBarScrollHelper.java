/*
 * Connects AppBarLayout offset changes inside a CoordinatorLayout to a CoordinatorLayoutListener.
 * setupCoordinatorLayout acts only on a CoordinatorLayout: it turns off nested scrolling on the
 * kernel's refresh layout, then registers an offset listener on each AppBarLayout among the view's
 * direct children.
 */
package app.ui.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

import com.google.android.material.appbar.AppBarLayout;

import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

/**
 * 协作式滚动view 处理
 */
public class AppBarScrollHelper {
    public static void setupCoordinatorLayout(View view, RefreshKernel bindingCommon, CoordinatorLayoutListener onAppbarScrollListen) {
        // Any Throwable is printed and swallowed, so a failure partway leaves whatever steps have
        // already run in place.
        try {
            if (view instanceof CoordinatorLayout) {
                bindingCommon.getRefreshLayout().setEnableNestedScroll(false);
                bindAppBarListeners((ViewGroup) view, onAppbarScrollListen);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void bindAppBarListeners(ViewGroup parent, CoordinatorLayoutListener onAppbarScrollListen) {
        // Only direct children are scanned. Each call adds another listener, so calling it twice
        // doubles the callbacks.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag is true when the bar is fully expanded (offset 0). The
                        // second is true when it is fully collapsed: for example, a range of 300
                        // and an offset of -300 give 0 <= 0.
                        onAppbarScrollListen.onCoordinatorUpdate(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
