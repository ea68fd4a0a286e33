/*
 * Binds each LoveMemberResponse.ListBean into an item_love_member row: rank badge, avatar,
 * nickname, love value, rich-level icon and level badge. LoveTextUtils renders both badges, and
 * BonusCodes maps the rich level to an icon resource. The divider below a row is hidden only for
 * the last item.
 */
package app.love.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveMemberResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

import app.util.BonusCodes;

/**
 * 宠粉环　环上共乐列表Adapter
 *
 */

public class LoveMemberAdapter extends BaseListAdapter<LoveMemberResponse.ListBean> {

    public LoveMemberAdapter(List<LoveMemberResponse.ListBean> users) {
        super(users);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LoveMemberResponse.ListBean bean) {
        ImageView rankImg = holder.getImageView(R.id.iv_item_love_rank_place);
        TextView rankText = holder.getTextView(R.id.tv_item_love_rank_place);
        // Ranks "1" to "3" show a medal image; any other rank shows its text, and the unused view
        // is hidden.
        LoveTextUtils.setRankBadge(rankText, rankImg, bean.getRank());
        ImageView avatar = holder.getImageView(R.id.iv_item_love_rank_avatar);
        TextView name = holder.getTextView(R.id.tv_item_love_rank_name);
        TextView value = holder.getTextView(R.id.tv_item_love_rank_value);
        ImageView rich = holder.getImageView(R.id.iv_item_love_member_rich);
        TextView loveTitle = holder.getTextView(R.id.tv_item_love_member_level);
        View line = holder.getView(R.id.line_item_love_rank);

        BitmapHelper.loadImageNoAnimation(mContext, avatar, bean.getAvatar());
        name.setText(bean.getNickname());
        value.setText(String.valueOf(bean.getLoveNum()));
        rich.setImageResource(BonusCodes.getRichLevelIcon(bean.getRichLevel()));
        String loveName = bean.getLoveName();
        int loveLv = bean.getLoveLv();
        // An empty love name hides the level badge view entirely, instead of leaving an empty
        // badge.
        LoveTextUtils.setAssetBackground(mContext, loveTitle, loveName, loveLv);
        // Compares against the list size at bind time. When rows are appended, the former last row
        // keeps its divider hidden until it is bound again.
        if (getData().size() - 1 == position) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_member;
    }
}
