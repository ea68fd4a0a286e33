/*
 * Renders LoveMission items into item_love_mission rows: the number, the description, and a status
 * bubble. The bubble's text and background both follow the finished flag, through
 * formatMissionReward and the bubble drawable choice.
 */
package app.love.ui;

import android.widget.TextView;

import com.welvidor.natives.ivp.sdk.R;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.RecyclerViewHolder;

public class LoveMissionAdapter extends BaseListAdapter<LoveMission> {

    public LoveMissionAdapter(List<LoveMission> dataList) {
        super(dataList);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, LoveMission model) {
        TextView No = holder.getTextView(R.id.tv_item_love_mission_No);
        TextView desc = holder.getTextView(R.id.tv_item_love_mission_desc);
        TextView status = holder.getTextView(R.id.tv_item_love_mission_status);

        No.setText(String.valueOf(model.getNumber()));
        desc.setText(model.getDesc());
        int finished = model.getFinished();
        // Example: reward 50 with finished 1 gives "+50 已完成"; any other finished value gives "+50
        // 未完成".
        status.setText(formatMissionReward(model.getReward(), finished));
        // Any finished value other than 1 gets the gray bubble, matching the unfinished text
        // chosen by formatMissionReward.
        status.setBackgroundResource(finished == 1 ?
                R.drawable.love_mission_bubble_light :
                R.drawable.love_mission_bubble_gray);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_love_mission;
    }

    private String formatMissionReward(int reward, int finished) {
        if (finished == 1) {
            return "+" + reward + " 已完成";
        } else {
            return "+" + reward + " 未完成";
        }
    }
}
