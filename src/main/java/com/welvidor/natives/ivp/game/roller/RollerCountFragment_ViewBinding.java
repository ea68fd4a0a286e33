/*
 * Looks up the two views of RollerCountFragment in the inflated view, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class RollerCountFragment_ViewBinding implements Unbinder {
  public RollerCountFragment target;

  @UiThread
  public RollerCountFragment_ViewBinding(RollerCountFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the quoted field name is used in that error
    // message.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_roller_count_num, "field 'mTvNum'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_roller_count, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerCountFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mRecycler = null;
  }
}
