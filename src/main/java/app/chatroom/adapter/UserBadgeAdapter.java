/*
 * Shows user badges in a list where each entry is a badge id, loading the large badge image
 * without animation from a URL built from that id.
 */
package app.chatroom.adapter;

import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import app.request.UrlHelper;
import app.util.Logger2;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 用户徽章显示
 *
 */

public class UserBadgeAdapter extends BaseListAdapter<Integer> {

    public UserBadgeAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_userinfo_desc_badge;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Integer data) {
        ImageView imageView = holder.getImageView(R.id.iv_user_badge);
        // Ids of zero or less load nothing, so a recycled cell keeps its earlier image; a null
        // entry throws on unboxing.
        if (data > 0) {
            String badgeUrl = UrlHelper.getBadgePngBigUrl(data);
            Logger2.debug("badgeUrl: " + badgeUrl);
            BitmapHelper.loadImageNoAnimation(mContext, imageView, badgeUrl);
        }
    }
}
