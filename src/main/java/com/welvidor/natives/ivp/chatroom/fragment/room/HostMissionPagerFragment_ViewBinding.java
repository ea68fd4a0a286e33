/*
 * Looks up the page's mission list and guard description text in the inflated view and stores them
 * on the fragment; unbind nulls both and may run only once.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class HostMissionPagerFragment_ViewBinding implements Unbinder {
    public HostMissionPagerFragment target;

    @UiThread
    public HostMissionPagerFragment_ViewBinding(HostMissionPagerFragment target, View source) {
        this.target = target;

        // Both views are required, so a layout missing either id fails here instead of later in
        // initUi.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_host_mission_pager, "field 'mRecycler'", RecyclerView.class);
        target.mTvGuardDesc = Utils.findRequiredViewAsType(source, R.id.tv_host_mission_guard_desc, "field 'mTvGuardDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HostMissionPagerFragment target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mTvGuardDesc = null;
    }
}
