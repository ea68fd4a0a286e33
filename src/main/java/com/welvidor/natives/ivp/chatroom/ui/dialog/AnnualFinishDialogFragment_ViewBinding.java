/*
 * Binds the annual-finish dialog's RecyclerView into the fragment's field. It also attaches a
 * debounced listener to the dismiss button that calls onClick. unbind may run only once: it clears
 * the field and detaches the listener.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class AnnualFinishDialogFragment_ViewBinding implements Unbinder {
    public AnnualFinishDialogFragment target;

    /**
     * This view is kept only so unbind can remove its click listener.
     */
    public View viewDismiss;

    @UiThread
    public AnnualFinishDialogFragment_ViewBinding(final AnnualFinishDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_annual_finish, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_annual_finish_dismiss, "method 'onClick'");
        viewDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment's onClick takes no view, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnualFinishDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind throw.
        this.target = null;

        target.mRecyclerView = null;

        viewDismiss.setOnClickListener(null);
        viewDismiss = null;
    }
}
