// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk): told of page navigation.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
