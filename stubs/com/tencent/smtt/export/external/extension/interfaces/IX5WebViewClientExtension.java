// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.extension.interfaces): hooks of the X5 core.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewClientExtension {
}
