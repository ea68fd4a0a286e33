/*
 * Binds OneYuanPackageDialogFragment: the constructor finds the background image into mIvBg and
 * wires the close and buy views to onViewClicked with debounced listeners, keeping both views for
 * unbind. unbind clears the field and both listeners, and throws IllegalStateException if it is
 * called again.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneYuanPackageDialogFragment_ViewBinding implements Unbinder {
    public OneYuanPackageDialogFragment target;

    public View closeView;
    public View buyView;

    @UiThread
    public OneYuanPackageDialogFragment_ViewBinding(final OneYuanPackageDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or is not an ImageView.
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_one_yuan_bg, "field 'mIvBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_one_yuan_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_yuan_buy, "method 'onViewClicked'");
        buyView = view;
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
        OneYuanPackageDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so only the first unbind gets past the check.
        this.target = null;

        target.mIvBg = null;

        closeView.setOnClickListener(null);
        closeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
