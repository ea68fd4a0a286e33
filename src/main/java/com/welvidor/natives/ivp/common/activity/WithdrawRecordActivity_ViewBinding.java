/*
 * Binds the withdraw-record screen's two text views and its list to fields on
 * WithdrawRecordActivity, and clears them again on unbind.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  public WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record_people, "field 'mTvPeople'", TextView.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_record_reward, "field 'mTvReward'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_withdraw_record, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPeople = null;
    target.mTvReward = null;
    target.mRecycler = null;
  }
}
