/*
 * Dialog whose text depends on a card status and, optionally, a remaining count. The two factories
 * store these values in the arguments, onAttach reads them, and initData3 picks one of three
 * texts. STATUS_OPEN hides the gift image and shows the opening text. STATUS_CLAIMED shows the
 * image with either the remaining-count text or the all-claimed text, and any other status leaves
 * the layout unchanged.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import org.jetbrains.annotations.NotNull;

public class WeekCardDialogFragment extends BaseDialogFragment {

    public static final int STATUS_OPEN = 0;
    public static final int STATUS_CLAIMED = 1;

    /**
     * Key shared by both factories and onAttach; the remaining-count key is a bare literal and
     * must match in the same way.
     */
    public static final String ARG_CARD_STATUS = "card_status";

    @BindView(R2.id.iv_week_card_gift)
    public ImageView mIvGift;
    @BindView(R2.id.tv_week_card_content)
    public TextView mTvContent;

    public int cardStatus;
    /**
     * Bundle.getInt returns 0 for a missing key, so a dialog built with newInstance has
     * remainTimes 0 and shows the all-claimed text.
     */
    public int remainTimes;

    public static WeekCardDialogFragment newInstance(int status) {
        WeekCardDialogFragment fragment = new WeekCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CARD_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the dialog together with the remaining claim count.
     * @param status current status
     * @param times  remaining times to claim
     */
    public static WeekCardDialogFragment newInstanceWithTimes(int status, int times) {
        WeekCardDialogFragment fragment = new WeekCardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CARD_STATUS, status);
        bundle.putInt("remain_times", times);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_week_card;
    }

    @Override
    public void initData3() {
        super.initData3();

        switch (cardStatus) {
            case STATUS_OPEN:
                mIvGift.setVisibility(View.GONE);
                mTvContent.setText(buildOpenSuccessText().create());
                break;
            case STATUS_CLAIMED:
                mIvGift.setVisibility(View.VISIBLE);
                SpanUtils builder;
                // With times 3, the remaining text shows "3" in its own colour; 0 or any negative
                // value falls back to the all-claimed text.
                if (remainTimes > 0) {
                    builder = buildRemainText(remainTimes);
                } else {
                    builder = buildClaimedText();
                }
                mTvContent.setText(builder.create());
                break;
            default:
                break;
        }
    }

    private SpanUtils buildOpenSuccessText() {
        // Each builder also sets line spacing on mTvContent, so builders must run only after the
        // views are bound.
        mTvContent.setLineSpacing(10.0f, 1.0f);
        return new SpanUtils()
                .append("开通成功！")
                .setFontSize(17, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append("50个宠爱已放入你的仓库中")
                .setFontSize(14, true);
    }

    private SpanUtils buildClaimedText() {
        mTvContent.setLineSpacing(5.0f, 1.0f);
        return new SpanUtils()
                .append("成功领取今日周卡礼物")
                .setFontSize(14, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append("周卡已经全部领取完毕")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE);
    }

    private SpanUtils buildRemainText(int times) {
        mTvContent.setLineSpacing(5.0f, 1.0f);
        return new SpanUtils()
                .append("成功领取今日周卡礼物")
                .setFontSize(14, true)
                .setForegroundColor(Color.WHITE)
                .appendLine()
                .append("剩余")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE)
                .append(String.valueOf(times))
                .setForegroundColor(Color.parseColor("#00ffff"))
                .setFontSize(12, true)
                .append("次领取机会")
                .setFontSize(12, true)
                .setForegroundColor(Color.WHITE);
    }

    @OnClick(R2.id.btn_week_card_confirm)
    public void onViewClicked() {
        // The confirm button only closes the dialog; it reports no choice to the caller.
        dismiss();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            cardStatus = bundle.getInt(ARG_CARD_STATUS);
            // Read even for a status other than STATUS_CLAIMED, where it is not used.
            remainTimes = bundle.getInt("remain_times");
        }
    }
}
