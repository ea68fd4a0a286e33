/*
 * Connects the fragment to its inflated view: it fills the RecyclerView field and attaches
 * listeners to the recharge button and the close icon that forward to onViewClicked. The target
 * and both clickable views are kept so that unbind can undo all of this. unbind may run only once;
 * a second call throws.
 */
package com.welvidor.natives.ivp.chatroom.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the fragment's annotated field and click handlers; both clicks go through
 * DebouncingOnClickListener, so rapid repeat taps don't open recharge twice.
 */
public class RechargeRebateDialogFragment_ViewBinding implements Unbinder {
  public RechargeRebateDialogFragment target;

  public View view1;

  public View view2;

  @UiThread
  public RechargeRebateDialogFragment_ViewBinding(final RechargeRebateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // An optional lookup leaves the field null when the view is missing, while the two required
    // lookups below fail if their views are absent.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.rv_recharge_rebate, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge_rebate, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge_rebate_close, "method 'onViewClicked'");
    view2 = view;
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
    // After a first unbind, target is null, so calling unbind again throws instead of silently
    // doing nothing.
    RechargeRebateDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners stops these views from holding on to the fragment after unbinding.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
