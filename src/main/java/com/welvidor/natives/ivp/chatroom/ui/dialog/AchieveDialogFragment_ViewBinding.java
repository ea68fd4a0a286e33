/*
 * Binds the achievement dialog's views by id into the fragment's public fields. It attaches
 * debounced click listeners to the root container and the close icon, and both listeners forward
 * to onViewClicked. The constructor must run after the layout is inflated, since every lookup is
 * required. unbind must run only once: it nulls the fields and removes both listeners.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class AchieveDialogFragment_ViewBinding implements Unbinder {
    /**
     * This field is non-null while bound. unbind clears it and uses the null to refuse a second
     * call.
     */
    public AchieveDialogFragment target;

    /**
     * These views are kept only so unbind can detach the listeners installed on them.
     */
    public View viewRoot;
    public View viewClose;

    @UiThread
    public AchieveDialogFragment_ViewBinding(final AchieveDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cl_achieve_dialog, "field 'mClRoot' and method 'onViewClicked'");
        target.mClRoot = Utils.castView(view, R.id.cl_achieve_dialog, "field 'mClRoot'", ConstraintLayout.class);
        viewRoot = view;
        // The debounced listener suppresses rapid repeat taps before passing the clicked view to
        // the fragment's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_achieve_dialog_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_achieve_dialog_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_achieve_dialog_desc, "field 'mTvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_achieve_dialog_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_achieve_dialog_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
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
        AchieveDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind hits the exception above.
        this.target = null;

        target.mClRoot = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mIvClose = null;

        // Removing the listeners drops their references to the fragment, which the anonymous
        // classes captured.
        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
