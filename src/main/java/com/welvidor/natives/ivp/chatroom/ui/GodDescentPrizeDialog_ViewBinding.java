/*
 * Binds a dialog's background image and description text into its fields and routes clicks on the
 * close view to the dialog's onViewClicked. The constructor looks up all three views in the given
 * source view. unbind clears the fields, detaches the click listener and can run only once per
 * binding.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound dialog so unbind can clear its fields; a null target marks the binding as
 * already cleared.
 */
public class GodDescentPrizeDialog_ViewBinding implements Unbinder {
    public GodDescentPrizeDialog target;

    public View closeView;

    @UiThread
    public GodDescentPrizeDialog_ViewBinding(final GodDescentPrizeDialog target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave the field null when the layout lacks the id, so the dialog must
        // tolerate null mBivBg and mTvDesc.
        target.mIvBg = Utils.findOptionalViewAsType(source, R.id.iv_god_descent_prize_bg, "field 'mIvBg'", ImageView.class);
        target.mTvDesc = Utils.findOptionalViewAsType(source, R.id.tv_god_descent_prize_desc, "field 'mTvDesc'", TextView.class);
        // A required lookup throws when the close view is absent, so a layout without it fails
        // here rather than later.
        view = Utils.findRequiredView(source, R.id.iv_god_descent_prize_close, "method 'onViewClicked'");
        // Kept so unbind can remove the listener installed below.
        closeView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not close twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GodDescentPrizeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mTvDesc = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
