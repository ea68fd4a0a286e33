/*
 * Dialog that shows an HTML result message in a fixed square window and adjusts the text after its
 * first layout. A one-line message gets two blank lines appended and is centred. A longer message
 * is only centred vertically.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.CommonData;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 宝箱开启结果
 */
public class LootResultDialog extends Dialog implements View.OnClickListener {

    public String message;

    public TextView messageView;

    public LootResultDialog(Context context, String message) {
        super(context, R.style.imi_GiftStarDialog);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_room_loot_result);

        setupViews();
    }

    private void setupViews() {
        messageView = findViewById(R.id.tv_msg);

        messageView.setText(Html.fromHtml(message));
        // The line count is known only after layout, so the check waits for the first global
        // layout. The listener removes itself at once, so the check runs a single time, even when
        // setText causes another layout.
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                messageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (messageView.getLineCount() <= 1) {
                    messageView.setText(messageView.getText() + "\r\n\r\n");
                    messageView.setGravity(Gravity.CENTER);
                } else {
                    messageView.setGravity(Gravity.CENTER_VERTICAL);
                }
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(this);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A square of 345 scaled units; e.g. a factor of 2 gives 690 px per side.
        lp.width = (int) (345 * CommonData.scaleFactor);
        lp.height = (int) (345 * CommonData.scaleFactor);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
