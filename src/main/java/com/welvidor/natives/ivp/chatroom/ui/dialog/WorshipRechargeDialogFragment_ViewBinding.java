/*
 * Binds the two buttons of WorshipRechargeDialogFragment. The constructor finds each button by id
 * and sends its clicks through a debouncing listener to onViewClicked. unbind detaches both
 * listeners. Neither button is stored on the fragment, so this binding holds the only references
 * to them.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 提示充值弹框的视图绑定
 */
public class WorshipRechargeDialogFragment_ViewBinding implements Unbinder {
    public WorshipRechargeDialogFragment target;

    /**
     * Held only so unbind can clear their listeners.
     */
    public View viewGiveUp;
    public View viewRecharge;

    @UiThread
    public WorshipRechargeDialogFragment_ViewBinding(final WorshipRechargeDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the bound method in the error.
        view = Utils.findRequiredView(source, R.id.btn_worship_recharge_give_up, "method 'onViewClicked'");
        viewGiveUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_worship_recharge, "method 'onViewClicked'");
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here. No fragment fields are cleared because this binding assigns
        // none.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewGiveUp.setOnClickListener(null);
        viewGiveUp = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
    }
}
