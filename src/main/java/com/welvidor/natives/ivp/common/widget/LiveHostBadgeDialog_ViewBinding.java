/*
 * Connects the dialog's OK button to the dialog's onClick through a DebouncingOnClickListener, and
 * removes that listener again in unbind.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

public class LiveHostBadgeDialog_ViewBinding implements Unbinder {

    public LiveHostBadgeDialog target;
    public View okButton;

    @UiThread
    public LiveHostBadgeDialog_ViewBinding(LiveHostBadgeDialog target, View source) {
        this.target = target;
        // Throws if the layout has no button with this id, naming the onClick method in the
        // message.
        View view = Utils.findRequiredView(source, R.id.btn_hostbadge_ok, "method 'onClick'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is cleared on the first unbind, so calling unbind a second time is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        okButton.setOnClickListener(null);
        okButton = null;
    }
}
