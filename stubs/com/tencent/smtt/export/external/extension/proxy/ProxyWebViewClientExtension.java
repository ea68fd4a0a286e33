// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.extension.proxy): a do-nothing base for
// the X5 core's scroll and touch hooks.
package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

/**
 * In this stub every hook does nothing or returns false, and none calls the view's default
 * handling.
 */
public class ProxyWebViewClientExtension implements IX5WebViewClientExtension {
    public void onReceivedViewSource(String source) {
    }

    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public void computeScroll(View view) {
    }

    public void invalidate() {
    }
}
