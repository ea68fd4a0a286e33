/*
 * Wires the purchase dialog's "more" link. The constructor finds the view by id and forwards
 * debounced clicks to the dialog's onClick, keeping the view so unbind can remove the listener.
 * unbind also drops the dialog reference and throws if called twice.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomGuardPayDialog_ViewBinding implements Unbinder {
  public RoomGuardPayDialog target;

  public View moreView;

  @UiThread
  public RoomGuardPayDialog_ViewBinding(final RoomGuardPayDialog target, View source) {
    this.target = target;

    View view;
    // Only a click handler is bound here; the dialog has no field for this view.
    view = Utils.findRequiredView(source, R.id.room_guard_pay_tv_more, "method 'onClick'");
    this.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGuardPayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
