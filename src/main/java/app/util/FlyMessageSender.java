/*
 * Sends a room "fly" text through MiscApi.fetchObjectInfo and reports results to a
 * ChatHostListener. onSendClick reads the EditText and checks a boolean in SharedPreferences named
 * after RoomLayoutInitActivity. Until that flag is true, a confirmation dialog is shown first, and
 * its OK button saves the "don't show again" checkbox and then sends. Both paths refuse empty text
 * with a toast. A success passes the returned "amount" to the callback, and API error 10431 hands
 * the room id to the callback instead of the default error handling.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import api.client.MiscApi;
import app.listener.ChatHostListener;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.roomutil.UserStore;

import org.json.JSONObject;

public class FlyMessageSender {

    /**
     * Preference key; true lets onSendClick skip the dialog and send directly.
     */
    public static final String SHOW_TIPS_KEY = "fly_msg_show_tips";
    public boolean tipsEnabled;
    /**
     * Receives the amount after a send, or the room id when error 10431 comes back.
     */
    public ChatHostListener callback;

    public FlyMessageSender(ChatHostListener callback, boolean tipsEnabled) {
        this.callback = callback;
        this.tipsEnabled = tipsEnabled;
    }

    private void sendFlyText(String content, String roomId) {
        // Sender uid and nickname come from UserStore, with 0 and "" as the fixed third and fourth
        // arguments.
        RtHttp.getInstance()
                .setObservable(
                        MiscApi.fetchObjectInfo(
                                RequestParams.buildReplyParams(UserStore.getUid(),
                                        UserStore.getCurrentUser().getNickName(), 0, "", content, roomId),
                                1098))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // 10431: let the host offer a recharge
                        if (e.getCode() == 10431) {
                            callback.flyTextshowCharge(roomId);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject object) {
                        // optLong returns 0 when "amount" is absent.
                        callback.flyTextupdateGiftGoldBean(object.optLong("amount"));
                    }
                });
    }

    private void showTipsDialog(Context context, String content, SharedPreferences sp, String roomId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = View.inflate(context, R.layout.dialog_fly_msg, null);
        CheckBox don_show_again_ckb = view.findViewById(R.id.dont_show_again_ckb);
        TextView content_tv = view.findViewById(R.id.msg_content_tv);
        // The dialog is created before the button listeners so the lambdas can dismiss it.
        AlertDialog dialog = builder.setView((view)).create();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Transparent window background so only the inflated layout's own drawing shows.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        view.findViewById(R.id.dlg_ok_btn).setOnClickListener((view1) -> {
            // The checkbox state is saved before the content check, so it sticks even if the text
            // is empty. commit writes synchronously.
            sp.edit().putBoolean(SHOW_TIPS_KEY,
                    don_show_again_ckb.isChecked()).commit();
            if (!TextUtils.isEmpty(content)) {
                sendFlyText(content, roomId);
            } else {
                ToastUtils.showToastMessage(context.getString(R.string.imi_const_tip_fly_msg_notempty));
            }
            // Dismissed whether or not anything was sent.
            dialog.dismiss();
        });

        view.findViewById(R.id.dlg_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public void onSendClick(Context context, EditText editText, String roomId) {
        String content = editText.getText().toString();
        SharedPreferences sp =
                context.getSharedPreferences(RoomLayoutInitActivity.class.getSimpleName(),
                        Context.MODE_PRIVATE);

        // Defaults to false, so a first send in a fresh install shows the dialog.
        if (!sp.getBoolean(SHOW_TIPS_KEY, false)) {
            // The field is cleared before the dialog opens; content already holds the text, and
            // Cancel discards it.
            editText.setText("");
            showTipsDialog(context, content, sp, roomId);
        } else {
            if (!TextUtils.isEmpty(content)) {
                // Cleared only when a send is made; empty input leaves the field as it is.
                editText.setText("");
                sendFlyText(content, roomId);
            } else {
                ToastUtils.showToastResId(R.string.imi_const_tip_fly_msg_notempty);
            }
        }
    }

}
