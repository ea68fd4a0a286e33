/*
 * Shows a prize result dialog. newInstance stores a gold amount in the fragment arguments, and
 * onAttach reads it back into goldAmount. initData3 then picks the win image with a styled amount
 * line when the amount is positive, or the lose image with a fixed consolation text otherwise. A
 * click on the bound view calls dismiss.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;

import org.jetbrains.annotations.NotNull;

public class GodDescentPrizeDialog extends BaseDialogFragment {

    public static final String GOLD_AMOUNT_KEY = "gold_amount";

    /**
     * Passing the amount through arguments lets it survive fragment recreation; zero or a negative
     * amount selects the lose image and text.
     */
    public static GodDescentPrizeDialog newInstance(int goldAmount) {
        GodDescentPrizeDialog dialogFragment = new GodDescentPrizeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(GOLD_AMOUNT_KEY, goldAmount);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @BindView(5002)
    public ImageView mIvBg;
    @BindView(5848)
    public TextView mTvDesc;

    /**
     * Stays 0 when no arguments were set, which shows the lose image and text.
     */
    public int goldAmount;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_god_descent_prize;
    }

    @Override
    public void initData3() {
        super.initData3();
        // An amount of 50 shows the win image and a line built around the number 50, while 0 or
        // less takes the else branch.
        if (goldAmount > 0) {
            mIvBg.setImageResource(R.drawable.god_descent_win);
            SpanUtils spanUtils = buildPrizeText(goldAmount);
            mTvDesc.setText(spanUtils.create());
        } else {
            mIvBg.setImageResource(R.drawable.god_descent_lose);
            mTvDesc.setText("很遗憾\n神将没有看到你");
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Arguments are null when the dialog was created without newInstance, and goldAmount then
        // keeps its default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goldAmount = bundle.getInt(GOLD_AMOUNT_KEY);
        }
    }

    @OnClick(5003)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Builds the win line from three appended pieces, the prefix, the amount and the unit, with
     * color and size calls following the amount and the unit.
     */
    private SpanUtils buildPrizeText(int goldAmount) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append((CharSequence) "恭喜你被神将选中\n获得")
                .append((CharSequence) String.valueOf(goldAmount))
                .setForegroundColor(Color.parseColor("#00ffff"))
                .setFontSize(17, true)
                .append((CharSequence) "金豆")
                .setForegroundColor(Color.WHITE)
                .setFontSize(14, true);
        return spanUtils;
    }
}
