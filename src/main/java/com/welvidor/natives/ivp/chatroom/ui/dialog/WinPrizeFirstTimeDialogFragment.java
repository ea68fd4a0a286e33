/*
 * Centred dialog without background dim whose text combines the gift image with a prize amount.
 * The gift id and amount are written to the arguments by newInstance and read back in onAttach.
 * initData3 loads the gift image with Glide and builds the text only after the image arrives, so
 * until then the view keeps its layout text. The known button dismisses the dialog.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import app.base.BaseDialogFragment;
import app.request.UrlHelper;
import app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.Glide;

public class WinPrizeFirstTimeDialogFragment extends BaseDialogFragment {

    public static final String ARG_GIFT_ID = "gift_id";
    public static final String ARG_PRIZE_AMOUNT = "prize_amount";

    @BindView(R2.id.tv_win_prize_first_time_content)
    public TextView mTvContent;

    public int giftId;
    public int prizeAmount;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_win_prize_first_time;
    }

    @Override
    public int getGravity() {
        // Overrides the base placement so the dialog sits in the middle of the screen.
        return Gravity.CENTER;
    }

    @Override
    public int getThemeResId() {
        return R.style.NoBackgroundDimDialog;
    }

    public static WinPrizeFirstTimeDialogFragment newInstance(int giftId, int prizeAmount) {
        WinPrizeFirstTimeDialogFragment fragment = new WinPrizeFirstTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_GIFT_ID, giftId);
        bundle.putInt(ARG_PRIZE_AMOUNT, prizeAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Android only accepts window features before content is added, which is why this runs in
        // beforeInflate.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Replaces the window background with a translucent colour; this is skipped when the
            // dialog has no window.
            window.setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(attachedContext, R.color.imi_translucent)));
        }
    }

    @Override
    public void initData3() {
        super.initData3();
        final String gifUrl = UrlHelper.getGiftPngUrl(giftId);
        // 25dp converted to pixels, used as both the width and the height of the inline gift
        // image.
        final int iconSize = ScreenUtils.dp2px(attachedContext, 25.0F);
        Glide.with(attachedContext)
                .load(gifUrl)
                .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(
                            @NonNull Drawable resource,
                            @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        // Text is in three colours: black text, the image and a line break, then
                        // the amount in the prize colour. For example, prizeAmount 500 shows "500"
                        // in that colour between two black segments.
                        final SpanUtils span = new SpanUtils()
                                .append("恭喜你，送出的幸运礼物 ")
                                .setForegroundColor(Color.BLACK)
                                .appendImage(resource, iconSize, iconSize)
                                .appendLine()
                                .append("中奖了，获得")
                                .setForegroundColor(Color.BLACK)
                                .append(String.valueOf(prizeAmount))
                                .setForegroundColor(ContextCompat
                                        .getColor(attachedContext, R.color.win_prize_first_time_prize))
                                .append("金豆的奖励！")
                                .setForegroundColor(Color.BLACK);
                        // The image can arrive after the view field has been cleared, so the text
                        // is set only while it is still bound.
                        if (mTvContent != null) {
                            mTvContent.setText(span.create());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // ignore
                    }
                });
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0 for either value.
            giftId = bundle.getInt(ARG_GIFT_ID);
            prizeAmount = bundle.getInt(ARG_PRIZE_AMOUNT);
        }
    }

    @OnClick(R2.id.btn_win_prize_known)
    public void onViewClicked(View view) {
        // The id check keeps the dismiss tied to this one button, even if more views are bound to
        // this method later.
        if (view.getId() == R.id.btn_win_prize_known) {
            dismiss();
        }
    }
}
