/*
 * Stores the callback given at construction. request calls its onFailure synchronously, on the
 * caller's thread, before returning, and never calls onIdReceived.
 */
package app.util;

import android.content.Context;

/**
 * 通过移动安全联盟（MSA）SDK 获取 OAID。本构建不含 MSA SDK，请求总是回调 onFailure，由调用方改用其他标识。
 */
public class MsaIdHelper {

    public interface Callback {
        void onIdReceived(String id);

        void onFailure();
    }

    private final Callback callback;

    public MsaIdHelper(Callback callback) {
        this.callback = callback;
    }

    public void request(Context context) {
        callback.onFailure();
    }
}
