// Stand-in for the TIMChat demo module (com.tencent.qcloud.presentation): IM sign-in and sign-out.
package com.tencent.qcloud.presentation.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

public class LoginBusiness {
    /** The app id and account type name the app to Tencent's servers; the in-memory IM has none. */
    public static void loginIm(String identify, String userSig, int sdkAppId, String accountType, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
