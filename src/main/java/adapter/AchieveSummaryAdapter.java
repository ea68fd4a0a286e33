/*
 * Shows recently earned achievements, each row with its name, description and time.
 */
package adapter;

import com.welvidor.natives.ivp.common.bean.mainpage.SummaryResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 最近获得的成就：名称、说明、获得时间
 */
public class AchieveSummaryAdapter extends BaseListAdapter<SummaryResponse.ListBean> {

    /**
     * No context is passed in; the base class sets mContext when it creates the first view holder.
     */
    public AchieveSummaryAdapter(List<SummaryResponse.ListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_achieve_summary;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SummaryResponse.ListBean item) {
        holder.getTextView(R.id.tv_achieve_summary_name).setText(item.getAchieveName());
        holder.getTextView(R.id.tv_achieve_summary_desc).setText(item.getAchieveDesc());
        // The time text is shown exactly as the bean returns it, with no formatting here.
        holder.getTextView(R.id.tv_achieve_summary_time).setText(item.getAddTime());
    }
}
