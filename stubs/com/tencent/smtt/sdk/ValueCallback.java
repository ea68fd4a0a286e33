// Stand-in for the Tencent X5 web view (com.tencent.smtt.sdk): the result callback of evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
