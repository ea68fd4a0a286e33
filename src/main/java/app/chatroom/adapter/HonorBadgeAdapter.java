/*
 * Binds honor badges in a list, picking one of three renderings from the badge type and whether a
 * local icon id exists. Type 9 shows a gift image over a background chosen by index. A badge with
 * a local icon shows it either plain or partly grayed by progress. Any other badge loads its light
 * image with Glide, grayed and cropped to a circle. replaceData swaps out only the type 9 entries
 * of the shared list and keeps the rest.
 */
package app.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.request.UrlHelper;
import app.roomutil.HonorBadgeUtils;
import app.util.GrayTransformation;
import app.util.Logger2;
import app.util.SystemUtils;

import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.Iterator;
import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class HonorBadgeAdapter extends BaseListAdapter<HonorBadgeResponseInfo> {

    public HonorBadgeAdapter(List<HonorBadgeResponseInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_live_badge;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HonorBadgeResponseInfo data) {
        ImageView ivBadge = holder.getImageView(R.id.iv_honor_badge);
        ImageView ivGiftStar = holder.getImageView(R.id.iv_badge_gift_star);
        TextView tvCarCount = holder.getTextView(R.id.iv_honor_badge_num);

        // getProcess gives the gray fraction for most badges; type 7 replaces it with a value
        // derived from getProgress below.
        double type = data.getProcess();

        int resId = data.getIcon();
        // gift star badge
        if (data.getType() == 9) {
            ivBadge.setBackgroundResource(HonorBadgeUtils.getGiftStarBg(data.getGiftBgIndex()));
            // Clearing the image resource stops a recycled cell from showing an earlier badge over
            // the gift star background.
            ivBadge.setImageResource(0);
            ivGiftStar.setVisibility(View.VISIBLE);
            tvCarCount.setVisibility(View.GONE);

            String urlGift = UrlHelper.getGiftPngUrl(data.getGiftSn());
            BitmapHelper.loadImage(mContext, ivGiftStar, urlGift);
            return;
        }

        // Badges of every other type reset the background and hide the star image left over from
        // an earlier type 9 bind.
        ivBadge.setBackgroundResource(0);
        ivGiftStar.setVisibility(View.GONE);

        if (resId != 0) {
            if (data.getType() == 5
                    || data.getType() == 6
                    || data.getType() == 8) {
                // Types 5, 6 and 8 show the icon with no graying.
                ivBadge.setImageResource(resId);
            } else if (data.getType() == 7) {
                // car badge: progress is a percentage, full at five cars
                type = (data.getProgress() / 100.0d);
                // For example, progress 40 gives 0.4, while 150 gives 1.5 and is capped at 1.0; a
                // car count of 5 gives 1.0 whatever the progress is.
                if (type > 1.0d || data.getCarCount() == 5) {
                    type = 1.0d;
                }
                ivBadge.setImageBitmap(SystemUtils.makeHalfGrayscale(mContext, resId, type));
            } else {
                ivBadge.setImageBitmap(SystemUtils.makeHalfGrayscale(mContext, resId, type));
            }

            // The count label shows only for type 7 with at least one car.
            int carCount = data.getCarCount();
            if (data.getType() == 7 && carCount > 0) {
                tvCarCount.setVisibility(View.VISIBLE);
                tvCarCount.setText(String.valueOf(carCount));
            } else {
                tvCarCount.setVisibility(View.GONE);
            }

        } else {
            // no local icon: load the badge image and gray it by progress
            Logger2.debug(data.toString());
            // Both the disk and memory caches are skipped, so every bind loads the image again
            // before the gray and circle transforms are applied.
            Glide
                    .with(mContext)
                    .load(data.getBadgeImgLight())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(new GrayTransformation(type), new CircleCrop())
                    .into(ivBadge);

            tvCarCount.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every type 9 entry from the current list and then appends the given badges at the
     * end. Removing through the iterator avoids a ConcurrentModificationException inside the loop,
     * and mData must be modifiable.
     */
    public void replaceData(List<HonorBadgeResponseInfo> weekBadges) {
        for (Iterator<HonorBadgeResponseInfo> iterator = mData.iterator(); iterator.hasNext(); ) {
            HonorBadgeResponseInfo item = iterator.next();
            if (item.getType() == 9) {
                iterator.remove();
            }
        }

        mData.addAll(weekBadges);


        notifyDataSetChanged();
    }
}
