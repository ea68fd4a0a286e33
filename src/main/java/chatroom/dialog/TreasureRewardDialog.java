/*
 * Dialog that lists reward gifts, inflating one row in onCreate for each element of the list given
 * to the constructor, and closes on the ok button. Each row's icon comes from the gift's file name
 * when there is one, otherwise from a drawable or URL chosen by type. Whether a row shows a count
 * depends on its package type.
 */
package chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.ArrayList;

import app.request.UrlHelper;

public class TreasureRewardDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = "TreasureRewardDialog";

    /**
     * Read only in onCreate, where the loop needs a non-null list; an empty list leaves the
     * container empty.
     */
    public ArrayList<GiftItemInfo> gifts;
    public LinearLayout giftContainer;
    public Context context;

    public TreasureRewardDialog(Context context, ArrayList<GiftItemInfo> gifts) {
        super(context, R.style.imi_GiftStarDialog);
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ivp_common_treasure_reward_popview);
        giftContainer = (LinearLayout) findViewById(R.id.ll_gifts);
        for (GiftItemInfo gift : gifts) {
            addGiftView(gift);
        }
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public void addGiftView(GiftItemInfo gift) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ivp_common_giftpackage_popview_item, null);
        ImageView giftImg = (ImageView) view.findViewById(R.id.iv_gift);
        TextView giftTitle = (TextView) view.findViewById(R.id.tv_gift);
        TextView giftNum = (TextView) view.findViewById(R.id.tv_num);
        int type = gift.getType();
        // Without a file name, the icon is chosen by the gift type
        if (gift.getFileName() != null && !gift.getFileName().equals("")) {
            BitmapHelper.loadRelativeImage(context, giftImg, gift.getFileName());
        } else if (type == 1) {
            giftImg.setImageResource(R.drawable.ivp_common_giftpackage_gold);
        } else if (type == 2 || type == 6) {
            BitmapHelper.loadResIdByUrl(context, giftImg, gift.getId());
        } else if (type == 3) {
            giftImg.setImageResource(R.drawable.ivp_common_giftpackage_sun);
        } else if (type == 4) {
            String picUrl = UrlHelper.getCarPngUrl(gift.getId());
            BitmapHelper.loadImage(context, giftImg, picUrl);
        } else if (type == 5) {
            String picUrl = UrlHelper.getBadgePngUrl(gift.getId());
            BitmapHelper.loadImage(context, giftImg, picUrl);
        } else if (type == 7) {
            giftImg.setImageResource(R.drawable.ivp_common_giftpackage_exp);
        }
        // Packaged gifts and type 4 gifts show only the name and leave tv_num as inflated. For
        // example, a type 4 gift with num 3 shows just its name, while an unpackaged type 1 gift
        // with num 3 shows its name and "x 3".
        if (gift.getPackageType() > 0 || type == 4) {
            String name = gift.getName();
            if (name.length() > 2) {
                String type_num = name.substring(name.length() - 2);
                if (type_num.equals(context.getString(R.string.gift_package))) {
                } else if (type_num.equals(context.getString(R.string.imi_first_charge_reward_car))) {
                }
            }
            giftTitle.setText(name);
        } else {
            giftTitle.setText(gift.getName());
            giftNum.setText("x " + gift.getNum());
        }
        giftContainer.addView(view);
    }

    @Override
    public void onClick(View v) {
        // The only registered click is btn_ok, and it closes the dialog.
        dismiss();
    }
}
