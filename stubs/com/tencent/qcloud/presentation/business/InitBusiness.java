// Stand-in for the TIMChat demo module (com.tencent.qcloud.presentation): starts the IM SDK.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.TIMManager;

public class InitBusiness {
    /** logLevel is the ordinal of a TIMLogLevel; the in-memory IM writes no log. */
    public static void start(Context context, int logLevel) {
        TIMManager.getInstance().init(context);
    }
}
