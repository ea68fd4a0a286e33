/*
 * Shows the week's host mission cells, each with a day label and a star count.
 */
package adapter;

import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.MissionStatusBean;
import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

/**
 * The week's host mission status: one cell per day (and the guard cell) with its label and the
 * stars it earned; days not yet begun show a dash.
 */
public class HostMissionStatusAdapter extends BaseListAdapter<MissionStatusBean> {

    public HostMissionStatusAdapter(List<MissionStatusBean> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_host_mission_status;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MissionStatusBean item) {
        TextView tvDay = holder.getTextView(R.id.tv_item_mission_status_day);
        TextView tvNum = holder.getTextView(R.id.tv_item_mission_status_num);
        // getType supplies the label text that is shown.
        tvDay.setText(item.getType());
        // A cell whose isStart is false shows "-" in place of its number, whatever getNumber
        // holds.
        tvNum.setText(item.isStart() ? String.valueOf(item.getNumber()) : "-");
    }
}
