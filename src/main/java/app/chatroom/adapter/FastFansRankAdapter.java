/*
 * Shows the fast-fans ranking as avatar cells from item_live_fast_fans, each with a medal tag
 * chosen by position alone. The avatar loads from the entry's URL, and the medal is set as the tag
 * view's background.
 */
package app.chatroom.adapter;

import android.widget.ImageView;

import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class FastFansRankAdapter extends BaseListAdapter<FastFansListResponse.RankListBean> {

    public FastFansRankAdapter(List<FastFansListResponse.RankListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_live_fast_fans;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FastFansListResponse.RankListBean item) {
        ImageView ivAvatar = holder.getImageView(R.id.iv_item_live_honor_avatar);
        ImageView ivTag = holder.getImageView(R.id.iv_item_live_honor_tag);

        BitmapHelper.loadImageNoAnimation(mContext, ivAvatar, item.getAvatar());
        // Position 0 gets gold, 1 gets silver, and every position from 2 on gets copper. Entries
        // carry no rank here, so list order alone decides the medal.
        switch (position) {
            case 0:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_gold);
                break;
            case 1:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_silver);
                break;
            default:
                ivTag.setBackgroundResource(R.drawable.live_honor_ic_copper);
                break;
        }
    }
}
