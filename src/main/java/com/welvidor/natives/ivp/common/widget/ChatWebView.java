/*
 * Keeps an X5-based chat web view from scrolling on its own once the reader has moved away from
 * the bottom. A page-down request or being at the end lets scrolling through. Scroll and touch
 * hooks are registered by two routes, and clientExtension forwards each one to callbackClient.
 * callbackClient updates the shared flags and then calls the matching super_ method. The
 * controller button is shown whenever the view is not at the end; clicking it pages down, and
 * resetPageDown turns blocking back on.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class ChatWebView extends LollipopFixedX5WebView implements View.OnClickListener {
    public static final String TAG = "ChatWebView";

    public IX5WebViewExtension x5Extension;

    /**
     * The last vertical range reported to overScrollBy; onScrollChanged compares the scroll top
     * with it to detect the end.
     */
    public int scrollRange;
    /**
     * True only when the last scroll top equals the range exactly.
     */
    public boolean atScrollEnd;
    /**
     * False until the first scroll change; while false, overScrollBy always lets scrolling
     * through.
     */
    public boolean scrolled;
    /**
     * Set by any finger down or a controller click, and cleared only by resetPageDown.
     */
    public boolean pageDownRequested;

    /**
     * onScrollChanged sets its visibility on every scroll change, so setController has to be
     * called before the content scrolls.
     */
    public Button controller;

    public ChatWebView(Context context) {
        this(context, null);
    }

    public ChatWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Hooks into the X5 view by two routes: directly as the callback client, and through
        // clientExtension when the extension object exists.
        setWebViewCallbackClient(callbackClient);
        x5Extension = getX5WebViewExtension();
        if (x5Extension != null) {
            x5Extension.setWebViewClientExtension(clientExtension);
        } else {
            // Only the callbackClient route is registered in this case.
            Log.d(TAG, "x5 webview extension not loaded yet!");
        }
    }

    @Override
    public void destroy() {
        if (x5Extension != null) {
            Log.d(TAG, "destroy: ");
            x5Extension.setWebChromeClientExtension(null);
            x5Extension = null;
            clientExtension = null;
        }

        // Detaches the click listener so the button no longer calls pageDown on this view.
        if (controller != null) {
            controller.setOnClickListener(null);
        }

        super.destroy();
    }

    public void resetPageDown() {
        pageDownRequested = false;
    }

    public void hideScrollBars() {
        if (x5Extension != null) {
            // Scroll bars are turned off both on the extension and on the view itself.
            x5Extension.setScrollBarFadingEnabled(false);
            x5Extension.setVerticalScrollBarEnabled(false);
        }
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onClick(View view) {
        // The flag is set before pageDown so that overScrollBy lets the resulting scroll through.
        pageDownRequested = true;
        pageDown(true);
    }

    public void setController(Button controller) {
        this.controller = controller;
        controller.setOnClickListener(this);
    }

    public WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public boolean onTouchEvent(MotionEvent event, View webView) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch lifts the blocking, so scrolling that follows from the user's own touch
                // is not held back until resetPageDown.
                pageDownRequested = true;
            }
            return ChatWebView.this.super_onTouchEvent(event);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View webView) {
            Log.d(TAG, "onScrollChanged: t " + t + ", oldt " + oldt);
            scrolled = true;
            // Example: with range 2000, t 2000 hides the button and t 1500 shows it.
            atScrollEnd = (scrollRange == t);
            controller.setVisibility(atScrollEnd ? View.GONE : View.VISIBLE);

            ChatWebView.this.super_onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View webView) {
            ChatWebView.this.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View webView) {
            Log.d(TAG, "overScrollBy: scrollY " + scrollY + ", scrollRangeY " + scrollRangeY + ", isTouchEvent " + isTouchEvent);
            // Stores the range before deciding, so the next onScrollChanged compares against the
            // latest value.
            scrollRange = scrollRangeY;

            // Lets the scroll through when a page-down was requested, when already at the end, or
            // before any scroll has happened. Otherwise it returns true without calling super, so
            // the scroll is skipped.
            if ((pageDownRequested || atScrollEnd) || !scrolled) {
                return ChatWebView.this.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            } else {
                return true;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View webView) {
            return ChatWebView.this.super_onInterceptTouchEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View webView) {
            return ChatWebView.this.super_dispatchTouchEvent(event);
        }

        @Override
        public void computeScroll(View webView) {
            ChatWebView.this.super_computeScroll();
        }

        @Override
        public void invalidate() {
        }
    };

    /**
     * Every hook is forwarded to callbackClient, so both routes share one set of flags and one
     * logic.
     */
    public IX5WebViewClientExtension clientExtension = new ProxyWebViewClientExtension() {
        @Override
        public void onReceivedViewSource(String s) {
        }
        @Override
        public boolean onTouchEvent(MotionEvent event, View webView) {
            return callbackClient.onTouchEvent(event, webView);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View webView) {
            callbackClient.onScrollChanged(l, t, oldl, oldt, webView);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View webView) {
            callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, webView);
        }

        @Override
        public boolean overScrollBy(int l, int t, int oldl, int oldt, int maxWidth, int maxHeight, int clampedX, int clampedY, boolean isTouchEvent, View webView) {
            return callbackClient.overScrollBy(l, t, oldl, oldt, maxWidth, maxHeight, clampedX, clampedY, isTouchEvent, webView);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View webView) {
            return callbackClient.onInterceptTouchEvent(event, webView);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View webView) {
            return callbackClient.dispatchTouchEvent(event, webView);
        }

        @Override
        public void computeScroll(View webView) {
            callbackClient.computeScroll(webView);
        }

        @Override
        public void invalidate() {
        }
    };
}
