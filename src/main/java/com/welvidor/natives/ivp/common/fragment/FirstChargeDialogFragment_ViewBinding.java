/*
 * Binds FirstChargeDialogFragment's views. The constructor finds the tab layout, the pager and the
 * close button in the inflated view, stores the first two in the fragment and wires the close
 * button to onViewClicked. unbind undoes this, and can run once.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstChargeDialogFragment_ViewBinding implements Unbinder {
  public FirstChargeDialogFragment target;

  public View viewClose;

  @UiThread
  public FirstChargeDialogFragment_ViewBinding(final FirstChargeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_first_charge, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.first_charge_viewpager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_first_charge_close, "method 'onViewClicked'");
    viewClose = view;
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
    FirstChargeDialogFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;

    // Removing the listener means the button no longer reaches the fragment through target.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
