// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): a callback without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
