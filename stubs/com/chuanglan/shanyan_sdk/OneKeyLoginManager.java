// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): carrier sign-in is not available here,
// so fetching the number and opening the sign-in page are refused with code 1023 (on the main thread).
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The SDK's code for a failed request. */
    static final int REFUSED = 1023;
    static final String REFUSED_RESULT = "{\"innerCode\":-1,\"innerDesc\":\"one-key login is not available\"}";

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(REFUSED, REFUSED_RESULT));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /**
     * loginListener is never called in this stub. In the SDK it gets the sign-in result after the
     * user acts on the page.
     */
    public void openLoginAuth(boolean finish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> openListener.getOpenLoginAuthStatus(REFUSED, REFUSED_RESULT));
    }

    public void finishAuthActivity() {
    }
}
