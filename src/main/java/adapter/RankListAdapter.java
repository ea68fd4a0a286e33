/*
 * Shows the ranking list from the fourth place on, one row with rank, nickname and value per item.
 */
package adapter;

import com.welvidor.natives.ivp.common.bean.mainpage.RankTabBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 排行榜列表：前三名由页面头部展示，这里按传入顺序从第4名起显示名次、昵称和数值
 */
public class RankListAdapter extends BaseListAdapter<RankTabBean> {

    public final int rankType;

    public RankListAdapter(List<RankTabBean> data, int rankType) {
        super(data);
        this.rankType = rankType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_rank_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, RankTabBean item) {
        // The top three are shown elsewhere, so position 0 is labelled "4". The data must
        // therefore begin with the fourth-placed entry.
        holder.getTextView(R.id.tv_rank_list_no).setText(String.valueOf(position + 4));
        holder.getTextView(R.id.tv_rank_list_name).setText(item.getNickname());
        // The value shown is getGiftNum, converted to a string so setText takes it as text and not
        // as a resource id.
        holder.getTextView(R.id.tv_rank_list_value).setText(String.valueOf(item.getGiftNum()));
    }
}
