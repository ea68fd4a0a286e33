/*
 * Lists host guard mission tasks as numbered rows, each showing an index taken from the row
 * position plus the task text and task count from a SafeBean.
 */
package app.chatroom.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * 主播守护任务
 *
 */

public class HostGuardMissionAdapter extends BaseListAdapter<HostMissionResponse.SafeBean> {

    public HostGuardMissionAdapter(ArrayList<HostMissionResponse.SafeBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_host_guard_mission;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HostMissionResponse.SafeBean data) {
        TextView index = holder.getTextView(R.id.tv_item_host_guard_mission_index);
        TextView content = holder.getTextView(R.id.tv_item_host_guard_mission_content);
        TextView progress = holder.getTextView(R.id.tv_item_host_guard_mission_progress);
        // The index starts at 1, so the first row reads 1, and it follows list order rather than
        // any field of the bean.
        index.setText(String.valueOf(position + 1));
        content.setText(data.getTask());
        // The count is converted to a string first because an int passed to setText would be
        // treated as a string resource id.
        progress.setText(String.valueOf(data.getTaskNum()));
    }
}
