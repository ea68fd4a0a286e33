/*
 * Panel that presents a host's avatar, nickname with a level icon and introduction, and offers two
 * guard buttons whose clicks are forwarded to a listener. Construction inflates and binds the
 * layout. setup stores the slide distance and listener, builds the show and hide animations and
 * makes the panel consume touches. show and dismiss play those animations, so setup must be called
 * first. setData fills the views from a MobHostBean, and hide drops the panel at once without
 * animating.
 */
package com.welvidor.natives.ivp.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvidor.natives.ivp.mobile.bean.MobHostBean;
import com.welvidor.natives.ivp.sdk.R;

import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.ScreenUtils;

import dalnelin.BitmapHelper;

public class MobBeGuardPanel extends FrameLayout implements View.OnClickListener {
    public Context mContext;
    public ImageView avatarView;
    public TextView nickView;
    public TextView descView;
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    public float offsetY = 0;
    public OnClickListener clickListener;
    public int userId;

    public MobBeGuardPanel(Context context) {
        this(context, null);
    }

    public MobBeGuardPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobBeGuardPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        userId = UserStore.getUid();
        View layout =
                        LayoutInflater.from(mContext).inflate(R.layout.ivp_mob_become_guard, null);
        addView(layout);
        // bindViews looks the buttons up through this panel, so the layout must already be added
        // before it runs.
        bindViews(layout);
    }

    private void bindViews(View layout) {
        avatarView = layout.findViewById(R.id.iv_mob_host_avatar);
        nickView = layout.findViewById(R.id.tv_mob_host_nick);
        descView = layout.findViewById(R.id.tv_mob_host_desc);
        findViewById(R.id.btn_be_guard_month).setOnClickListener(this);
        findViewById(R.id.btn_be_guard_year).setOnClickListener(this);
    }

    public void setup(int offsetY, OnClickListener listener) {
        this.offsetY = offsetY;
        this.clickListener = listener;
        initAnimations();
        // Returning true marks each touch that reaches the panel itself as consumed, so touches on
        // its empty areas don't fall through to views behind it, while child buttons still get
        // their own clicks.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截所有触摸事件
                return true;
            }
        });
    }

    private void initAnimations() {
        // Slides from offsetY pixels away from its laid-out position back to it over 500 ms; with
        // offsetY 600 it rises from 600 px below its place.
        showAnimation = new TranslateAnimation(0, 0, offsetY, 0);
        showAnimation.setInterpolator(new LinearInterpolator());
        showAnimation.setDuration(500);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible when the slide starts, so a panel left GONE by hide or dismiss can
                // be seen while it slides in.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        hideAnimation = new TranslateAnimation(0, 0, 0, offsetY);
        hideAnimation.setInterpolator(new LinearInterpolator());
        hideAnimation.setDuration(500);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set GONE only after the slide-out ends, so the panel stays visible while it
                // moves away.
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides at once with no slide, unlike dismiss.
     */
    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        startAnimation(showAnimation);
    }

    public void dismiss() {
        startAnimation(hideAnimation);
    }

    @Override
    public void onClick(View v) {
        // Both guard buttons route here, and the caller's listener tells them apart by the clicked
        // view. Clicks are dropped until setup supplies a listener.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setData(MobHostBean mobHostBean) {
        // 设置主播头像
        BitmapHelper.loadImageNoAnimation(mContext, avatarView, mobHostBean.getUserAvatarUrl());

        // 设置主播昵称
        nickView.setText(mobHostBean.getUserNickname());

        // 设置主播等级图标
        int logoId = BonusCodes.getLevelIconRes(mobHostBean.getLevel());
        Drawable drawable = getResources().getDrawable(logoId);
        // setCompoundDrawables uses the drawable's own bounds, so the level icon is sized to a 15
        // dp square here before it is attached to the left of the nickname.
        int width = ScreenUtils.dip2px(mContext, 15f);
        int height = width;
        drawable.setBounds(0, 0, width, height);
        nickView.setCompoundDrawables(drawable, null, null, null);
        nickView.setCompoundDrawablePadding(ScreenUtils.dip2px(mContext, 6f));
        String description = mobHostBean.getIntroduce();
        // An empty introduction falls back to the welcome string resource.
        if (description.isEmpty()) {
            descView.setText(R.string.imi_mob_guard_welcome);
        } else {
            descView.setText(description);
        }
    }
}
