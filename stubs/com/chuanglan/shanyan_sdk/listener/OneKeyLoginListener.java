// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk.listener): the sign-in result (1000 =
// signed in, 1011 = cancelled).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
