/*
 * Binds achievement tasks to rows of one layout. The base list adapter asks for the layout id,
 * then calls bindData for each position, which copies the task's name, description and progress
 * into three text views.
 */
package app.mine.adapter;

import com.welvidor.natives.ivp.common.bean.mainpage.AchieveTaskResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 成就任务：名称、说明、进度
 */
public class AchieveTaskAdapter extends BaseListAdapter<AchieveTaskResponse.AchieveTaskBean> {

    public AchieveTaskAdapter(List<AchieveTaskResponse.AchieveTaskBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type gets the same layout, so viewType has no effect.
        return R.layout.item_achieve_task;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AchieveTaskResponse.AchieveTaskBean item) {
        holder.getTextView(R.id.tv_achieve_task_name).setText(item.getAchieveName());
        holder.getTextView(R.id.tv_achieve_task_desc).setText(item.getAchieveDesc());
        holder.getTextView(R.id.tv_achieve_task_progress).setText(item.getProgress());
    }
}
