/*
 * Shows a dialog after a successful first recharge. newInstance packs the room id, type and amount
 * into the arguments, and onAttach reads them back into fields. initData3 then picks a gift image
 * from the amount. The confirm button closes the dialog and its activity and opens the lottery
 * recharge for the room and type.
 */
package com.welvidor.natives.ivp.common.widget;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.util.ChargeNavigator;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.jetbrains.annotations.NotNull;

/**
 * 首冲成功
 */

public class FirstRechargeSuccessDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_gifts)
    public ImageView mIvGifts;

    public String roomId;
    public int type;
    public int money;

    public static FirstRechargeSuccessDialogFragment newInstance(String roomId,
                                                                 int type,
                                                                 int money) {
        FirstRechargeSuccessDialogFragment fragment = new FirstRechargeSuccessDialogFragment();
        // The values are kept in the fragment arguments, which the platform keeps when it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("type", type);
        bundle.putInt("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_first_recharge_success;
    }

    @Override
    public void initData3() {
        super.initData3();
        updateGiftImage();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null){
            // Missing keys give null for the room id and 0 for type and money.
            roomId = bundle.getString("roomId");
            type = bundle.getInt("type");
            money = bundle.getInt("money");
        }
        // A missing room id becomes an empty string, so openLotteryRecharge is never passed null.
        if (roomId == null){
            roomId = "";
        }
    }


    @OnClick({R2.id.iv_first_recharge_success_close, R2.id.btn_first_recharge_success})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_first_recharge_success_close) {
            dismiss();
        } else if (id == R.id.btn_first_recharge_success) {
            dismiss();
            // The activity is finished before the recharge screen is opened.
            if (getActivity() != null){
                getActivity().finish();
            }
            ChargeNavigator.openLotteryRecharge(roomId, type);
        }
    }

    private void updateGiftImage() {
        // Example: 29 gives gifts1, 30 gives gifts2, 68 gives gifts3, and 100 or more gives
        // gifts4.
        if (money < 30) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts1);
        } else if (money < 68) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts2);
        } else if (money < 100) {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts3);
        } else {
            mIvGifts.setImageResource(R.drawable.first_recharge_gifts4);
        }
    }


}
