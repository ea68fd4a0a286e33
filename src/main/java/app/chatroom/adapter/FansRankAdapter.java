/*
 * Binds each fan ranking entry into an item_live_fans_rank row with rank badge, avatar, nickname,
 * VIP and rich-level icons, and score. BaseListAdapter supplies the holder, context and data list;
 * this class picks the layout and fills one row per call. The rank badge comes from the row
 * position and not from any field of the entry, so the list must already be in rank order.
 */
package app.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.FansRankResponseInfo;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import app.util.BonusCodes;

public class FansRankAdapter extends BaseListAdapter<FansRankResponseInfo> {

    public FansRankAdapter(List<FansRankResponseInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_live_fans_rank;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FansRankResponseInfo item) {
        View leftSplitView = holder.getView(R.id.line_item_live_fans_rank);
        TextView tvIndex = holder.getTextView(R.id.tv_item_live_fans_index);
        ImageView ivAvatar = holder.getImageView(R.id.iv_item_live_fans_avatar);
        TextView tvNick = holder.getTextView(R.id.tv_item_live_fans_nick);
        ImageView ivVip = holder.getImageView(R.id.iv_item_live_fans_vip);
        ImageView ivRich = holder.getImageView(R.id.iv_item_live_fans_rich);
        TextView tvNum = holder.getTextView(R.id.tv_item_live_fans_num);

        // The badge depends only on the adapter position, so row 0 always gets the first-place
        // background whatever its score.
        tvIndex.setBackgroundResource(BonusCodes.getRankBackground(position));
        BitmapHelper.loadImageNoAnimationPlaceholder(mContext, ivAvatar, item.getAvatar(), R.drawable.ivp_common_default_avatar_80);
        tvNick.setText(item.getNickName());
        // A VIP value of 0 or less hides the icon. The else branch matters because a recycled row
        // may still show the previous entry's icon.
        if (item.getVip() > 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(BonusCodes.getVipIcon(item.getVip()));
        } else {
            ivVip.setVisibility(View.GONE);
        }

        ivRich.setImageResource(BonusCodes.getRichIcon(item.getLevel()));
        tvNum.setText(String.valueOf(item.getScore()));

        // The divider is hidden only on the last row. With 5 entries, position 4 hides it and
        // positions 0 to 3 show it.
        leftSplitView.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
