// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk callback.PushCallback): results of
// register, tag, alias and status calls (code 0 = success).
package callback;

import java.util.List;

import message.SubscribeResult;

public interface PushCallback {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onSetPushTime(int code, String message);

    void onSetTags(int code, List<SubscribeResult> results);

    void onUnsetTags(int code, List<SubscribeResult> results);

    void onGetTags(int code, List<SubscribeResult> results);

    void onSetAliases(int code, List<SubscribeResult> results);

    void onUnsetAliases(int code, List<SubscribeResult> results);

    void onGetAliases(int code, List<SubscribeResult> results);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);
}
