/*
 * Binds badge rows: an icon loaded from a URL built from the badge id, plus the name and
 * description. Default badges load through Glide with a ColorFilterTransformation and get a label
 * prefixed to their description; other badges load through BitmapHelper and show the plain
 * description.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.BadgeItemBean;
import com.yunshang.play17.R;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import app.request.UrlHelper;
import app.util.Logger2;
import dalnelin.BitmapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import java.util.List;

public class BadgeListAdapter extends BaseListAdapter<BadgeItemBean> {

    public BadgeListAdapter(List<BadgeItemBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_badge_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, BadgeItemBean item) {
        ImageView ivIcon = holder.getImageView(R.id.iv_item_badge_list_icon);
        TextView tvName = holder.getTextView(R.id.tv_item_badge_list_name);
        TextView tvDesc = holder.getTextView(R.id.tv_item_badge_list_desc);

        // The resolved URL is logged at debug level on every bind, which helps check what each row
        // requests.
        String badgePngUrl = UrlHelper.getBadgePngUrl(item.getBadgeId());
        Logger2.debug("badge url: " + badgePngUrl);
        // Default badges bypass BitmapHelper so that the ColorFilterTransformation can be applied to the
        // request.
        if (item.isDefault()) {
            RequestBuilder<Drawable> req = Glide.with(mContext).load(badgePngUrl)
                    .transform(new ColorFilterTransformation(0xb4ffffff));
            req.into(ivIcon);
            // Only default badges get the label prefixed to the description; the else branch shows
            // the description alone.
            tvDesc.setText("获取方式：" + item.getDesc());
        } else {
            BitmapHelper.loadImage(mContext, ivIcon, badgePngUrl);
            tvDesc.setText(item.getDesc());
        }
        tvName.setText(item.getName());
    }
}
