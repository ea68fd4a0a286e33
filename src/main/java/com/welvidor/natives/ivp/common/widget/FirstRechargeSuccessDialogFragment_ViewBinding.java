/*
 * Wires a FirstRechargeSuccessDialogFragment's views in the ButterKnife style: the constructor
 * looks up the gifts image and two clickable views under the given root view, and routes both
 * clicks to the target's onViewClicked. unbind reverses this by clearing the target's field and
 * both listeners, and it may run only once.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class FirstRechargeSuccessDialogFragment_ViewBinding implements Unbinder {
    public FirstRechargeSuccessDialogFragment target;

    public View closeView;
    public View confirmView;

    @UiThread
    public FirstRechargeSuccessDialogFragment_ViewBinding(FirstRechargeSuccessDialogFragment target, View entryView) {
        this.target = target;
        // findRequiredView throws if the id is absent from entryView, and the quoted text names
        // the member in that error.
        target.mIvGifts = Utils.findRequiredViewAsType(entryView, R.id.iv_first_recharge_success_gifts, "field 'mIvGifts'", ImageView.class);
        closeView = Utils.findRequiredView(entryView, R.id.iv_first_recharge_success_close, "method 'onViewClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        confirmView = Utils.findRequiredView(entryView, R.id.btn_first_recharge_success, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstRechargeSuccessDialogFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGifts = null;

        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
