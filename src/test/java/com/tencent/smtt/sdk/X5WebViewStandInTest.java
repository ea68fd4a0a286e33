package com.tencent.smtt.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The X5 web view loads a page, keeps the page's JS interface and runs scripts in the system view. */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewStandInTest {

    public static class Bridge {
        String called;

        @JavascriptInterface
        public void onLogin() {
            called = "onLogin";
        }
    }

    @Test
    public void loadsPageKeepsInterfaceAndRunsScript() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.getSettings().setJavaScriptEnabled(true);
        Bridge bridge = new Bridge();
        webView.addJavascriptInterface(bridge, "android");
        webView.loadUrl("http://127.0.0.1/page.html");
        webView.evaluateJavascript("javascript:android.onLogin()", null);

        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        assertEquals("http://127.0.0.1/page.html", webView.getUrl());
        assertEquals("javascript:android.onLogin()", shadowOf(system).getLastEvaluatedJavascript());
        ((Bridge) shadowOf(system).getJavascriptInterface("android")).onLogin();
        assertEquals("onLogin", bridge.called);
    }
}
