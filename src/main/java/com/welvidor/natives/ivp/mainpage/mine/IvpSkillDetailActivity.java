/*
 * Shows one skill's details and upgrade costs, opened through start with a SkillBean and a room id
 * packed into the Intent. initIntent reads both back into currentSkill and roomId, initView binds
 * the views, and onSkillChanged fills them from currentSkill. onSkillChanged switches between a
 * max-level state with an inert upgrade button and an upgradeable state that wires the button to
 * onClick. onResume re-reads only the currency cost line from the current user each time the
 * screen comes back, and the upgrade request goes through the inherited updateSkill.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;
import com.welvidor.natives.ivp.mainpage.widget.SkillDetailItem;

import app.util.ChargeNavigator;
import app.util.ScreenUtils;
import app.util.DialogUtils;

import app.mine.ui.SkillBaseActivity;

import app.statusbar.StatusBarUtils;

/**
 * func:技能详情
 * <p>
 */
public class IvpSkillDetailActivity extends SkillBaseActivity implements View.OnClickListener {

    /**
     * 技能详细内容
     */
    public TextView tvDetail;
    /**
     * 技能名
     */
    public TextView tvName;
    /**
     * 升级条件
     */
    public TextView tvUpgrade;
    /**
     * 返回
     */
    public Button btnBack;
    /**
     * 升级
     */
    public Button btnUpgrade;
    /**
     * 虚拟币花费
     */
    public SkillDetailItem countItem;
    /**
     * 虚拟道具花费
     */
    public SkillDetailItem propsItem;
    /**
     * ivHead takes its background from the skill's head resource and ratingBar shows the skill
     * level.
     */
    public ImageView ivHead;
    public RatingBar ratingBar;

    /*房间id*/
    public String roomId = "";

    /**
     * The SkillBean travels as a Serializable extra under this key, while the room id uses the
     * literal "roomId" key in both start and initIntent.
     */
    public static final String SKILL_BEAN_KEY = "intent_skill_bean";

    public static void start(Context context, SkillBean skillBean, String roomId) {
        Intent intent = new Intent();
        intent.setClass(context, IvpSkillDetailActivity.class);
        intent.putExtra(SKILL_BEAN_KEY, skillBean);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_skill_detail;
    }

    @Override
    public void initView() {
        RelativeLayout ivBg = findViewById(R.id.ivp_skill_detail_iv_bg);
        // Sizes the background to 452/720 of the screen width: a 1080 px wide screen gives
        // (int)(1080 * 452 / 720) = 678 px, with 0 passed as the first size argument.
        ScreenUtils.setViewSize(ivBg,0,
                (int)(ScreenUtils.getScreenWidth(this) * 452.0d /720.0d));
        tvDetail = (TextView)findViewById(R.id.skill_detail_tv_detail);
        tvName = (TextView)findViewById(R.id.skill_detail_tv_name);
        tvUpgrade = (TextView)findViewById(R.id.skill_detail_tv_upgrade);
        countItem = (SkillDetailItem)findViewById(R.id.skill_detail_item_count);
        propsItem = (SkillDetailItem)findViewById(R.id.skill_detail_item_props);
        btnUpgrade = (Button)findViewById(R.id.skill_detail_btn_upgrade);
        btnBack = (Button)findViewById(R.id.imi_item_skill_btn_back);
        ivHead = findViewById(R.id.skill_detail_iv_head);
        ratingBar = findViewById(R.id.ratingbar);
    }

    @Override
    public void initIntent() {
        // currentSkill is null if the extra is missing, and onSkillChanged dereferences it without
        // a check.
        super.initIntent();
        Intent intent = getIntent();
        currentSkill = (SkillBean)intent.getSerializableExtra(SKILL_BEAN_KEY);
        roomId = intent.getStringExtra("roomId");
    }

    @Override
    public void initEvent() {
        // Fills the views first, so views must already be bound and currentSkill already read from
        // the Intent when this runs.
        onSkillChanged();
        btnBack.setOnClickListener(this);
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setStatusBarMode(this,true);
    }

    @Override
    public void onClick(View v) {
        // The upgrade case is only reachable while the skill is below max level, because
        // onSkillChanged attaches this listener to btnUpgrade only in that branch.
        switch (v.getId()) {
            case R.id.skill_detail_btn_upgrade:
               updateSkill(currentSkill.getSkillType(),"1");
                break;
            case R.id.imi_item_skill_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the next cost is null or "0", so the max-level placeholder stays; otherwise
        // a balance of 1200 and a next cost of "5000" shows "1200/5000".
        if (currentSkill != null) {
            if (currentSkill.getNextLevelMoney()!=null && !currentSkill.getNextLevelMoney().equals("0")){
                countItem.setCostTv((getCurrentUser().getVirtualCurrency() + "").concat("/")
                        .concat(currentSkill.getNextLevelMoney()));
            }
        }
    }

    @Override
    public void onSkillChanged() {
        // Rebuilds the whole screen from currentSkill, which must be non-null here, so calling it
        // again after the skill changes refreshes both states.
        super.onSkillChanged();
        tvName.setText(currentSkill.getName());
        tvDetail.setText(currentSkill.getDesc());
        ivHead.setBackgroundResource(currentSkill.getHeadIvStr());
        ratingBar.setRating(Integer.valueOf(currentSkill.getLevel()).intValue());

        countItem.setIv(R.drawable.ivp_live_room_balance_gold);
        // roomId is read when the button is clicked, so the recharge flow gets the value set in
        // initIntent.
        countItem.setCostButton("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeNavigator.openFirstCharge(roomId);
            }
        }, R.drawable.ivp_bg_skill_detail_btn);
        propsItem.setIv(R.drawable.ivp_skill_detail_props_soul);
        // The help button only opens an explanatory dialog and changes no state.
        propsItem.setCostButton("如何获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showTitledDialog(mContext, "如何获取技能点", "1. 查看我的--个人成就，完成部分成就可获得武魂\n\n 2. 平台活动中获取", R.string.imi_positive_btn_text_known);
            }
        }, R.drawable.ivp_bg_skill_detail_btn_props);

        Drawable drawable = btnBack.getBackground();
        // SRC_IN keeps the shape and alpha of the back button's background and paints it white.
        drawable.setColorFilter(getResources().getColor(R.color.imi_white), PorterDuff.Mode.SRC_IN);
        if (TextUtils.isEmpty(currentSkill.getNextLevelMoney()) || currentSkill.getNextLevelMoney().equals("0")) {//已经升级到满级
            // With the listener cleared the upgrade button does nothing, and the condition and
            // both cost lines all show the same placeholder string.
            btnUpgrade.setOnClickListener(null);
            btnUpgrade.setBackgroundColor(getResources().getColor(R.color.imi_skill_btn_btn_default));
            tvUpgrade.setText(getResources().getString(R.string.imi_skill_name_wait));
            propsItem.setCostTv(getResources().getString(R.string.imi_skill_name_wait));
            countItem.setCostTv(getResources().getString(R.string.imi_skill_name_wait));
        } else {
            btnUpgrade.setOnClickListener(this);
            tvUpgrade.setText(currentSkill.getNextLevelDesc());
            // Shows owned versus required, e.g. 3 owned and a next prop of "10" gives "3/10".
            propsItem.setCostTv((currentSkill.getSkillGiftOneNum() + "").concat("/")
                    .concat(currentSkill.getNextLevelProp()));
            countItem.setCostTv((getCurrentUser().getVirtualCurrency() + "").concat("/")
                    .concat(currentSkill.getNextLevelMoney()));
        }
    }

}
