/*
 * Connects LovePayDarkDialogFragment's annotated fields and click handler to views found in a
 * layout, and undoes the connection on unbind. The constructor finds each required view by id and
 * assigns it to the fragment. It also keeps the two clickable views in its own fields. unbind
 * nulls the fragment's fields, removes those two listeners, and throws if called again.
 */
package com.welvidor.natives.ivp.love;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LovePayDarkDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as the marker that the
     * bindings are already cleared.
     */
    public LovePayDarkDialogFragment target;

    /**
     * These are kept only so unbind can remove their click listeners.
     */
    public View moreView;
    public View openButtonView;

    @UiThread
    public LovePayDarkDialogFragment_ViewBinding(final LovePayDarkDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and
        // the failure message names the field. The layout and the field types must therefore
        // agree.
        target.mIvHostAvatar = Utils.findRequiredViewAsType(
                source, R.id.iv_love_host_avatar, "field 'mIvHostAvatar'", ImageView.class);
        target.mTvHostNick = Utils.findRequiredViewAsType(
                source, R.id.tv_love_host_nick, "field 'mTvHostNick'", TextView.class);
        target.mTvHostGroup = Utils.findRequiredViewAsType(
                source, R.id.tv_love_host_group, "field 'mTvHostGroup'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(
                source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mTvCoin = Utils.findRequiredViewAsType(
                source, R.id.room_guide_pay_tv_coin, "field 'mTvCoin'", TextView.class);
        view = Utils.findRequiredView(
                source, R.id.guard_pay_btn_open, "field 'mBtnOpen' and method 'onViewClicked'");
        target.mBtnOpen = Utils.castView(view, R.id.guard_pay_btn_open, "field 'mBtnOpen'", Button.class);
        openButtonView = view;
        // The debouncing listener forwards to onViewClicked, passing the clicked view, whose id is
        // what onViewClicked branches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_love_more has a handler but no field, so it is stored only in moreView.
        view = Utils.findRequiredView(
                source, R.id.tv_love_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LovePayDarkDialogFragment target = this.target;
        // Throws on a second unbind, since target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHostAvatar = null;
        target.mTvHostNick = null;
        target.mTvHostGroup = null;
        target.mRadioGroup = null;
        target.mTvCoin = null;
        target.mBtnOpen = null;

        openButtonView.setOnClickListener(null);
        openButtonView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
