/*
 * A themed dialog whose message and buttons depend on the type fixed at construction. The
 * overridden setContentView(int) fills in the text, so the dialog must get its layout through that
 * overload. The layout must hold the message view and, for the network-error type, the button row
 * with both buttons. Only that type wires up buttons; the others just show text.
 */
package chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 武林大会的提示弹窗。type 0：VIP 等级不够（带所需等级）；type 4：游戏未开放；
 * type 5：网络失败，退出/重试两个按钮，选择经 OnChoiceListener 回传（1 重试，0 退出）。
 */
public class FruitDialog extends Dialog {

    public interface OnChoiceListener {
        void onChoice(int choice);
    }

    public static final int TYPE_VIP_LIMIT = 0;
    public static final int TYPE_CLOSED = 4;
    public static final int TYPE_NET_ERROR = 5;

    private final int type;
    /**
     * Stays 0 unless the vipLevel constructor is used, and is read only for TYPE_VIP_LIMIT.
     */
    private int vipLevel;
    /**
     * Null unless the listener constructor is used, in which case choose only dismisses.
     */
    private OnChoiceListener listener;

    public FruitDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    public FruitDialog(Context context, int themeResId, int type, int vipLevel) {
        this(context, themeResId, type);
        this.vipLevel = vipLevel;
    }

    public FruitDialog(Context context, int themeResId, int type, OnChoiceListener listener) {
        this(context, themeResId, type);
        this.listener = listener;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        TextView msg = findViewById(R.id.tv_fruit_dialog_msg);
        if (type == TYPE_VIP_LIMIT) {
            msg.setText(getContext().getString(R.string.fruit_dialog_vip_limit, vipLevel));
        } else if (type == TYPE_NET_ERROR) {
            msg.setText(R.string.fruit_dialog_net_error);
            findViewById(R.id.ll_fruit_dialog_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_fruit_dialog_retry).setOnClickListener(v -> choose(1));
            findViewById(R.id.btn_fruit_dialog_exit).setOnClickListener(v -> choose(0));
        } else {
            msg.setText(R.string.fruit_dialog_closed);
        }
    }

    private void choose(int choice) {
        // Dismisses before notifying, so the listener runs with this dialog already closing.
        dismiss();
        if (listener != null) {
            listener.onChoice(choice);
        }
    }
}
