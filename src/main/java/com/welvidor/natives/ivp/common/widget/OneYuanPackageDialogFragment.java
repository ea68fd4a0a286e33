/*
 * Dialog for a one-yuan package that shows a background image; its buy button dismisses the dialog
 * and routes to the payment activity with the room id. newInstance puts the room id into the
 * argument bundle, and onAttach reads it back. Before inflation the window gets no title and a
 * translucent background, and the dialog is centered and uses the theme from getThemeResId.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import org.jetbrains.annotations.NotNull;

/**
 * 1元礼包弹窗
 */
public class OneYuanPackageDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_one_yuan_bg)
    public ImageView mIvBg;
    // 跳转支付需要用到房间号
    public String roomId = "";


    public static OneYuanPackageDialogFragment newInstance(String roomId) {
        OneYuanPackageDialogFragment fragment = new OneYuanPackageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_one_yuan_package;
    }

    @Override
    public void initData3() {
        super.initData3();
        // Set in code on every setup, replacing whatever image the layout declares.
        mIvBg.setImageResource(R.drawable.bg_one_yuan_package_type2);
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // getDialog() is used without a null check, so the dialog must already exist at this
        // point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(attachedContext, R.color.imi_translucent)));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("roomId");
        }
    }

    @OnClick({R2.id.iv_one_yuan_close, R2.id.btn_one_yuan_buy})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both buttons dismiss; only the buy button then opens payment.
        if (id == R.id.iv_one_yuan_close) {
            dismiss();
        } else if (id == R.id.btn_one_yuan_buy) {
            dismiss();
            navigateToPay();
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    private void navigateToPay() {
        // Same route and extras as the draw dialog's buy button, so both lead to the same payment.
        ARouter.getInstance().build("/app/activity/pay_wx")
                .withInt("money", 1)
                .withInt("ratio", 1000)
                .withString("roomId", roomId)
                .withInt("type", 1)
                .withBoolean("menu", true)
                .navigation();
    }
}
