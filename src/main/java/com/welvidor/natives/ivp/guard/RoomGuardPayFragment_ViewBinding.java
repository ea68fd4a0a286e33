/*
 * Binds the purchase fragment's radio group and price text. Debounced taps on the open button go
 * to onViewClicked with the tapped view, which the fragment checks by id before sending the
 * purchase. unbind clears both fields, detaches the button's listener and throws if called a
 * second time.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomGuardPayFragment_ViewBinding implements Unbinder {
  public RoomGuardPayFragment target;

  public View openButtonView;

  @UiThread
  public RoomGuardPayFragment_ViewBinding(final RoomGuardPayFragment target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.room_guide_pay_tv_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guard_pay_btn_open, "method 'onViewClicked'");
    // Kept here because the fragment has no field for this button, and unbind must still remove
    // its listener.
    this.openButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGuardPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvCoin = null;

    openButtonView.setOnClickListener(null);
    openButtonView = null;
  }
}
