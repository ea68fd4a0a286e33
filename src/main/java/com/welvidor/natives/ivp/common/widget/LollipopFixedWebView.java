/*
 * A WebView whose constructors all pass the caller's context through fixContext before building
 * the view. On API 21 and 22 the view is built on a context made from an empty Configuration, and
 * on every other level it gets the context unchanged.
 */
package com.welvidor.natives.ivp.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.util.Logger2;

public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixContext(context));
    }

    /**
     * On API 21 and 22 the WebView gets a context built from a fresh configuration.
     */
    public static Context fixContext(Context context) {
        // The check matches exactly 21 or 22, so levels below 21 and from 23 on take the plain
        // return below.
        if (Build.VERSION.SDK_INT == 21 ||
                Build.VERSION.SDK_INT == 22) {
            // A new Configuration holds default values, not the ones from the passed context, so
            // resources read through the returned context use those defaults.
            Configuration configuration = new Configuration();
            // This warning is logged each time a view is built on those two levels.
            Logger2.warn("using LollipopFixedWebView");
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(fixContext(context), attrs, defStyle);
    }

    /**
     * WebView's four-argument constructor exists only from API 21 on. This annotation stops lint
     * from flagging the call on lower levels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(fixContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The privateBrowsing flag is passed to WebView unchanged, and only the context is swapped.
     */
    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(fixContext(context), attrs, defStyle, privateBrowsing);
    }
}
