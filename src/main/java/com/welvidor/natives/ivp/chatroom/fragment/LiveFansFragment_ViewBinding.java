package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import g3.c;
import g3.e_2;

/**
 * Binds the tab and honor-show views of LiveFansFragment and sends all four clicks to
 * onViewClicked. Unbinding removes those listeners.
 */
public class LiveFansFragment_ViewBinding implements Unbinder {
    private LiveFansFragment target;

    private View viewDaily;
    private View viewWeekly;
    private View viewMonthly;
    private View viewHonorShow;

    @UiThread public LiveFansFragment_ViewBinding(final LiveFansFragment target, View source) {
        this.target = target;

        View view;
        // The three tabs are both fields and click targets, so each view is looked up first and
        // then cast into its field.
        view = e_2.a(source, R.id.tv_live_fans_daily, "field 'mTvDaily' and method 'onViewClicked'");
        target.mTvDaily = e_2.a(view, R.id.tv_live_fans_daily, "field 'mTvDaily'", TextView.class);
        viewDaily = view;
        view.setOnClickListener(new c() {
            @Override public void a(final View view) {
                target.onViewClicked(view);
            }
        });
        view = e_2.a(source, R.id.tv_live_fans_weekly, "field 'mTvWeekly' and method 'onViewClicked'");
        target.mTvWeekly = e_2.a(view, R.id.tv_live_fans_weekly, "field 'mTvWeekly'", TextView.class);
        viewWeekly = view;
        view.setOnClickListener(new c() {
            @Override public void a(final View view) {
                target.onViewClicked(view);
            }
        });
        view = e_2.a(source, R.id.tv_live_fans_monthly, "field 'mTvMonthly' and method 'onViewClicked'");
        target.mTvMonthly = e_2.a(view, R.id.tv_live_fans_monthly, "field 'mTvMonthly'", TextView.class);
        viewMonthly = view;
        view.setOnClickListener(new c() {
            @Override public void a(final View view) {
                target.onViewClicked(view);
            }
        });
        target.mPager = e_2.c(source, R.id.pager_live_fans, "field 'mPager'", ViewPager.class);
        target.mTvShowDesc = e_2.c(source, R.id.tv_honor_show_desc, "field 'mTvShowDesc'", TextView.class);
        // The honor-show view is only a click target and has no field, so it is kept only here to
        // be able to detach its listener.
        view = e_2.a(source, R.id.tv_honor_show, "method 'onViewClicked'");
        viewHonorShow = view;
        view.setOnClickListener(new c() {
            @Override public void a(final View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * May be called only once. The click listeners are set to null so that the views no longer
     * hold a reference to the fragment.
     */
    @Override @CallSuper public void a() {
        LiveFansFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDaily = null;
        target.mTvWeekly = null;
        target.mTvMonthly = null;
        target.mPager = null;
        target.mTvShowDesc = null;

        viewDaily.setOnClickListener(null);
        viewDaily = null;
        viewWeekly.setOnClickListener(null);
        viewWeekly = null;
        viewMonthly.setOnClickListener(null);
        viewMonthly = null;
        viewHonorShow.setOnClickListener(null);
        viewHonorShow = null;
    }
}
