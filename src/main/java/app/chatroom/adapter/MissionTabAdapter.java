/*
 * Shows the mission stage tabs as numbered cells whose look depends on each tab's status.
 */
package app.chatroom.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.MissionTabBean;
import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * Mission tab strip: one numbered tab per stage, drawn locked, unlocked or current.
 */
public class MissionTabAdapter extends BaseListAdapter<MissionTabBean> {

    public MissionTabAdapter(List<MissionTabBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mission_tab;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MissionTabBean data) {
        TextView tvNumber = holder.getTextView(R.id.tv_item_mission_tab);
        tvNumber.setText(String.valueOf(data.getNumber()));
        // Locked tabs are disabled; unlocked and current tabs are enabled.
        tvNumber.setEnabled(data.getStatus() != MissionTabLayout.TAB_STATUS_LOCKED);
        // Only the current tab is selected. Together with the line above, this gives the three
        // states the layout's state drawables can show.
        tvNumber.setSelected(data.getStatus() == MissionTabLayout.TAB_STATUS_CURRENT);
    }
}
