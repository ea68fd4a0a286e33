/*
 * Connects the five clickable views of LiveShareDialogFragment's layout to its onClick. Each view
 * is looked up by id under the given source, wrapped in a debounced click listener, and remembered
 * in a field so unbind can remove that listener. No view fields of the fragment are assigned,
 * because the fragment binds only a method.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveShareDialogFragment_ViewBinding implements Unbinder {
    public LiveShareDialogFragment target;

    public View viewQq;
    public View viewWxTimeline;
    public View viewWx;
    public View viewZone;
    public View viewClose;

    @UiThread
    public LiveShareDialogFragment_ViewBinding(final LiveShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming method 'onClick' when the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.tv_live_share_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_wx_timeline, "method 'onClick'");
        viewWxTimeline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_wx, "method 'onClick'");
        viewWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_share_zone, "method 'onClick'");
        viewZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_share_close, "method 'onClick'");
        viewClose = view;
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
        LiveShareDialogFragment target = this.target;
        // A second call throws, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed so that a click arriving after unbind does not call onClick on a
        // fragment whose binding is gone.
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewWxTimeline.setOnClickListener(null);
        viewWxTimeline = null;
        viewWx.setOnClickListener(null);
        viewWx = null;
        viewZone.setOnClickListener(null);
        viewZone = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
