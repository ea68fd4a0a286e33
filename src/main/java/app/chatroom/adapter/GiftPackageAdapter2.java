/*
 * Lists gift package entries in a RecyclerView. Each row is inflated from item_dialog_gift_package
 * and filled by the holder's bindItem. The icon comes from the entry's file name when one is set,
 * and from its type otherwise. The text shows the name plus a count, except for package items and
 * type 4, which show only the name.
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

import dalnelin.BitmapHelper;

import java.util.ArrayList;

import app.request.UrlHelper;

public class GiftPackageAdapter2 extends RecyclerView.Adapter<GiftPackageAdapter2.GiftPackageViewHolder> {

    public static final String TAG = "GiftPackageAdapter";

    public Context context;
    public ArrayList<GiftItemInfo> gifts;

    public GiftPackageAdapter2(Context context, ArrayList<? extends EntityInfo> gifts) {
        this.context = context;
        // The cast is unchecked, so nothing is verified here. An element that is not a
        // GiftItemInfo would only fail when onBindViewHolder reads it.
        this.gifts = (ArrayList<GiftItemInfo>) gifts;
    }

    @Override
    public GiftPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView is not used to resolve the root
        // layout params from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_gift_package, null);
        return new GiftPackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftPackageViewHolder holder, int position) {
        holder.bindItem(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public class GiftPackageViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;
        public TextView numView;

        public GiftPackageViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_gift);
            nameView = (TextView) itemView.findViewById(R.id.tv_gift);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }

        public void bindItem(GiftItemInfo giftItem) {
            int type = giftItem.getType();
            // A null or empty file name falls through to the type checks. Any non-empty name loads
            // as a relative image path, and the type is then ignored for the icon.
            if (giftItem.getFileName() == null || giftItem.getFileName().equals("")) {
                // Types 1, 3 and 7 use bundled drawables, 2 and 6 load by id, and 4 and 5 build
                // car and badge PNG URLs from the id. Any other type leaves the ImageView as it
                // was.
                if (type == 1) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_gold);
                } else if (type == 2 || type == 6) {
                    BitmapHelper.loadResIdByUrl(context, icon, giftItem.getId());
                } else if (type == 3) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_sun);
                } else if (type == 4) {
                    String url = UrlHelper.getCarPngUrl(giftItem.getId());
                    BitmapHelper.loadImage(context, icon, url);
                } else if (type == 5) {
                    String url = UrlHelper.getBadgePngUrl(giftItem.getId());
                    BitmapHelper.loadImage(context, icon, url);
                } else if (type == 7) {
                    icon.setImageResource(R.drawable.ivp_common_giftpackage_exp);
                }
            } else {
                BitmapHelper.loadRelativeImage(context, icon, giftItem.getFileName());
            }

            // Package items and type 4 show just the name; numView is cleared on this path, so a
            // recycled view keeps no older count.
            if (giftItem.getPackageType() > 0 || type == 4) {
                String giftName = giftItem.getName();
                // getName must be non-null on this path, since length() is called on it directly.
                int length = giftName.length();
                if (length > 2) {
                    String end = giftName.substring(length - 2, length);
                    if (!end.equals(context.getString(R.string.gift_package))
                            && end.equals(context.getString(R.string.imi_first_charge_reward_car))) {
                        // nothing is done for this case
                    }
                }
                nameView.setText(giftName);
                numView.setText("");
            } else {
                nameView.setText(giftItem.getName());
                // Ordinary entries show the count after "x ", so a num of 3 reads "x 3".
                numView.setText("x " + giftItem.getNum());
            }
        }
    }
}
