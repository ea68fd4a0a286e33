/*
 * Binds each guard task bean to one row of the ivp_guard_task_item layout, showing its name, its
 * prize and a status marker. GuardRenewDialog installs it when the task tab is selected.
 */
package app.guard;

import android.view.View;

import com.welvidor.natives.ivp.common.bean.response.GuardInfo;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class GuardTaskAdapter extends BaseListAdapter<GuardInfo.TaskListBean> {

    public GuardTaskAdapter(List<GuardInfo.TaskListBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.ivp_guard_task_item;
    }

    @Override
    public void bindData(RecyclerViewHolder recyclerViewHolder, int position, GuardInfo.TaskListBean taskListBean) {

        recyclerViewHolder.getTextView(R.id.guard_task_name).setText(taskListBean.getName());
        recyclerViewHolder.getTextView(R.id.guard_task_prize).setText(taskListBean.getPrize());
        // A status of exactly 1 shows the marker; any other value hides it with GONE, so it also
        // takes no space in the row.
        recyclerViewHolder.getView(R.id.guard_task_status).setVisibility(taskListBean.getStatus() == 1 ? View.VISIBLE : View.GONE);

    }
}
