/*
 * Connects MissionTabLayout's annotated view fields and its guard button click to views found in
 * the inflated layout, and later detaches them through unbind. Construction runs on the UI thread,
 * and unbind may be called only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class MissionTabLayout_ViewBinding implements Unbinder {
    public MissionTabLayout target;

    public View guardView;

    @UiThread
    public MissionTabLayout_ViewBinding(MissionTabLayout target) {
        // Uses the layout itself as the source for the view lookups.
        this(target, target);
    }

    @UiThread
    public MissionTabLayout_ViewBinding(final MissionTabLayout target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is absent or the view has the
        // wrong type.
        target.mBgTabStar = Utils.findRequiredView(source, R.id.bg_mission_tab_star, "field 'mBgTabStar'");
        target.mBgTabGuard = Utils.findRequiredView(source, R.id.bg_mission_tab_guard, "field 'mBgTabGuard'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_mission_tab, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_mission_tab, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_mission_tab_guard, "method 'onViewClicked'");
        guardView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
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
        MissionTabLayout target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBgTabStar = null;
        target.mBgTabGuard = null;
        target.mProgressBar = null;
        target.mRecyclerView = null;

        guardView.setOnClickListener(null);
        guardView = null;
    }
}
