// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): a callback with a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
