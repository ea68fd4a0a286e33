/*
 * Connects RankFragment's four view fields to the views in its layout, and clears them again on
 * unbind.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class RankFragment_ViewBinding implements Unbinder {
  public RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    // Each lookup throws if the id is absent from source or the view has a different type, so a
    // layout mismatch fails here rather than later.
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_rank, "field 'mBanner'", ConvenientBanner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'mViewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_rank, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind throws because the first one cleared target. The fragment fields are nulled
    // so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
  }
}
