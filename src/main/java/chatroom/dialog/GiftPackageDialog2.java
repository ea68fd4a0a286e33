/*
 * Dialog that shows a grid of a package's gifts and lets the user claim the package if their rich
 * level is high enough. checkLevelLimit decides this from packageType and the current user's rich
 * level. onCreate calls it silently to grey out the button. The click handler calls it again with
 * a toast before it sends a claim message through the callback. Both a claim and the close icon
 * dismiss the dialog.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.GiftCallback;
import app.chatroom.adapter.GiftPackageAdapter2;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.ToastUtils;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

/**
 * 礼包领取对话框
 */
public class GiftPackageDialog2 extends Dialog implements View.OnClickListener {
    public static final String TAG = "GiftPackageDialog";

    public Context context;
    public ArrayList<GiftItemInfo> gifts;

    public GiftCallback listener;

    /**
     * Chooses both the level rule in checkLevelLimit and the message that onClick sends.
     */
    public int packageType;
    /**
     * Sent back as arg1 of the claim message for every type except 100099.
     */
    public int position;


    public GiftPackageDialog2(Context context, ArrayList<GiftItemInfo> gifts, int position, int packageType, GiftCallback listener) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.position = position;
        this.packageType = packageType;
        this.gifts = gifts;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_gift_package);

        GiftPackageAdapter2 adapter = new GiftPackageAdapter2(context, gifts);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // Five gifts per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);

        Button btnGetGifts = findViewById(R.id.btn_getgifts);
        btnGetGifts.setOnClickListener(this);

        // Only the look changes. The button stays clickable, so a tap still explains the limit
        // with a toast.
        if (checkLevelLimit(false)) {
            btnGetGifts.setBackgroundResource(R.drawable.ivp_common_giftpackage_get_gray);
            btnGetGifts.setTextColor(0xFFA8A8A8);
        }

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_getgifts) {
            if (checkLevelLimit(true)) {
                return;
            }

            // Type 100099 sends what 1028 with no arguments. Any other type sends what 1031 with
            // the position in arg1. The dialog then closes without waiting for a result.
            if (packageType == 100099) {
                Message m = new Message();
                m.what = 1028;
                listener.onSendMsg(m);
            } else {
                Message m = new Message();
                m.what = 1031;
                m.arg1 = position;
                listener.onSendMsg(m);
            }

            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Returns true when the user is below the level the type needs: 1001 needs 7, 1002 needs 9,
     * 1003 needs 11 and 100099 needs 6. For example, type 1002 at level 8 is blocked, and any
     * other type is never blocked. A toast appears only when showToast is true.
     */
    private boolean checkLevelLimit(boolean showToast) {
        int richLevel = UserStore.getCurrentUser().getRichLevel();
        if (packageType == 1001 && richLevel < 7) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_7);
            }
            return true;
        }

        if (packageType == 1002 && richLevel < 9) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_9);
            }
            return true;
        }

        if (packageType == 1003 && richLevel < 11) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_11);
            }
            return true;
        }

        if (packageType == 100099 && richLevel < 6) {
            if (showToast) {
                ToastUtils.showToastMessage(context.getString(R.string.imi_loot_gift_receive_not_reachable, BonusCodes.getRichLevelName(6)));
            }
            return true;
        }

        return false;
    }
}
