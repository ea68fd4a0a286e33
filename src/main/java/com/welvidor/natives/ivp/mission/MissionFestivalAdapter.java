/*
 * Binds FestivalMissionItem rows to the same item layout MissionAdapter uses. Name comes from
 * taskDesc and prize from rewardTips, and progress is built as curNum/floorNum. Status 1 gets an
 * active claim button that calls listener.claimTask; any other status disables the button.
 */
package com.welvidor.natives.ivp.mission;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.FestivalMissionItem;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

import callback.MissionFestivalListener;

public class MissionFestivalAdapter extends BaseQuickAdapter<FestivalMissionItem, BaseViewHolder> {
    public MissionFestivalListener listener;

    public MissionFestivalAdapter(MissionFestivalListener listener) {
        super(R.layout.ivp_item_mission);
        this.listener = listener;
    }


    @Override
    public void convert(final BaseViewHolder helper, final FestivalMissionItem item) {
        helper.setText(R.id.ivp_goddness_tv_name, item.getTaskDesc());
        // For example, curNum 3 and floorNum 5 give "3/5", so a claimable row reads "领取3/5".
        String progress = item.getCurNum() + "/" + item.getFloorNum();
        helper.setText(R.id.ivp_goddness_tv_prize, item.getRewardTips());
        BitmapHelper.loadImage(mContext, (ImageView) helper.getView(R.id.ivp_goddness_iv_icon), item.getIcon());
        if (item.getStatus() == 1) { //可领取
            helper.setText(R.id.ivp_goddness_btn_obtain, "领取" + progress);
            helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
            helper.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position read at click time and the item's idx.
                    // FestivalMissionFragment uses the position to find and update the row after
                    // the claim succeeds.
                    listener.claimTask(helper.getAdapterPosition(),item.getIdx());
                }
            });
        } else { //不可领取
            // Status 2 shows the claimed label; other statuses show the layout's 未完成 label.
            helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
            if (item.getStatus() == 2) {//status == 2 为已领取
                helper.setText(R.id.ivp_goddness_btn_obtain, "已领取" + progress);

            } else {
                helper.setText(R.id.ivp_goddness_btn_obtain, mContext.getString(R.string.ivp_item_mission_not_complete));
            }
            // Set on both disabled labels so a recycled row that was claimable loses its
            // highlighted background.
            helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
        }


    }
}
