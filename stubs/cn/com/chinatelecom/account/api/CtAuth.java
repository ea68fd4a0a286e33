// Stand-in for the China Telecom account SDK inside the Shanyan one-key login SDK (cn.com.chinatelecom.account.api):
// the SDK's entry; it is never set up here, so its context stays null.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    public static Context mContext;
}
