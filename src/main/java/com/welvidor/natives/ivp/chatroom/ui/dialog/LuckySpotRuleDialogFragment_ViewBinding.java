/*
 * Binds mTvRule and attaches a debouncing click listener to the back view; that listener calls
 * onViewClicked, which dismisses the rule dialog. unbind clears the field and the listener, and
 * throws if it has already run.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckySpotRuleDialogFragment_ViewBinding implements Unbinder {
  public LuckySpotRuleDialogFragment target;

  public View backView;

  @UiThread
  public LuckySpotRuleDialogFragment_ViewBinding(final LuckySpotRuleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_rule_desc, "field 'mTvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lucky_spot_rule_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The bound method takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckySpotRuleDialogFragment target = this.target;
    // Setting target to null first makes any later unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRule = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
