/*
 * Binds SkillBean rows into a list that shows each skill's name, description, level stars and
 * artwork, and decides which activate and upgrade buttons work. Each bind first resets the
 * recycled row to defaults. It then applies rules that depend on the skill type, status,
 * show-how-to-upgrade flag and level, and later rules override earlier ones. Clicks go to a
 * SkillClickListener that the caller must set before any button is tapped. For one skill type, a
 * countdown driven by a single Handler greys out activation until a wait ends, and cancelCountdown
 * stops it.
 */
package com.welvidor.natives.ivp.mainpage.mine.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.common.bean.mainpage.SkillBean;

import dalnelin.BitmapHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.SkillClickListener;

import app.util.ToastUtils;

public class SkillAdapter extends BaseQuickAdapter<SkillBean, BaseViewHolder> {
    /**
     * TYPE_2 is the second argument of every onActivateClick call made here.
     */
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    /**
     * Seconds left on the running countdown. It is a single adapter-wide value, overwritten each
     * time a type "3" row starts a countdown.
     */
    public int countdown;
    /**
     * Created in initBackgrounds with no Looper given, so it posts to the thread that built the
     * adapter; convert, startCountdown and cancelCountdown all use it.
     */
    public Handler handler;
    public SkillClickListener clickListener;
    public List<SkillBean> skills;
    /**
     * Both maps are keyed by "ivp_skill_list_bg_" plus a skill type: small holds the row icon and
     * big the value passed to setHeadIvStr.
     */
    public Map<String, Integer> smallBgResIds = new HashMap<>();
    public Map<String, Integer> bigBgResIds = new HashMap<>();

    public SkillAdapter(List<SkillBean> data) {
        super(R.layout.ivp_item_skill, data);
        initBackgrounds();
    }

    private void initBackgrounds() {
        handler = new Handler();
        smallBgResIds.put("ivp_skill_list_bg_1", R.drawable.ivp_skill_list_bg_1);
        smallBgResIds.put("ivp_skill_list_bg_2", R.drawable.ivp_skill_list_bg_2);
        smallBgResIds.put("ivp_skill_list_bg_3", R.drawable.ivp_skill_list_bg_3);
        smallBgResIds.put("ivp_skill_list_bg_4", R.drawable.ivp_skill_list_bg_4);
        smallBgResIds.put("ivp_skill_list_bg_5", R.drawable.ivp_skill_list_bg_5);
        smallBgResIds.put("ivp_skill_list_bg_6", R.drawable.ivp_skill_list_bg_6);
        smallBgResIds.put("ivp_skill_list_bg_7", R.drawable.ivp_skill_list_bg_7);

        bigBgResIds.put("ivp_skill_list_bg_1", R.drawable.ivp_skill_list_bg_big_1);
        bigBgResIds.put("ivp_skill_list_bg_2", R.drawable.ivp_skill_list_bg_big_2);
        bigBgResIds.put("ivp_skill_list_bg_3", R.drawable.ivp_skill_list_bg_big_3);
        bigBgResIds.put("ivp_skill_list_bg_4", R.drawable.ivp_skill_list_bg_big_4);
        bigBgResIds.put("ivp_skill_list_bg_5", R.drawable.ivp_skill_list_bg_big_5);
        bigBgResIds.put("ivp_skill_list_bg_6", R.drawable.ivp_skill_list_bg_6);
        bigBgResIds.put("ivp_skill_list_bg_7", R.drawable.ivp_skill_list_bg_big_7);
    }

    public void setClickListener(SkillClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final SkillBean skill) {
        // Rows are recycled, so backgrounds and hint visibility are reset on every bind before the
        // rules below change them.
        helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_upgrade);
        helper.getView(R.id.imi_item_skill_btn_activating).setBackgroundResource(R.drawable.ivp_bg_skill_activating);
        helper.setVisible(R.id.skill_tv_how_to_upgrade_default, false);
        helper.setVisible(R.id.skill_tv_how_to_upgrade, false);

        ImageView iv_head = helper.getView(R.id.ivp_item_skill_iv_head);
        RatingBar ratingBar = helper.getView(R.id.ratingbar);
        TextView tv_name = helper.getView(R.id.ivp_item_skill_tv_name);
        final Button activatingBtn = (Button) helper.getView(R.id.imi_item_skill_btn_activating);
        Button btn_upgrade = (Button) helper.getView(R.id.imi_item_skill_btn_upgrade);
        // startCountdown stores its Runnable in the button's tag. Removing it here stops a timer
        // from a previous skill from still ticking on the reused button.
        Object oldCountdown = activatingBtn.getTag();
        if (oldCountdown instanceof Runnable) {
            handler.removeCallbacks((Runnable) oldCountdown);
            activatingBtn.setTag(null);
        }
        tv_name.setText(skill.getName());
        helper.<TextView>getView(R.id.imi_item_skill_tv_detail).setText(skill.getDesc());
        // getLevel must be a numeric string; "3" gives three stars, while a non-numeric value
        // throws NumberFormatException.
        ratingBar.setRating(Integer.valueOf(skill.getLevel()));

        // A skill whose name equals the imi_skill_name_wait string is drawn with the default head
        // and grey buttons, and no type rules are applied to it.
        if (skill.getName().equals(mContext.getResources().getString(R.string.imi_skill_name_wait))) {

            iv_head.setImageResource(R.drawable.ivp_skill_iv_default_head);
            helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
            helper.getView(R.id.imi_item_skill_btn_activating).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
        } else {
            // For example, skill type "5" gives the key "ivp_skill_list_bg_5".
            String key = "ivp_skill_list_bg_".concat(skill.getSkillType());
            // The catch means a failure while storing the big background does not stop the rest of
            // this row from binding.
            try {
                skill.setHeadIvStr(bigBgResIds.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A type with no icon mapping skips the image load.
            Integer smallIconResId = smallBgResIds.get(key);
            if (smallIconResId!= null) {
                BitmapHelper.loadResIdImage(mContext, iv_head, smallIconResId);
            }

            // When the upgrade hint is not shown, activation reports the skill type with TYPE_2
            // and upgrade opens the skill. Otherwise both buttons lose their listeners.
            if (!skill.isShowHowToUpgrade()) {
                //激活
                activatingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onActivateClick(skill.getSkillType(), TYPE_2);
                    }
                });
                //升级
                helper.getView(R.id.imi_item_skill_btn_upgrade).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onSkillClick(skill);
                    }
                });
            } else {
                activatingBtn.setOnClickListener(null);
                btn_upgrade.setOnClickListener(null);
            }

            // A tap on the whole row also opens the skill; the level "0" rule at the end can
            // remove this.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onSkillClick(skill);
                }
            });

            // Type "3": status "0" disables both buttons. Status "1" with a wait time of 0 only
            // sets the text; a nonzero wait disables activation until the countdown ends.
            if (skill.getSkillType().equals("3")) {  //如果是精灵守护

                if (skill.getStatus().equals("0")) {
                    activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                    btn_upgrade.setOnClickListener(null);
                    btn_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                    activatingBtn.setOnClickListener(null);
                    activatingBtn.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                } else if (skill.getStatus().equals("1")) {
                    if (skill.getNextTime() == 0) {
                        activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                    } else {
                        activatingBtn.setOnClickListener(null);
                        activatingBtn.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                        countdown = skill.getNextTime();
                        // The same button is passed as both the clickable view and the text view,
                        // so the countdown text replaces the button's label.
                        startCountdown(activatingBtn, activatingBtn);
                    }
                }
            } else if (skill.getSkillType().equals("6")) {

                // Type "6" shows its status text, but activation only shows a toast, and upgrade
                // is always disabled.
                if (skill.getStatus().equals("0")) {
                    activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                } else if (skill.getStatus().equals("1")) {
                    activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_success));
                }
                activatingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToastText(mContext, mContext.getResources().getString(R.string.imi_skill_guard_toast));
                    }
                });
                btn_upgrade.setOnClickListener(null);
                btn_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
            } else {

                // Any other type only changes the activation text according to status "0" or "1";
                // the listeners set above stay.
                if (skill.getStatus().equals("0")) {
                    activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_false));
                } else if (skill.getStatus().equals("1")) {
                    activatingBtn.setText(mContext.getResources().getString(R.string.imi_skill_activating_success));
                }
            }
            //如何点亮
            helper.setVisible(R.id.skill_tv_how_to_upgrade_default, true);
            helper.setVisible(R.id.skill_tv_how_to_upgrade, true);
            if (skill.getSkillType().equals("1")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "个人成就等级达到1级");
            } else if (skill.getSkillType().equals("3")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "达成成就“精灵守护”");
            } else if (skill.getSkillType().equals("6")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "成为任意房间黄金守护");
            } else if (skill.getSkillType().equals("7")) {
                helper.setText(R.id.skill_tv_how_to_upgrade, "成就达到6级且VIP等级到达10");
            }

            //显示如何点亮
            if (skill.isShowHowToUpgrade()) {

                helper.setVisible(R.id.skill_tv_how_to_upgrade_default, true);
                helper.setVisible(R.id.skill_tv_how_to_upgrade, true);

                // A visible hint also greys both buttons, though their listeners were already
                // cleared above.
                activatingBtn.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                helper.getView(R.id.imi_item_skill_btn_upgrade).setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
            }

            //技能0级
            if (skill.getLevel().equals("0")) {
                // This level "0" check runs last, so it overrides everything above: both buttons
                // are greyed and unclickable, and even the row tap is removed.
                activatingBtn.setOnClickListener(null);
                activatingBtn.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                btn_upgrade.setBackgroundResource(R.drawable.ivp_bg_skill_btn_default);
                btn_upgrade.setOnClickListener(null);
                helper.getConvertView().setOnClickListener(null);

            }

        }

    }

    /**
     * Shows the current countdown value at once, then ticks every second. It re-enables activation
     * only after countdown has been shown down to 1 and then reached 0.
     */
    private void startCountdown(final Button btn, final TextView tv) {

        tv.setText(formatTime(countdown));

        // This clears every pending callback on the shared handler, so starting one countdown
        // stops any other row's countdown.
        handler.removeCallbacksAndMessages(null);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Trace with countdown 2: the first text is "00:01". The tick at 1s shows
                // formatTime(2) and leaves 1, and the tick at 2s shows formatTime(1) and leaves 0.
                // The tick at 3s lands here and re-enables the button.
                if (countdown == 0) {
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onActivateClick("3", TYPE_2);
                        }
                    });
                    btn.setBackgroundResource(R.drawable.ivp_bg_skill_activating);
                    tv.setText(mContext.getResources().getString(R.string.imi_skill_activating_wizard_false));
                } else {
                    // The post-decrement displays the current value and then lowers it. The task
                    // reposts itself until the value reaches 0.
                    tv.setText(formatTime(countdown--));
                    handler.postDelayed(this, 1000);
                }
            }
        };
        // The task is kept on the button so the next convert of this view can cancel it.
        btn.setTag(task);
        handler.postDelayed(task, 1000);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        // Removes every pending countdown tick. Call this when the list goes away so queued
        // runnables stop updating views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Formats seconds as hours:minutes; a remaining time under one minute shows as one minute
    public static String formatTime(int time) {
        // Zero or negative time shows "00:00".
        if (time <= 0) {
            return "00:00";
        }
        int minutes = time / 60;
        int hour = minutes / 60;
        // Any time of 360000 seconds or more, which is over 99 hours, returns this fixed string
        // instead.
        if (hour > 99)
            return "99:59:59";
        minutes = minutes % 60;
        // Trace with 3725: minutes is 62, hour is 1, minutes becomes 2, seconds is 5, and the
        // result is "01:02".
        int seconds = time - hour * 3600 - minutes * 60;
        // Trace with 45: hour and minutes are 0 and seconds is 45, so minutes becomes 1 and the
        // result is "00:01".
        if (hour == 0 && minutes == 0 && seconds != 0) {
            minutes = 1;
        }
        return twoDigits(hour) + ":" + twoDigits(minutes);
    }

    /**
     * Values 0 to 9 get a leading zero, so 5 gives "05". Larger or negative values are returned as
     * they are.
     */
    public static String twoDigits(int n) {
        return n >= 0 && n < 10 ? "0" + n : "" + n;
    }

}
