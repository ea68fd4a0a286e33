/*
 * Binds GoddessMissionBean rows to the mission item layout. It picks the button's label,
 * background and click action from missionType, status, guideId and id. For missionType 0, status
 * 1 claims through onMissionClick and status 2 is disabled. Any other status gets a guide button
 * through bindActivateButton, which calls onGuideClick. For missionType 1, id 5 is a use-or-used
 * button and other ids follow the claim rules. Other missionType values set only name, prize and
 * icon. Because rows are recycled, every branch under missionType 0 and 1 sets the button's
 * background and click listener.
 */
package com.welvidor.natives.ivp.mission;

import missions.MissionListener;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.chatroom.entity.GoddessMissionBean;
import com.welvidor.natives.ivp.sdk.R;

import dalnelin.BitmapHelper;

public class MissionAdapter extends BaseQuickAdapter<GoddessMissionBean, BaseViewHolder> {
    /**
     * Receives both claim clicks (onMissionClick) and guide clicks (onGuideClick).
     */
    public MissionListener listener;
    /**
     * Only 0 and 1 select a rule set; any other value leaves the button as the recycled row had
     * it.
     */
    public int missionType;

    public MissionAdapter(MissionListener listener,int missionType) {
        super(R.layout.ivp_item_mission);
        this.listener = listener;
        this.missionType = missionType;
    }


    @Override
    public void convert(final BaseViewHolder helper, final GoddessMissionBean item) {
        helper.setText(R.id.ivp_goddness_tv_name, item.getName());
        helper.setText(R.id.ivp_goddness_tv_prize, item.getPrize());

        BitmapHelper.loadImage(mContext, (ImageView) helper.getView(R.id.ivp_goddness_iv_icon), item.getIcon());

        if (missionType == 0) {
            if (item.getStatus() == 1) { //可领取，高亮按钮
                helper.setText(R.id.ivp_goddness_btn_obtain, "领取" + item.getProcess());
                helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                helper.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, so it reflects
                        // later moves. It is RecyclerView.NO_POSITION if the row has been removed.
                        listener.onMissionClick(helper.getAdapterPosition(), item.getId());
                    }
                });

            }else if(item.getStatus() == 2) { //已领取
                helper.setText(R.id.ivp_goddness_btn_obtain, "已领取" + item.getProcess());
                helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);

            } else{ //不可领取，引导按钮
                // guideId 0 picks a fixed label by item id: for example, id 6 becomes "立即绑定"
                // followed by the process text. Unlisted ids are disabled. guideId 1 to 5 uses the
                // server's guideName, and any other guideId is disabled.
                int guideId = item.getGuideId();
                switch (guideId) {
                    case 0:
                        switch (item.getId()) {
                            case 6:
                                bindActivateButton(helper, item, "立即绑定");
                                break;
                            case 16:
                                bindActivateButton(helper, item, "打开牛牛");
                                break;
                            case 5:
                                bindActivateButton(helper, item, "去评价");
                                break;
                            case 13:
                                bindActivateButton(helper, item, "撩一下");
                                break;
                            case 1:
                                bindActivateButton(helper, item, "登录");
                                break;
                            default:
                                helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                                helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        bindActivateButton(helper, item, item.getGuideName());
                        break;
                    default:
                        helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                        helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                        break;
                }
            }

        }else if (missionType == 1){
            // Id 5 under missionType 1 is a use action: status 2 is disabled as used, and every
            // other status, including 0, gets an active button.
            if (item.getId() == 5){
                if (item.getStatus() == 2) { //已使用
                    helper.setText(R.id.ivp_goddness_btn_obtain, "已使用" + item.getProcess());
                    helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                    helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                } else { //未使用，高亮按钮
                    helper.setText(R.id.ivp_goddness_btn_obtain,  "使用" + item.getProcess());
                    helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                    helper.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onMissionClick(helper.getAdapterPosition(), item.getId());
                        }
                    });
                }

            }else{//其余的与正常任务的逻辑一致
                // Status 1 claims; any other status disables the button. Status 2 shows the claimed
                // label; other statuses show the layout's 未完成 label.
                if (item.getStatus() == 1) { //可领取，高亮按钮
                    helper.setText(R.id.ivp_goddness_btn_obtain, "领取" + item.getProcess());
                    helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
                    helper.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onMissionClick(helper.getAdapterPosition(), item.getId());
                        }
                    });

                } else { //不可领取
                    helper.setOnClickListener(R.id.ivp_goddness_btn_obtain, null);
                    if (item.getStatus() == 2){ //status==2为已领取
                        helper.setText(R.id.ivp_goddness_btn_obtain, "已领取" + item.getProcess());
                    } else {
                        // The not-complete label comes from a string resource and carries no
                        // process text.
                        helper.setText(R.id.ivp_goddness_btn_obtain, mContext.getString(R.string.ivp_item_mission_not_complete));
                    }
                    helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_default);
                }
            }
        }
    }

    /**
     * The label is taskDesc followed directly by getProcess(), with no separator. Clicks report
     * position, id and the whole item to onGuideClick, unlike claim buttons, which report only
     * position and id.
     */
    private void bindActivateButton(BaseViewHolder helper, final GoddessMissionBean item, String taskDesc) {
        helper.setText(R.id.ivp_goddness_btn_obtain, taskDesc + item.getProcess());
        helper.getView(R.id.ivp_goddness_btn_obtain).setBackgroundResource(R.drawable.ivp_bg_btn_goddness_activiting);
        helper.getView(R.id.ivp_goddness_btn_obtain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGuideClick(helper.getAdapterPosition(), item.getId(), item);
            }
        });
    }
}
