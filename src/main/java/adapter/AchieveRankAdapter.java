/*
 * Shows the achievement ranking as rows of rank, nickname and achievement points. The rank comes
 * from the row's position and not from the item.
 */
package adapter;

import android.content.Context;

import com.welvidor.natives.ivp.common.bean.response.AchieveRankResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 成就排行：名次、昵称、成就点数
 */
public class AchieveRankAdapter extends BaseListAdapter<AchieveRankResponse.ListBean> {

    /**
     * Sets mContext before any view exists. The base class replaces it with the parent's context
     * in onCreateViewHolder.
     */
    public AchieveRankAdapter(Context context, List<AchieveRankResponse.ListBean> data) {
        super(data);
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_achieve_rank;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AchieveRankResponse.ListBean item) {
        // The list must arrive in rank order, because the first item (position 0) shows "1", the
        // second "2", and so on.
        holder.getTextView(R.id.tv_achieve_rank_no).setText(String.valueOf(position + 1));
        holder.getTextView(R.id.tv_achieve_rank_name).setText(item.getNickName());
        holder.getTextView(R.id.tv_achieve_rank_points).setText(String.valueOf(item.getAchievePoints()));
    }
}
