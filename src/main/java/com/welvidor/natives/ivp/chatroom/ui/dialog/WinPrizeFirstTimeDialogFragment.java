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

import s6.c;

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

    /**
     * Removes the title and sets a translucent background before inflation. getWindow() may return
     * null, so the background is only set when a window exists.
     */
    @Override
    public void beforeInflate() {
        super.beforeInflate();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(attachedContext, R.color.imi_translucent)));
        }
    }

    @Override
    public void initData3() {
        super.initData3();
        // The icon is drawn at 25dp square inside the text. The text is built only in the image
        // callback, so the content stays empty until the icon arrives.
        final String gifUrl = UrlHelper.getGiftPngUrl(giftId);
        final int iconSize = ScreenUtils.dp2px(attachedContext, 25.0F);
        c.e(attachedContext)
                .a(gifUrl)
                .b(new s7.e_2<Drawable>() {
                    @Override
                    public void a(
                            @NonNull Drawable resource,
                            @Nullable t7.f_2<? super Drawable> transition) {
                        final SpanUtils span = new SpanUtils()
                                .a("恭喜你，送出的幸运礼物 ")
                                .f(Color.BLACK)
                                .a(resource, iconSize, iconSize)
                                .a()
                                .a("中奖了，获得")
                                .f(Color.BLACK)
                                .a(String.valueOf(prizeAmount))
                                .f(b
                                        .a(attachedContext, R.color.win_prize_first_time_prize))
                                .a("金豆的奖励！")
                                .f(Color.BLACK);
                        // The callback can come after the views are unbound, when mTvContent is
                        // null.
                        if (mTvContent != null) {
                            mTvContent.setText(span.b());
                        }
                    }

                    // Nothing is shown for the placeholder, so the text keeps its previous state.
                    @Override
                    public void d(@Nullable Drawable placeholder) {
                        // ignore
                    }
                });
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        // If there are no arguments, giftId and prizeAmount stay 0.
        if (bundle != null) {
            giftId = bundle.getInt(ARG_GIFT_ID);
            prizeAmount = bundle.getInt(ARG_PRIZE_AMOUNT);
        }
    }

    @OnClick(R2.id.btn_win_prize_known)
    public void onViewClicked(View view) {
        // Only the "known" button dismisses, even though any bound view could reach this method.
        if (view.getId() == R.id.btn_win_prize_known) {
            dismiss();
        }
    }
}
