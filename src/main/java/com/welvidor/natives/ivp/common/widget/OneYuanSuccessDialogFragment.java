/*
 * Dialog whose action button dismisses it and opens the lottery recharge with the room id.
 * newInstance puts the id into the argument bundle, and onAttach reads it back before any click
 * can happen. Unlike the two sibling dialogs, it binds no fields, only the two click targets.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;

import app.util.ChargeNavigator;

public class OneYuanSuccessDialogFragment extends BaseDialogFragment {

    // 跳转支付需要用到房间号
    public String roomId = "";


    public static OneYuanSuccessDialogFragment newInstance(String roomId) {
        OneYuanSuccessDialogFragment fragment = new OneYuanSuccessDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_success;
    }

    @Override
    public void initData3() {
        super.initData3();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
    }

    @OnClick({R2.id.iv_one_yuan_success_close, R2.id.btn_one_yuan_success})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Close only dismisses; the action button dismisses and then opens the recharge.
        if (id == R.id.iv_one_yuan_success_close) {
            dismiss();
        } else if (id == R.id.btn_one_yuan_success) {
            dismiss();
            ChargeNavigator.openLotteryRecharge(roomId, 1);
        }
    }

    private void navigateToPay() {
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
