// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.extension.interfaces): the X5 core's own
// settings. The stand-in runs on the system web view, so WebView.getX5WebViewExtension() gives none.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setWebViewClientExtension(IX5WebViewClientExtension extension);

    void setWebChromeClientExtension(Object extension);
}
