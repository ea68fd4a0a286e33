// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener): the result of fetching the
// SIM's number (1022 = fetched).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
