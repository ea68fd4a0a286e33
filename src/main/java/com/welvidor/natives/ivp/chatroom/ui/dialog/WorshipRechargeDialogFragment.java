/*
 * Asks the user to recharge after a worship attempt is refused. The room id travels from
 * newInstance through the arguments into onAttach. Give up only dismisses; recharge dismisses and
 * then passes the room id to ChargeNavigator.checkAndRecharge.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.util.ChargeNavigator;

import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.jetbrains.annotations.NotNull;

/**
 * 提示充值的弹框
 */
public class WorshipRechargeDialogFragment extends BaseDialogFragment {
    /**
     * Starts empty; onAttach overwrites it with the argument value, which is null if the "roomId"
     * key is absent.
     */
    public String roomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_worship_recharge;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();

        // Same window setup as the worship dialog: no title, requested before inflation, and a
        // transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }

    @OnClick({R2.id.btn_worship_recharge_give_up, R2.id.btn_worship_recharge})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_worship_recharge_give_up) {
            dismiss();
        } else if (view.getId() == R.id.btn_worship_recharge) {
            // The dialog is dismissed before the recharge call. roomId is still empty here if no
            // arguments were ever set.
            dismiss();
            ChargeNavigator.checkAndRecharge(roomId, 31);
        }
    }

    public static WorshipRechargeDialogFragment newInstance(String roomId) {
        WorshipRechargeDialogFragment fragment = new WorshipRechargeDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onAttach.
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }
}
