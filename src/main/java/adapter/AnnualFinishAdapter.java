/*
 * Shows the annual ceremony winners with their rank, nickname, ticket count and avatar image.
 */
package adapter;

import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;
import dalnelin.BitmapHelper;

/**
 * The annual ceremony results: rank, avatar, nickname and tickets of each winner.
 */
public class AnnualFinishAdapter extends BaseListAdapter<AnnualFinishItem> {

    public AnnualFinishAdapter(List<AnnualFinishItem> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_annual_finish;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AnnualFinishItem item) {
        // The rank comes from the item itself and not from the position, so the list may be in any
        // order.
        holder.getTextView(R.id.tv_item_annual_finish_rank).setText(String.valueOf(item.getRank()));
        holder.getTextView(R.id.tv_item_annual_finish_nick).setText(item.getNickName());
        holder.getTextView(R.id.tv_item_annual_finish_ticket).setText(String.valueOf(item.getTicketNum()));
        // mContext is set by the base class in onCreateViewHolder, which always runs before a
        // bind, so the constructor needs no context.
        BitmapHelper.loadImage(mContext, holder.getImageView(R.id.iv_item_annual_finish_avatar), item.getAvatar());
    }
}
