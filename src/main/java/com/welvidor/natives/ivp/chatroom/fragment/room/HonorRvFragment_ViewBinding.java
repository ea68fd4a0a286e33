/*
 * Looks up the honor fragment's refresh layout, list and two text views in the inflated view,
 * stores them on the fragment, and sends debounced clicks on the show text view to the fragment's
 * onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HonorRvFragment_ViewBinding implements Unbinder {
    public HonorRvFragment target;

    public View showView;

    @UiThread
    public HonorRvFragment_ViewBinding(final HonorRvFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_honor, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'mRecycler'", RecyclerView.class);
        target.mTvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_honor_show_desc, "field 'mTvShowDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_honor_show, "field 'mTvShow' and method 'onViewClicked'");
        target.mTvShow = Utils.castView(view, R.id.tv_honor_show, "field 'mTvShow'", TextView.class);
        // The clicked view is kept separately so unbind can detach its listener after the
        // fragment's fields have been nulled.
        showView = view;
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
        HonorRvFragment target = this.target;
        // A second unbind call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mTvShowDesc = null;
        target.mTvShow = null;

        // Removing the listener means a late click can no longer reach a fragment whose views are
        // gone.
        showView.setOnClickListener(null);
        showView = null;
    }
}
