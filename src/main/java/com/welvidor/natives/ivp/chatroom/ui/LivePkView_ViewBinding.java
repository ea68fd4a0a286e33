/*
 * Wires a LivePkView to the views in its layout. The constructor looks up each required view by id
 * and stores it in the matching target field. Three of those views are also hooked to the target's
 * onClick through debounced listeners and kept in this binding's own fields. unbind reverses all
 * of this once: it nulls the target's view fields, then detaches the three listeners through the
 * stored views.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LivePkView_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value marks the binding as already cleared.
     */
    public LivePkView target;

    /**
     * Kept apart from the target's typed fields because unbind nulls those first and still needs
     * these views afterwards to remove their click listeners.
     */
    public View viewWinningStreak;
    public View viewNavLeft;
    public View viewNavRight;

    @UiThread
    public LivePkView_ViewBinding(LivePkView target) {
        this(target, target);
    }

    @UiThread
    public LivePkView_ViewBinding(final LivePkView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent from source. castView then throws if the view is not a LinearLayout. A layout
        // change that renames or retypes this view therefore fails here at bind time rather than
        // later.
        view = Utils.findRequiredView(source, R.id.ll_live_pk_winning_streak, "field 'mLlWinningStreak' and method 'onClick'");
        target.mLlWinningStreak = Utils.castView(view, R.id.ll_live_pk_winning_streak, "field 'mLlWinningStreak'", LinearLayout.class);
        viewWinningStreak = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach doClick, so onClick
        // sees fewer events than raw clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These views are only stored and get no listener, so findRequiredViewAsType does the
        // lookup and the type check in one call.
        target.mIvWinningStreak = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_winning_streak, "field 'mIvWinningStreak'", ImageView.class);
        target.mTvWinningStreak = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_winning_streak, "field 'mTvWinningStreak'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_live_pk, "field 'mProgressBar'", ProgressBar.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_time, "field 'mTvTime'", TextView.class);
        target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_score_a, "field 'mTvScoreLeft'", TextView.class);
        target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_score_b, "field 'mTvScoreRight'", TextView.class);
        target.mFlLuckyLeft = Utils.findRequiredViewAsType(source, R.id.fl_live_pk_lucky_a, "field 'mFlLuckyLeft'", FrameLayout.class);
        target.mFlLuckyRight = Utils.findRequiredViewAsType(source, R.id.fl_live_pk_lucky_b, "field 'mFlLuckyRight'", FrameLayout.class);
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_result, "field 'mIvResult'", ImageView.class);
        target.mClFan = Utils.findRequiredViewAsType(source, R.id.cl_live_pk_fan, "field 'mClFan'", ConstraintLayout.class);
        target.mIvFanAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_fan_avatar, "field 'mIvFanAvatar'", ImageView.class);
        target.mTvFanNick = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_fan_nick, "field 'mTvFanNick'", TextView.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_loading, "field 'mIvLoading'", ImageView.class);
        target.mTvPkType = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_type, "field 'mTvPkType'", TextView.class);
        target.mIvAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_avatar_a, "field 'mIvAvatarLeft'", ImageView.class);
        target.mIvAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_live_pk_avatar_b, "field 'mIvAvatarRight'", ImageView.class);
        target.mTvNickLeft = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_nick_a, "field 'mTvNickLeft'", TextView.class);
        target.mTvNickRight = Utils.findRequiredViewAsType(source, R.id.tv_live_pk_nick_b, "field 'mTvNickRight'", TextView.class);
        // The two nav buttons repeat the winning-streak pattern. All three clicks funnel into the
        // single target.onClick, which has to tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_live_pk_nav_left, "field 'mBtnNavLeft' and method 'onClick'");
        target.mBtnNavLeft = Utils.castView(view, R.id.btn_live_pk_nav_left, "field 'mBtnNavLeft'", MaterialButton.class);
        viewNavLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_pk_nav_right, "field 'mBtnNavRight' and method 'onClick'");
        target.mBtnNavRight = Utils.castView(view, R.id.btn_live_pk_nav_right, "field 'mBtnNavRight'", MaterialButton.class);
        viewNavRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePkView target = this.target;
        // A second unbind call fails here, because the line below clears target on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be released, but any LivePkView code that touches
        // them after unbind will meet null.
        target.mLlWinningStreak = null;
        target.mIvWinningStreak = null;
        target.mTvWinningStreak = null;
        target.mProgressBar = null;
        target.mTvTime = null;
        target.mTvScoreLeft = null;
        target.mTvScoreRight = null;
        target.mFlLuckyLeft = null;
        target.mFlLuckyRight = null;
        target.mIvResult = null;
        target.mClFan = null;
        target.mIvFanAvatar = null;
        target.mTvFanNick = null;
        target.mIvLoading = null;
        target.mTvPkType = null;
        target.mIvAvatarLeft = null;
        target.mIvAvatarRight = null;
        target.mTvNickLeft = null;
        target.mTvNickRight = null;
        target.mBtnNavLeft = null;
        target.mBtnNavRight = null;

        // These fields still hold the views even though the target's copies are gone. Detaching
        // the listeners keeps a late click from reaching a target that is no longer bound.
        viewWinningStreak.setOnClickListener(null);
        viewWinningStreak = null;
        viewNavLeft.setOnClickListener(null);
        viewNavLeft = null;
        viewNavRight.setOnClickListener(null);
        viewNavRight = null;
    }
}
