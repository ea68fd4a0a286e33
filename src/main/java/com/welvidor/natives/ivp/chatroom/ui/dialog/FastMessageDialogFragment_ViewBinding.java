/*
 * Binds the quick-message dialog's RecyclerView into the fragment's field. It attaches a debounced
 * listener to the close icon that calls onViewClicked. unbind clears the field and detaches the
 * listener, and throws if it is called a second time.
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

public class FastMessageDialogFragment_ViewBinding implements Unbinder {
    public FastMessageDialogFragment target;

    /**
     * This view is kept only so unbind can remove the close icon's listener.
     */
    public View viewClose;

    @UiThread
    public FastMessageDialogFragment_ViewBinding(final FastMessageDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_fast_message, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_fast_message_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastMessageDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first marks the binding as released, and later calls fail the null
        // check.
        this.target = null;

        target.mRecycler = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
