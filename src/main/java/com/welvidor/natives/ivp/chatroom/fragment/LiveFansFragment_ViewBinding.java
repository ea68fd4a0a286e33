/*
 * Connects LiveFansFragment to its layout. It finds each required view by id, casts it into the
 * fragment's fields, and sends clicks on the three tab labels and the honor-show control to
 * onViewClicked through DebouncingOnClickListener. The four clickable views are kept here so
 * unbind can detach their listeners. unbind nulls the fragment's view fields and these references,
 * and can run only once.
 */
package com.welvidor.natives.ivp.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveFansFragment_ViewBinding implements Unbinder {
    private LiveFansFragment target;

    /**
     * Kept only so that unbind can remove the click listeners from these same views.
     */
    private View viewDaily;
    private View viewWeekly;
    private View viewMonthly;
    private View viewHonorShow;

    @UiThread public LiveFansFragment_ViewBinding(final LiveFansFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and castView throws if the
        // view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_live_fans_daily, "field 'mTvDaily' and method 'onViewClicked'");
        target.mTvDaily = Utils.castView(view, R.id.tv_live_fans_daily, "field 'mTvDaily'", TextView.class);
        viewDaily = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_fans_weekly, "field 'mTvWeekly' and method 'onViewClicked'");
        target.mTvWeekly = Utils.castView(view, R.id.tv_live_fans_weekly, "field 'mTvWeekly'", TextView.class);
        viewWeekly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_fans_monthly, "field 'mTvMonthly' and method 'onViewClicked'");
        target.mTvMonthly = Utils.castView(view, R.id.tv_live_fans_monthly, "field 'mTvMonthly'", TextView.class);
        viewMonthly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_live_fans, "field 'mPager'", ViewPager.class);
        target.mTvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_honor_show_desc, "field 'mTvShowDesc'", TextView.class);
        // The honor-show view has no field in the fragment; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.tv_honor_show, "method 'onViewClicked'");
        viewHonorShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(final View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        LiveFansFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDaily = null;
        target.mTvWeekly = null;
        target.mTvMonthly = null;
        target.mPager = null;
        target.mTvShowDesc = null;

        // Clearing the listeners means the views no longer hold a reference to the fragment after
        // unbind.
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
