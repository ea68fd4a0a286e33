/*
 * Wires OneYuanSuccessDialogFragment's close and action views to onViewClicked through debounced
 * listeners and keeps both views so unbind can detach them. With no fields to bind, unbind only
 * clears target and the two listeners; a second call throws IllegalStateException.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneYuanSuccessDialogFragment_ViewBinding implements Unbinder {
    public OneYuanSuccessDialogFragment target;

    public View closeView;
    public View successView;

    @UiThread
    public OneYuanSuccessDialogFragment_ViewBinding(final OneYuanSuccessDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the string names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.iv_one_yuan_success_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_yuan_success, "method 'onViewClicked'");
        successView = view;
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
        OneYuanSuccessDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Removing the listeners drops their references to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        successView.setOnClickListener(null);
        successView = null;
    }
}
