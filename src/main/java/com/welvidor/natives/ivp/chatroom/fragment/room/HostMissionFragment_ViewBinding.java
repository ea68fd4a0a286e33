/*
 * Looks up the mission dialog's title, tab layout, pager and count text in the inflated view,
 * stores them on the fragment, and sends debounced clicks on the count text to onViewClicked,
 * which opens the status dialog. unbind clears these references and the listener and may run only
 * once.
 */
package com.welvidor.natives.ivp.chatroom.fragment.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.chatroom.ui.MissionTabLayout;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HostMissionFragment_ViewBinding implements Unbinder {
    public HostMissionFragment target;

    public View countView;

    @UiThread
    public HostMissionFragment_ViewBinding(final HostMissionFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_host_mission_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.missionTabLayout_host_mission, "field 'mTabLayout'", MissionTabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_host_mission, "field 'mPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_host_mission_count, "field 'mTvCount' and method 'onViewClicked'");
        target.mTvCount = Utils.castView(view, R.id.tv_host_mission_count, "field 'mTvCount'", TextView.class);
        // The count view is kept separately so unbind can still detach its listener after the
        // fragment field is nulled.
        countView = view;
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
        HostMissionFragment target = this.target;
        // A repeated unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.mPager = null;
        target.mTvCount = null;

        // Detaching the listener stops clicks from reaching the fragment after its views are
        // released.
        countView.setOnClickListener(null);
        countView = null;
    }
}
