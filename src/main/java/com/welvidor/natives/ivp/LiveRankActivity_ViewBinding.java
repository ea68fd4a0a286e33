/*
 * Binds the ranking activity's three tab labels and its pager to fields. It also attaches
 * debounced click listeners that forward to onViewClicked, for the three tabs and the back button.
 * The back button gets no field and the pager gets no listener. Each clickable view is kept here
 * so that unbind can remove its listener after clearing the activity's fields.
 */
package com.welvidor.natives.ivp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveRankActivity_ViewBinding implements Unbinder {
    public LiveRankActivity target;

    public View tabFansView;
    public View tabGuardianView;
    public View tabAudienceView;
    public View backView;

    @UiThread
    public LiveRankActivity_ViewBinding(LiveRankActivity target) {
        // Looks views up in the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRankActivity_ViewBinding(final LiveRankActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_fans, "field 'mTvTabFans' and method 'onViewClicked'");
        target.mTvTabFans = Utils.castView(view, R.id.tv_live_rank_tab_fans, "field 'mTvTabFans'", TextView.class);
        tabFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_guardian, "field 'mTvTabGuardian' and method 'onViewClicked'");
        target.mTvTabGuardian = Utils.castView(view, R.id.tv_live_rank_tab_guardian, "field 'mTvTabGuardian'", TextView.class);
        tabGuardianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_rank_tab_audience, "field 'mTvTabAudience' and method 'onViewClicked'");
        target.mTvTabAudience = Utils.castView(view, R.id.tv_live_rank_tab_audience, "field 'mTvTabAudience'", TextView.class);
        tabAudienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager is only bound as a field; page-change handling is registered by the activity
        // itself in initEvent.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_live_rank, "field 'mPager'", ViewPager.class);
        // The back button is bound only for clicks, so it is stored here but never assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_live_rank_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRankActivity target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTabFans = null;
        target.mTvTabGuardian = null;
        target.mTvTabAudience = null;
        target.mPager = null;

        // Listeners are removed after the fields are cleared; each captured the activity as
        // target, so detaching them releases it from these views.
        tabFansView.setOnClickListener(null);
        tabFansView = null;
        tabGuardianView.setOnClickListener(null);
        tabGuardianView = null;
        tabAudienceView.setOnClickListener(null);
        tabAudienceView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
