/*
 * Binds OneYuanDrawDialogFragment's views and clicks. The constructor looks up the hint and the
 * four countdown views into the fragment's fields, and wires the close, draw and buy views to
 * onViewClicked through DebouncingOnClickListener. The three clicked views are kept so unbind can
 * remove their listeners. unbind clears the fragment's fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneYuanDrawDialogFragment_ViewBinding implements Unbinder {
    public OneYuanDrawDialogFragment target;

    public View closeView;
    public View drawView;
    public View buyView;

    @UiThread
    public OneYuanDrawDialogFragment_ViewBinding(final OneYuanDrawDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another type; the string
        // names the field in that error.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_hint, "field 'mTvHint'", TextView.class);
        target.mTvMinute0 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_minute0, "field 'mTvMinute0'", carbon.widget.TextView.class);
        target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_minute1, "field 'mTvMinute1'", carbon.widget.TextView.class);
        target.mTvSecond0 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_second0, "field 'mTvSecond0'", carbon.widget.TextView.class);
        target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_one_yuan_draw_second1, "field 'mTvSecond1'", carbon.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_one_yuan_draw_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers one
        // dismissal.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_yuan_draw_draw, "method 'onViewClicked'");
        drawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one_yuan_draw_buy, "method 'onViewClicked'");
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
        // target is cleared first, so only the first unbind gets past the check.
        OneYuanDrawDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvHint = null;
        target.mTvMinute0 = null;
        target.mTvMinute1 = null;
        target.mTvSecond0 = null;
        target.mTvSecond1 = null;

        // Removing the listeners drops the views' references to the fragment.
        closeView.setOnClickListener(null);
        closeView = null;
        drawView.setOnClickListener(null);
        drawView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
