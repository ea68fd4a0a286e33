/*
 * Dialog that lists the rewards from an opened treasure chest, adding one inflated row per gift to
 * a LinearLayout in onCreate. Each row picks its icon from the gift's file name or, if that is
 * empty, from its type. A row shows either the name alone or the name with a count. OK dismisses
 * the dialog.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.UrlHelper;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.ArrayList;

/**
 * 开启宝箱后的对话框
 */
public class TreasureRewardDialog2 extends Dialog implements View.OnClickListener {

    public Context context;

    /**
     * Read once in onCreate, so changes to the list after the dialog is created are not shown.
     */
    public ArrayList<GiftItemInfo> gifts;
    public LinearLayout ll_gifts;

    public TreasureRewardDialog2(Context context, ArrayList<GiftItemInfo> list) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.gifts = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_treasure_reward);

        ll_gifts = findViewById(R.id.ll_gifts);
        // Rows follow list order; an empty list adds no rows.
        for (GiftItemInfo gift : gifts) {
            addGiftView(gift);
        }

        ((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
    }

    private void addGiftView(GiftItemInfo gift) {
        View gift_view = LayoutInflater.from(context).inflate(R.layout.item_dialog_gift_package, null);
        ImageView iv_gift = gift_view.findViewById(R.id.iv_gift);
        TextView tv_gift_name = gift_view.findViewById(R.id.tv_gift);
        TextView tv_gift_num = gift_view.findViewById(R.id.tv_num);

        int type = gift.getType();
        // A non-empty file name takes priority over the type. Otherwise types 1, 3 and 7 use
        // bundled drawables, 2 and 6 load by gift id, and 4 and 5 load car and badge PNG URLs
        // built from the id. Any other type leaves the image unset.
        if (gift.getFileName() != null && !gift.getFileName().equals("")) {
            BitmapHelper.loadRelativeImage(context, iv_gift, gift.getFileName());
        } else if (type == 1) {
            iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_gold);
        } else if (type == 2 || type == 6) {
            BitmapHelper.loadResIdByUrl(context, iv_gift, gift.getId());
        } else if (type == 3) {
            iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_sun);
        } else if (type == 4) {
            String url = UrlHelper.getCarPngUrl(gift.getId());
            BitmapHelper.loadImage(context, iv_gift, url);
        } else if (type == 5) {
            String url = UrlHelper.getBadgePngUrl(gift.getId());
            BitmapHelper.loadImage(context, iv_gift, url);
        } else if (type == 7) {
            iv_gift.setImageResource(R.drawable.ivp_common_giftpackage_exp);
        }

        // Packaged gifts and type 4 show only the name and leave the count view as inflated. Other
        // gifts show the name and a count such as "x 3".
        if (gift.getPackageType() > 0 || type == 4) {
            String giftName = gift.getName();
            if(giftName.length() > 2) {
                String packName = giftName.substring(giftName.length()-2);
                if(packName.equals(context.getString(R.string.gift_package))) {
                    // 不做额外处理
                }else if(packName.equals(context.getString(R.string.imi_first_charge_reward_car))) {
                    // 不做额外处理
                }
            }
            tv_gift_name.setText(giftName);
        } else {
            tv_gift_name.setText(gift.getName());
            tv_gift_num.setText("x " + gift.getNum());
        }

        ll_gifts.addView(gift_view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
