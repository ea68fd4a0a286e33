/*
 * Looks up the ViewPager and TabLayout of RollerDialogFragment in the inflated view, assigns them
 * to its fields, and clears them again on unbind.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class RollerDialogFragment_ViewBinding implements Unbinder {
  public RollerDialogFragment target;

  @UiThread
  public RollerDialogFragment_ViewBinding(RollerDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the quoted field name is used in that error
    // message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_roller, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_roller, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
  }
}
