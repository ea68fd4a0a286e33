/*
 * Shows a list of badge ids as images. Each id becomes a large badge image URL through
 * UrlHelper.getBadgePngBigUrl and is loaded into the row's ImageView.
 */
package app.mireren;

import android.widget.ImageView;

import dalnelin.BitmapHelper;
import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.request.UrlHelper;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

public class BadgeAdapter extends BaseListAdapter<Integer> {

    public BadgeAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Integer data) {
        ImageView imageView = holder.getImageView(R.id.iv_item_user_badge);
        String badgeUrl = UrlHelper.getBadgePngBigUrl(data);
        BitmapHelper.loadImage(mContext, imageView, badgeUrl);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_user_badge;
    }
}
