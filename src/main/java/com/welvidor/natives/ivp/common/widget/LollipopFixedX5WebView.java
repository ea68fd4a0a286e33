/*
 * Applies the same context swap to the Tencent X5 WebView. Each constructor routes its context
 * through fixContext, which on API 21 and 22 returns a context built on an empty Configuration and
 * otherwise returns the context unchanged.
 */
package com.welvidor.natives.ivp.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import app.util.Logger2;

public class LollipopFixedX5WebView extends WebView {

    public LollipopFixedX5WebView(Context context) {
        super(fixContext(context));
    }

    /**
     * On API 21 and 22 the WebView gets a context built from a fresh configuration.
     */
    public static Context fixContext(Context context) {
        // The check matches only API 21 and 22, the same levels as in LollipopFixedWebView.
        if (Build.VERSION.SDK_INT == 21 ||
                Build.VERSION.SDK_INT == 22) {
            Configuration configuration = new Configuration();
            // The log message names this class, so logs show which of the two web view types took
            // the swapped context.
            Logger2.warn("using LollipopFixedX5WebView");
            return context.createConfigurationContext(configuration);
        }
        return context;
    }

    public LollipopFixedX5WebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
    }

    public LollipopFixedX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(fixContext(context), attrs, defStyle);
    }

    /**
     * The privateBrowsing flag is passed to the X5 WebView unchanged, and only the context is
     * swapped.
     */
    public LollipopFixedX5WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(fixContext(context), attrs, defStyle, privateBrowsing);
    }
}
