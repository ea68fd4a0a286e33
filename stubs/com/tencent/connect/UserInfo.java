// Stand-in for QQ Connect (com.tencent.connect): the QQ user's profile; there is no QQ to ask, so it is refused.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        // This stub always reports error -6; QQ Connect's UserInfo fetches the profile from QQ's
        // servers.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(-6, "QQ is not available", null)));
    }
}
