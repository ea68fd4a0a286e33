/*
 * Reports the grab result as a toast. Codes 500 and 501 show the grab-failed string, and other
 * errors go to ErrorHandlingObserver's default handling. Any response shows the success string;
 * the JSON body is not read.
 */
package app.gift3;

import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import app.observer.ErrorHandlingObserver;
import app.util.ToastUtils;

import org.json.JSONObject;

class RobRedPacketCallback extends ErrorHandlingObserver<JSONObject> {
    private final RedPacketClickListener clickListener;

    RobRedPacketCallback(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResultError(ApiException e) {
        if (e.getCode() == 500 || e.getCode() == 501) {
            ToastUtils.showToastResId(R.string.imi_rob_red_failed);
        } else {
            super.onResultError(e);
        }
    }

    @Override
    public void onNext(JSONObject jsonObject) {
        // The success string is formatted with the fixed argument "1800".
        ToastUtils.showToastMessage(clickListener.showTask.task.playManager.getContext(clickListener.showTask.task.playManager).getString(R.string.imi_rob_red_success, "1800"));
    }
}
