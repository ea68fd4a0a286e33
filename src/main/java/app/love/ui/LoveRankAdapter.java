/*
 * Binds ranking entries to item_love_rank rows, showing a rank badge, avatar, nickname, formatted
 * love value and a follow button. Follow taps are passed only as a row position to the
 * OnFollowClickListener set through setListener. The adapter never changes the follow state
 * itself, so the bean must be updated and the row rebound for the button to change.
 */
package app.love.ui;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.common.bean.response.LoveRankingResponse;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 宠粉环　周,总榜List适配器
 *
 */

public class LoveRankAdapter extends BaseListAdapter<LoveRankingResponse.ListBean> {

    public OnFollowClickListener listener;

    public LoveRankAdapter(List<LoveRankingResponse.ListBean> ranks) {
        super(ranks);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position,
            LoveRankingResponse.ListBean bean) {
        ImageView rankImg = holder.getImageView(R.id.iv_item_love_rank_place);
        TextView rankText = holder.getTextView(R.id.tv_item_love_rank_place);
        ImageView avatar = holder.getImageView(R.id.iv_item_love_rank_avatar);
        TextView name = holder.getTextView(R.id.tv_item_love_rank_name);
        TextView value = holder.getTextView(R.id.tv_item_love_rank_value);
        Button follow = holder.getButton(R.id.btn_item_love_rank_focus);
        View line = holder.getView(R.id.line_item_love_rank);
        // Uses the list size at bind time. A row that stops being last shows its divider only
        // after it is bound again.
        if (getData().size() - 1 == position) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        String rank = bean.getRank();
        LoveTextUtils.setRankBadge(rankText, rankImg, rank);
        BitmapHelper.loadImageNoAnimation(mContext, avatar, bean.getAvatar());
        name.setText(bean.getNickname());
        // The value is inserted into the love_value_format resource template, and the result is
        // rendered as HTML markup.
        value.setText(Html.fromHtml(String.format(mContext.getString(R.string.love_value_format), bean.getLoveNum())));
        // Only isFollow == 1 counts as followed. The button is then disabled, so onFollowClick
        // fires only for rows not yet followed.
        boolean isFollow = bean.getIsFollow() == 1;
        follow.setText(isFollow ? "已关注" : "+关注");
        follow.setEnabled(!isFollow);
        // The listener is read when the tap happens; a null listener ignores the tap.
        follow.setOnClickListener(v -> {
            if (listener != null) listener.onFollowClick(position);
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_rank;
    }

    public void setListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position);
    }
}
