// Stand-in for the OPPO push SDK (the app's repackaged copy, mcssdk callback.PushAdapter): a PushCallback
// that ignores every result.
package callback;

import java.util.List;

import message.SubscribeResult;

public class PushCallbackAdapter implements PushCallback {
    @Override
    public void onRegister(int code, String registerId) {
    }

    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onSetPushTime(int code, String message) {
    }

    @Override
    public void onSetTags(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onUnsetTags(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onGetTags(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onSetAliases(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onUnsetAliases(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onGetAliases(int code, List<SubscribeResult> results) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }
}
