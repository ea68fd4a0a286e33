/*
 * RecyclerView adapter for a pop-up list of gift package contents that shows each item's icon,
 * name and count. Inside bind, the icon comes from the file name when there is one; otherwise the
 * item type picks either a local drawable or a gift, car or badge image URL built from the item
 * id. Items arrive as a list of EntityInfo subclasses and are treated as GiftItemInfo.
 */
package app.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.common.bean.EntityInfo;
import com.welvidor.natives.ivp.sdk.R;

import app.request.UrlHelper;

import dalnelin.BitmapHelper;

import java.util.ArrayList;

public class GiftPackageAdapter extends RecyclerView.Adapter<GiftPackageAdapter.ViewHolder> {

    public static final String TAG = "GiftPackageAdapter";

    public Context context;
    /**
     * Backing list; getItemCount reads its size directly, so it must not be null.
     */
    public ArrayList<GiftItemInfo> gifts;

    public GiftPackageAdapter(Context context, ArrayList<? extends EntityInfo> list) {
        this.context = context;
        gifts = (ArrayList<GiftItemInfo>) list;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GiftItemInfo data = gifts.get(position);
        holder.bind(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the XML layout attributes of the item's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.ivp_common_giftpackage_popview_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView num;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_gift);
            name = (TextView) itemView.findViewById(R.id.tv_gift);
            num = (TextView) itemView.findViewById(R.id.tv_num);
        }

        /**
         * Types 2 and 6 share the gift image URL. A type not in the range 1 to 7 with no file name
         * sets nothing, so the icon from the row's previous bind stays.
         */
        public void bind(GiftItemInfo data) {
            int type = data.getType();
            if (data.getFileName() != null && !data.getFileName().equals("")) {
                String urlGift = UrlHelper.getGiftPngBaseUrl() + data.getFileName();
                BitmapHelper.loadImage(context, icon, urlGift);
            } else {
                if (type == 1) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_gold);
                } else if (type == 2 || type == 6) {
                    String urlGift = UrlHelper.getGiftPngUrl(data.getId());
                    BitmapHelper.loadImage(context, icon, urlGift);
                } else if (type == 3) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_sun);
                } else if (type == 4) {
                    String urlUri = UrlHelper.getCarPngUrl(data.getId());
                    BitmapHelper.loadImage(context, icon, urlUri);
                } else if (type == 5) {
                    String urlUri = UrlHelper.getBadgePngUrl(data.getId());
                    BitmapHelper.loadImage(context, icon, urlUri);
                } else if (type == 7) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_exp);
                }
            }

            // Package items and type 4 show only the name; the count text is cleared.
            if (data.getPackageType() > 0 || type == 4) {
                String giftName = data.getName();
                if (giftName.length() > 2) {
                    String tagStor = giftName.substring(giftName.length() - 2, giftName.length());
                    if (tagStor.equals(context.getString(R.string.gift_package))) {
                    } else if (tagStor.equals(context.getString(R.string.imi_first_charge_reward_car))) {
                    }
                }
                // getName must not be null here because its length is read above.
                name.setText(giftName);
                num.setText("");
            } else {
                name.setText(data.getName());
                // Other items show the count after an x and a space, so a count of 5 reads x 5.
                num.setText("x " + data.getNum());
            }
        }
    }
}
