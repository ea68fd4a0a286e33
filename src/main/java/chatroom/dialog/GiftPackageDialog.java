/*
 * Shows a gift package's items in a five-column grid with a claim button and a close button. A
 * claim is allowed only when the current user's rich level meets the threshold for packageType.
 * Allowed claims send a Message through GiftCallback, with what 1028 for type 100099 and otherwise
 * 1031 with itemIndex in arg1, and then dismiss. The same level check runs silently in onCreate to
 * grey out the claim button. It runs again on every tap, showing a toast when the level is too
 * low.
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

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.util.ToastUtils;
import app.util.BonusCodes;

import app.chatroom.adapter.GiftPackageAdapter;

import app.roomutil.UserStore;

import app.listener.GiftCallback;

/**
 * 礼包
 */
public class GiftPackageDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public int itemIndex;

    public int packageType;

    public GiftCallback sendListener;

    /**
     * Handed directly to the adapter; the dialog does not copy or filter it.
     */
    public ArrayList<GiftItemInfo> gifts;

    public static final String TAG = "GiftPackageDialog";

    public GiftPackageDialog(Context context, ArrayList<GiftItemInfo> list, int itemIndex,
            int packageType, GiftCallback sendListener) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.itemIndex = itemIndex;
        this.packageType = packageType;
        this.gifts = list;
        this.sendListener = sendListener;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_giftpackage_popview);

        GiftPackageAdapter giftPackageAdapter = new GiftPackageAdapter(context, gifts);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        // Five items per row.
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        recycler.setHasFixedSize(false);
        recycler.setAdapter(giftPackageAdapter);

        Button btn = (Button) findViewById(R.id.btn_getgifts);
        btn.setOnClickListener(this);

        //等级不够时，领取按钮置灰
        boolean levelTooLow = checkRichLevel(false);
        // Only the look changes: the grey button still receives clicks, and the tap path repeats
        // the check with a toast.
        if (levelTooLow) {
            btn.setBackgroundResource(R.drawable.ivp_common_giftpackage_get_gray);
            btn.setTextColor(0xffa8a8a8);
        }

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_getgifts) {
            //判断领取的礼包贵族等级对应关系是否对应
            boolean levelTooLow = checkRichLevel(true);
            if (levelTooLow) {
                return;
            }

            // The 100099 package sends what 1028 with no index; every other type sends 1031 with
            // itemIndex so the receiver knows which package was claimed.
            if (packageType == 100099) {
                Message msg = new Message();
                msg.what = 1028;
                sendListener.onSendMsg(msg);
            } else {
                //普通礼包处理逻辑
                Message msg = new Message();
                msg.what = 1031;
                msg.arg1 = itemIndex;
                sendListener.onSendMsg(msg);
            }
            this.dismiss();
        } else if (vId == R.id.iv_close) {
            this.dismiss();
        }
    }

    /**
     * 判断爵位等级是否到达领取礼包
     *
     * @param showToast 是否弹出错误提示
     */
    private boolean checkRichLevel(boolean showToast) {
        // Returns true when the level is too low: type 1001 needs 7, 1002 needs 9, 1003 needs 11
        // and 100099 needs 6, and a level equal to the threshold passes, e.g. type 1002 at level 8
        // is blocked and at level 9 allowed.
        int level = UserStore.getCurrentUser().getRichLevel();
        if (packageType == 1001 && level < 7) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_7);
            }
            return true;
        } else if (packageType == 1002 && level < 9) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_9);
            }
            return true;
        } else if (packageType == 1003 && level < 11) {
            if (showToast) {
                ToastUtils.showToastResId(R.string.imi_toast_giftpackage_limit_11);
            }
            return true;
        }

        // The toast for 100099 names the level via BonusCodes.getLevelName(6) instead of using a
        // fixed string resource.
        if (packageType == 100099 && level < 6) {
            if (showToast) {
                ToastUtils.showToastMessage(
                        context.getString(R.string.imi_loot_gift_receive_not_reachable, BonusCodes.getLevelName(6)));
            }
            return true;
        }

        // Any other package type has no level requirement.
        return false;
    }
}
