/*
 * Dialog offering a one-yuan draw, with a four-digit minutes and seconds countdown and a styled
 * hint. newInstance puts the room id into the argument bundle, and onAttach reads it back before
 * any click can happen. The click handler dismisses the dialog and then either opens the lottery
 * recharge or routes to the payment activity with that room id. The countdown views are filled in
 * by the generated binding class and must be bound before updateCountdown runs.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import app.util.ChargeNavigator;

/**
 * 1元抽奖弹窗
 */
public class OneYuanDrawDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.tv_one_yuan_draw_minute0)
    public carbon.widget.TextView mTvMinute0;// 倒计时 x0:00
    @BindView(R2.id.tv_one_yuan_draw_minute1)
    public carbon.widget.TextView mTvMinute1;// 倒计时 0x:00
    @BindView(R2.id.tv_one_yuan_draw_second0)
    public carbon.widget.TextView mTvSecond0;// 倒计时 00:x0
    @BindView(R2.id.tv_one_yuan_draw_second1)
    public carbon.widget.TextView mTvSecond1;// 倒计时 00:0x
    @BindView(R2.id.tv_one_yuan_draw_hint)
    public TextView mTvHint;

    /**
     * Holds whatever newInstance stored once onAttach has run.
     */
    public String roomId = "";


    /**
     * Only roomId is stored in the arguments bundle, so it is what survives the fragment being
     * recreated.
     */
    public static OneYuanDrawDialogFragment newInstance(String roomId, int ignoredInt, String ignoredString) {
        OneYuanDrawDialogFragment fragment = new OneYuanDrawDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_draw;
    }

    @Override
    public void initData3() {
        super.initData3();
        // Runs after the base setup; the hint has two segments, yellow then white, both at size
        // 15.
        mTvHint.setText(buildHintSpan().create());
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Runs before the view exists, so roomId is ready for the click handlers.
            roomId = bundle.getString("roomId");
        }
    }

    @OnClick({R2.id.iv_one_yuan_draw_close, R2.id.btn_one_yuan_draw_draw, R2.id.btn_one_yuan_draw_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each branch dismisses first and then navigates, if it navigates at all.
        if (id == R.id.iv_one_yuan_draw_close) {
            dismiss();
        } else if (id == R.id.btn_one_yuan_draw_draw) {
            dismiss();
            ChargeNavigator.openLotteryRecharge(roomId, 1);
        } else if (id == R.id.btn_one_yuan_draw_buy) {
            dismiss();
            navigateToPay();
        }
    }

    /**
     * countdown is in milliseconds and is formatted as an epoch time. Minutes wrap at 60, so
     * 3,723,000 ms (1:02:03) shows as "0203". It is formatted in UTC, so no time zone offset shifts
     * the minutes.
     */
    public void updateCountdown(long countdown) {
        SimpleDateFormat format = new SimpleDateFormat("mmss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = format.format(countdown);
        // "mmss" always yields four digits, one per view, so "0203" puts 0, 2, 0 and 3 into the
        // four views in order.
        mTvMinute0.setText(String.valueOf(time.charAt(0)));
        mTvMinute1.setText(String.valueOf(time.charAt(1)));
        mTvSecond0.setText(String.valueOf(time.charAt(2)));
        mTvSecond1.setText(String.valueOf(time.charAt(3)));
    }

    private void navigateToPay() {
        // Routes by path to the payment activity with fixed extras plus this dialog's room id.
        ARouter.getInstance().build("/app/activity/pay_wx")
                .withInt("money", 1)
                .withInt("ratio", 1000)
                .withString("roomId", roomId)
                .withInt("type", 1)
                .withBoolean("menu", true)
                .navigation();
    }

    private SpanUtils buildHintSpan() {
        return new SpanUtils().append("一小时内").setFontSize(15, true).setForegroundColor(Color.parseColor("#fee240"))
                .append("购买还可以抽现金").setFontSize(15, true).setForegroundColor(Color.WHITE);
    }
}
