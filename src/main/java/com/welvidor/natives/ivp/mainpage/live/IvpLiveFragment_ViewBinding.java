/*
 * Binds the fragment's layout views to its fields and sends clicks on the search and follow icons
 * to the fragment's onClick, then undoes both in unbind. The constructor looks up each view by id
 * and fails with a message naming the field when a view is missing or has the wrong type. It keeps
 * the two clickable views so that their listeners can be removed later. unbind can succeed only
 * once, because a second call finds mTarget already null and throws.
 */
package com.welvidor.natives.ivp.mainpage.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;

public class IvpLiveFragment_ViewBinding implements Unbinder {
    @UiThread
    public IvpLiveFragment_ViewBinding(final IvpLiveFragment target, View source) {
        mTarget = target;

        View view;
        target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_home_title,
                "field 'mClTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_search,
                "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_home_search,
                "field 'mIvSearch'", ImageView.class);
        mSearchView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before it forwards to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_home,
                "field 'mTabLayout'", TabLayout.class);
        target.mRlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus,
                "field 'mRlFocus'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_focus,
                "field 'mIvFocus' and method 'onClick'");
        target.mIvFocus = Utils.castView(view, R.id.iv_home_focus,
                "field 'mIvFocus'", ImageView.class);
        mFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_home_focus_point,
                "field 'mTvPoint'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home,
                "field 'mViewPager'", ViewPager.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fl_home,
                "field 'mContainer'", FrameLayout.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_live_page_root,
                "field 'mClRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final IvpLiveFragment target = mTarget;
        // A second unbind throws, because the first one set mTarget to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // Fields are nulled so the fragment no longer holds views from the destroyed layout.
        target.mClTitle = null;
        target.mIvSearch = null;
        target.mTabLayout = null;
        target.mRlFocus = null;
        target.mIvFocus = null;
        target.mTvPoint = null;
        target.mViewPager = null;
        target.mContainer = null;
        target.mClRoot = null;

        // Listeners are removed so the views no longer reference the fragment.
        mSearchView.setOnClickListener(null);
        mSearchView = null;
        mFocusView.setOnClickListener(null);
        mFocusView = null;
    }

    /**
     * Bound fragment; it is non-null from construction until unbind.
     */
    private IvpLiveFragment mTarget;

    private View mSearchView;
    private View mFocusView;
}
