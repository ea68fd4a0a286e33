package app.chatroom.adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.MissionTabBean;
import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * The numbered mission tabs above the mission pages; a tab is drawn locked, unlocked or current.
 */
public class MissionTabAdapter extends BaseListAdapter<MissionTabBean> {

    public MissionTabAdapter(List<MissionTabBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_mission_tab;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MissionTabBean item) {
        TextView tvNum = holder.getTextView(R.id.tv_item_mission_tab_num);
        tvNum.setText(String.valueOf(item.getNumber()));
        switch (item.getStatus()) {
            case MissionTabLayout.TAB_STATUS_CURRENT:
                tvNum.setBackgroundResource(R.drawable.bg_mission_tab_current);
                break;
            case MissionTabLayout.TAB_STATUS_UNLOCKED:
                tvNum.setBackgroundResource(R.drawable.bg_mission_tab_unlocked);
                break;
            default:
                tvNum.setBackgroundResource(R.drawable.bg_mission_tab_locked);
                break;
        }
    }
}
