/*
 * Connects LiveMoreDialogFragment to its inflated layout. The constructor looks up the four
 * required views by id into the fragment's fields and sends report clicks to its onClick through a
 * debouncing listener. unbind undoes this and may be called only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveMoreDialogFragment_ViewBinding implements Unbinder {

    public LiveMoreDialogFragment target;

    public View reportView;

    @UiThread
    public LiveMoreDialogFragment_ViewBinding(LiveMoreDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType and findRequiredView are given the view id and a field or method label for the bound member.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_live_more, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlEffect = Utils.findRequiredViewAsType(source,
                R.id.ll_live_more_effect, "field 'mLlEffect'", LinearLayout.class);
        target.mCheckBoxEffect = Utils.findRequiredViewAsType(source,
                R.id.cb_live_more_effect, "field 'mCheckBoxEffect'", CheckBox.class);
        target.mCheckBoxChatOnly = Utils.findRequiredViewAsType(source,
                R.id.cb_live_more_chat_only, "field 'mCheckBoxChatOnly'", CheckBox.class);
        // Only the report view is kept, because unbind needs it to remove the click listener.
        reportView = Utils.findRequiredView(source, R.id.tv_live_more_report, "method 'onClick'");
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMoreDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so even if a later step fails, this binding counts as
        // released.
        this.target = null;

        target.mRecyclerView = null;
        target.mLlEffect = null;
        target.mCheckBoxEffect = null;
        target.mCheckBoxChatOnly = null;

        reportView.setOnClickListener(null);
        reportView = null;
    }
}
