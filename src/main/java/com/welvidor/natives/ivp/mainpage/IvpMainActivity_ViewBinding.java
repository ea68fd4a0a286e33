/*
 * Connects IvpMainActivity's fields to views in a layout and sends taps on five of those views to
 * the activity's onClick method. The constructor looks up each view by id, casts it to the field's
 * type and stores it on the activity. For each clickable view it also keeps its own reference and
 * attaches a listener. unbind reverses this and may run only once; afterwards the activity's view
 * fields are null and those views have no listeners.
 */
package com.welvidor.natives.ivp.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;
import com.welvidor.natives.ivp.mainpage.widget.TabItem;
import com.welvidor.natives.ivp.widget.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IvpMainActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields. unbind sets it to null, which is how a
     * second call to unbind is detected.
     */
    public IvpMainActivity target;

    /**
     * These references let unbind remove the listeners it attached, even after the activity's own
     * fields have been cleared.
     */
    public View liveTabView;
    public View rankTabView;
    public View hostView;

    public View foundTabView;
    public View mineTabView;

    @UiThread
    public IvpMainActivity_ViewBinding(IvpMainActivity target) {
        // With no root given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpMainActivity_ViewBinding(final IvpMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout change fails at bind time rather than as a later
        // null.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'mViewPager'", NoScrollViewPager.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mNavigationBar'", LinearLayout.class);
        View view;
        // Each view is found once and used for both the cast field and the listener. The
        // description string appears only in the error message.
        view = Utils.findRequiredView(source, R.id.tab_live, "field 'mTabLive' and method 'onClick'");
        target.mTabLive = Utils.castView(view, R.id.tab_live, "field 'mTabLive'", TabItem.class);
        liveTabView = view;
        // The debouncing listener drops further taps until the first has been handled on the main
        // thread, so a double tap calls onClick once. Every listener here forwards to the same
        // target.onClick, which must tell the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_rank, "field 'mTabRank' and method 'onClick'");
        target.mTabRank = Utils.castView(view, R.id.tab_rank, "field 'mTabRank'", TabItem.class);
        rankTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_host, "field 'mIvHost' and method 'onClick'");
        target.mIvHost = Utils.castView(view, R.id.iv_host, "field 'mIvHost'", ImageView.class);
        hostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_found, "field 'mTabFound' and method 'onClick'");
        target.mTabFound = Utils.castView(view, R.id.tab_found, "field 'mTabFound'", TabItem.class);
        foundTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mTabMine' and method 'onClick'");
        target.mTabMine = Utils.castView(view, R.id.tab_mine, "field 'mTabMine'", TabItem.class);
        mineTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the views above, this one gets no click listener, so unbind only clears its
        // field.
        target.mEmptyTab = Utils.findRequiredView(source, R.id.tab_empty, "field 'mEmptyTab'");
    }

    @CallSuper
    @Override
    public void unbind() {
        IvpMainActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mNavigationBar = null;
        target.mTabLive = null;
        target.mTabRank = null;
        target.mIvHost = null;
        target.mTabFound = null;
        target.mTabMine = null;
        target.mEmptyTab = null;

        // Each anonymous listener captures the activity, so leaving it attached would keep the
        // activity reachable through this view.
        liveTabView.setOnClickListener(null);
        liveTabView = null;

        rankTabView.setOnClickListener(null);
        rankTabView = null;

        hostView.setOnClickListener(null);
        hostView = null;

        foundTabView.setOnClickListener(null);
        foundTabView = null;

        mineTabView.setOnClickListener(null);
        mineTabView = null;
    }
}
