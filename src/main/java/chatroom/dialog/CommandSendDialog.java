/*
 * Dialog that first offers a choice between normal and command mode. Picking normal hands control
 * back through CommandListener.onTypeNormal and closes the dialog, while picking command swaps the
 * choice panel for a text input. Sending trims the text, falls back to the hint when it is empty,
 * and checks it for a minimum length of five characters and for sensitive words before passing it
 * to onCommandSent and dismissing. The hint given at construction is kept in hintText and applied
 * once onCreate has built the views.
 */
package chatroom.dialog;

import app.base.CommonData;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvidor.natives.ivp.sdk.R;

import app.util.SensitiveWordFilter;
import app.util.ToastUtils;

public class CommandSendDialog extends Dialog implements View.OnClickListener {
    public CommandListener listener;
    public EditText messageInput;
    public LinearLayout chooseLayout;
    public LinearLayout commandLayout;
    public String hintText;

    public interface CommandListener {
        void onCommandSent(String msg);

        void onTypeNormal();
    }

    /**
     * A null or empty hint is stored as an empty string, so the send fallback then reads an empty
     * hint and fails the length check.
     */
    public CommandSendDialog(Context context, String hint, CommandListener cb) {
        super(context, R.style.imi_GiftStarDialog);
        listener = cb;
        if (TextUtils.isEmpty(hint)) {
            hintText = "";
        } else {
            hintText = hint;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_send_redpackage_dialog);
        initViews();
    }

    private void initViews() {
        chooseLayout = (LinearLayout) findViewById(R.id.ll_choose);
        commandLayout = (LinearLayout) findViewById(R.id.ll_command);
        messageInput = (EditText) findViewById(R.id.et_msg);
        messageInput.setHint(hintText);
        findViewById(R.id.btn_type_normal).setOnClickListener(this);
        findViewById(R.id.btn_type_command).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.imgbtn_close).setOnClickListener(this);

        // Window size is 265 by 260 multiplied by CommonData.scaleFactor; with a factor of 2.0 the
        // dialog is 530 by 520 pixels.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = (int) (265 * CommonData.scaleFactor);
        attr.height = (int) (260 * CommonData.scaleFactor);
        getWindow().setAttributes(attr);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_type_normal) {
            if (listener != null) {
                listener.onTypeNormal();
            }
            dismiss();
        } else if (id == R.id.btn_type_command) {
            // Only visibility changes here, and the dialog stays open so the user can type into
            // the revealed input.
            commandLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
            messageInput.requestFocus();
        } else if (id == R.id.btn_send) {
            String message = messageInput.getText().toString().trim();
            // An empty input falls back to the hint, so a long enough hint can be sent as is; for
            // example, with a blank input and the hint "hello world", the message becomes "hello
            // world" and passes the length check.
            if (TextUtils.isEmpty(message)) {
                message = messageInput.getHint().toString().trim();
            }
            // Length counts chars after trimming, so "abcd" (4) is rejected with a toast and the
            // dialog stays open.
            if (message == null || message.length() < 5) {
                ToastUtils.showToast(getContext(), R.string.imi_red_command_at_least_tip);
            } else if (SensitiveWordFilter.countSensitiveWords(getContext(), message) > 0) {
                ToastUtils.showToast(getContext(), R.string.imi_red_command_sensitive_word_tip);
            } else {
                listener.onCommandSent(message);
                dismiss();
            }
        } else if (id == R.id.imgbtn_close) {
            dismiss();
        }
    }

    /**
     * True only for characters strictly between 0x4e00 and 0x9fa5; both endpoint values return
     * false.
     */
    public boolean isChineseChar(char c) {
        return (c > 0x4e00 && c < 0x9fa5);
    }
}
