/*
 * Displays one gift entry, with sender avatar, nickname, description, gift icon and the count
 * drawn as digit images, then removes itself from its parent after a fixed delay. setGift fills
 * every part and picks a cached local GIF for the icon when the suffix does not end in png and the
 * file exists; otherwise it loads a PNG by URL. It then restarts the dismiss timer, so each call
 * pushes removal back by the full delay. A repeat click redraws the count without the pop
 * animation, and cancelDismissTimer keeps the item on screen until something else removes it.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import app.base.CommonData;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvidor.natives.ivp.chatroom.entity.LiveGiftBean;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import dalnelin.BitmapHelper;

import app.request.UrlHelper;

import app.util.Logger2;
import app.util.FileUtils;

/**
 * 礼物展示条目
 */

public class LiveGiftItem extends FrameLayout {
    /**
     * Milliseconds the item stays attached after the last setGift call.
     */
    public final static long DISPLAY_DURATION = 2000L;
    public final Context context;
    @BindView(R2.id.iv_live_gift_bg)
    public ImageView mIvBg;
    @BindView(R2.id.iv_live_gift_avatar)
    public ImageView mIvAvatar;
    @BindView(R2.id.iv_live_gift_icon)
    public ImageView mIvIcon;
    @BindView(R2.id.tv_live_gift_nick)
    public TextView mTvNick;
    @BindView(R2.id.tv_live_gift_desc)
    public TextView mTvDesc;
    @BindView(R2.id.ll_live_gift_num)
    public LinearLayout mLlNum;

    /**
     * At most one timer is live, because startDismissTimer and cancelDismissTimer both cancel and
     * null the old one.
     */
    public CountDownTimer dismissTimer;
    /**
     * The last gift passed to setGift, returned by getCurrentBean; it is null until the first
     * call.
     */
    public LiveGiftBean gift;

    public LiveGiftItem(Context context) {
        this(context, null);
    }

    public LiveGiftItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_live_gift, this));
    }

    private void startDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        // onTick is empty, so the 1000 ms tick has no effect and only onFinish after 2000 ms
        // matters.
        dismissTimer = new CountDownTimer(DISPLAY_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                removeFromParent();
            }
        };
        dismissTimer.start();
    }

    public void setGift(LiveGiftBean gift, boolean isRepeatClick) {
        this.gift = gift;
        BitmapHelper.loadImageNoAnimation(context, mIvAvatar, gift.getAvatar());
        mTvNick.setText(gift.getNickname());
        mTvDesc.setText(gift.getDesc());
        // A suffix ending in png, or no cached GIF file, falls back to the remote PNG; the suffix
        // must be non-null here.
        if (!gift.getSuffix().endsWith("png") && FileUtils.fileExists(CommonData.gifDir,
                gift.getGiftId() + ".gif")) {
            String gifSrc = CommonData.gifDir + gift.getGiftId() + ".gif";
            Logger2.debug(gifSrc);
            BitmapHelper.loadImageArgb(context, mIvIcon, gifSrc);
        } else {
            String imgSrc = UrlHelper.getGiftPngUrl(gift.getGiftId());
            BitmapHelper.loadImage(context, mIvIcon, imgSrc);
            Logger2.debug(imgSrc);
        }
        showNumber(String.valueOf(gift.getNum()), isRepeatClick);
        startDismissTimer();
    }

    public void removeFromParent() {
        // Does nothing when the item is already detached, so a timer that fires after the item was
        // removed elsewhere is a no-op.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(LiveGiftItem.this);
        }
    }

    /**
     * Rebuilds the digit row from scratch with one ImageView per character, in order, so 305
     * becomes digit_3, digit_0, digit_5. Every character must be a decimal digit; anything else,
     * such as a minus sign, makes parseInt throw.
     */
    private void showNumber(String number, boolean isRepeatClick) {
        mLlNum.removeAllViews();
        for (int i = 0; i < number.length(); i++) {
            int value = Integer.parseInt(number.substring(i, i + 1));
            int resId = 0;
            switch (value) {
                case 0:
                    resId = R.drawable.ivp_common_yellow_digit_0;
                    break;
                case 1:
                    resId = R.drawable.ivp_common_yellow_digit_1;
                    break;
                case 2:
                    resId = R.drawable.ivp_common_yellow_digit_2;
                    break;
                case 3:
                    resId = R.drawable.ivp_common_yellow_digit_3;
                    break;
                case 4:
                    resId = R.drawable.ivp_common_yellow_digit_4;
                    break;
                case 5:
                    resId = R.drawable.ivp_common_yellow_digit_5;
                    break;
                case 6:
                    resId = R.drawable.ivp_common_yellow_digit_6;
                    break;
                case 7:
                    resId = R.drawable.ivp_common_yellow_digit_7;
                    break;
                case 8:
                    resId = R.drawable.ivp_common_yellow_digit_8;
                    break;
                case 9:
                    resId = R.drawable.ivp_common_yellow_digit_9;
                    break;
            }

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(resId);
            mLlNum.addView(imageView);
        }
        // The pop animation plays only for a new gift; repeat clicks just swap the digits in
        // place.
        if (!isRepeatClick) {
            playNumberAnimation();
        }
    }

    /**
     * Makes the digit row visible, raises it above its siblings and asks the parent to lay out and
     * redraw before animating. Scale passes through 2.2, 0.6, 1.2 and 1.0 while alpha rises from
     * 0.2 to 1, all over 400 ms on one decelerating clock, so the count shrinks in, undershoots
     * and settles at full size.
     */
    public void playNumberAnimation() {
        mLlNum.setVisibility(View.VISIBLE);
        View parent = (View) mLlNum.getParent();
        parent.requestLayout();
        parent.invalidate();
        mLlNum.bringToFront();

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(mLlNum, "scaleX",
                2.2f, 0.6f, 1.2f, 1.0f);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(mLlNum, "scaleY",
                2.2f, 0.6f, 1.2f, 1.0f);
        ObjectAnimator alphaAnimation = ObjectAnimator
                .ofFloat(mLlNum, "alpha", 0.2f, 0.8f, 1.0f, 1.0f);
        animatorSet.playTogether(scaleXAnimation, scaleYAnimation, alphaAnimation);
        animatorSet.setDuration(400L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Stops the pending removal without restarting it, and does nothing when no timer is pending.
     */
    public void cancelDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
    }

    public LiveGiftBean getCurrentBean() {
        return gift;
    }
}
