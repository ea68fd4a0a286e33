// Stand-in for the Tencent X5 web view (com.tencent.smtt.export.external.interfaces): the answer to a JS dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
