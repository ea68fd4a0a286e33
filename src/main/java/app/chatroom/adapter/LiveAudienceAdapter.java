/*
 * Binds each live room audience entry into item_live_audience with avatar and placeholder,
 * nickname, VIP icon, level icon, seal icon and divider. Every visibility is set in both branches,
 * so a recycled row never keeps another entry's icons.
 */
package app.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.LiveAudienceBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import app.util.BonusCodes;

public class LiveAudienceAdapter extends BaseListAdapter<LiveAudienceBean> {

    public LiveAudienceAdapter(List<LiveAudienceBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_live_audience;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LiveAudienceBean item) {
        View leftSplitView = holder.getView(R.id.line_item_live_audience);
        ImageView ivAvatar = holder.getImageView(R.id.iv_item_live_audience_avatar);
        TextView tvNick = holder.getTextView(R.id.tv_item_live_audience_nick);
        ImageView ivVip = holder.getImageView(R.id.iv_item_live_audience_vip);
        ImageView ivLevel = holder.getImageView(R.id.iv_item_live_audience_rich);
        ImageView ivNoble = holder.getImageView(R.id.iv_item_live_audience_seal);
        LinearLayout llLevel = (LinearLayout) holder.getView(R.id.ll_item_live_audience_level);

        BitmapHelper.loadImageNoAnimationPlaceholder(mContext, ivAvatar, item.getAvatar(), R.drawable.ivp_common_default_avatar_80);
        tvNick.setText(item.getNickname());
        if (item.getVip() > 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(BonusCodes.getVipIcon(item.getVip()));
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // Authenticated entries take their icon from getLevel through the auth-level table. Other
        // entries use getRich through the rich table, so the same ImageView draws from one of two
        // scales.
        if (item.isAuth()) {
            ivLevel.setImageResource(BonusCodes.getAuthLevelIcon(item.getLevel()));
        } else {
            ivLevel.setImageResource(BonusCodes.getRichIcon(item.getRich()));
        }
        // A seal of 0 or less hides the seal icon. Its image is set only when the icon is shown.
        if (item.getSeal() > 0) {
            ivNoble.setImageResource(BonusCodes.getSealIcon(item.getSeal()));
            ivNoble.setVisibility(View.VISIBLE);
        } else {
            ivNoble.setVisibility(View.GONE);
        }
        // For visitors the whole ll_item_live_audience_level block is hidden, although the icon
        // binding above still runs for them.
        llLevel.setVisibility(item.isVisitor() ? View.GONE : View.VISIBLE);

        // The divider is hidden only on the last row. With 3 entries, only position 2 loses it.
        leftSplitView.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
