/*
 * Shows a red-packet password, the command text, with a get button and a close button; get
 * notifies the listener if one was given and then dismisses, and close only dismisses.
 */
package chatroom.dialog;

import app.base.CommonData;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 口令红包抢红包界面
 */
public class CommandRedPackageDialog extends Dialog implements View.OnClickListener {

    public String command;

    public OnGetClickListener listener;

    public CommandRedPackageDialog(Context context, String command, OnGetClickListener listener) {
        super(context, R.style.imi_GiftStarDialog);
        this.command = command;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_command_redpackage);
        setupViews();

    }

    private void setupViews() {
        ((TextView) findViewById(R.id.tv_command)).setText(command);

        findViewById(R.id.btn_get).setOnClickListener(this);
        findViewById(R.id.imgbtn_close).setOnClickListener(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Size is a fixed 240 by 317 base scaled by CommonData.scaleFactor, e.g. a factor of 3.0
        // gives 720 by 951.
        params.width = (int) (240 * CommonData.scaleFactor);
        params.height = (int) (317 * CommonData.scaleFactor);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.btn_get) {
            // The listener may be null; the dialog still closes when get is tapped.
            if (listener != null) {
                listener.onGetClick();
            }
            this.dismiss();
        } else if (vId == R.id.imgbtn_close) {
            this.dismiss();
        }
    }

    /**
     * Callback fired when the get button is tapped, just before the dialog dismisses.
     */
    public interface OnGetClickListener {

        void onGetClick();

    }

}
