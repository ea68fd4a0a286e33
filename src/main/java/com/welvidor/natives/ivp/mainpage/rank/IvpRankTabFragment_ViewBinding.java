/*
 * Wires IvpRankTabFragment's RecyclerView from the inflated view and clears it on unbind; binding
 * throws if R.id.recycler is missing or is not a RecyclerView.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.Utils;

public class IvpRankTabFragment_ViewBinding implements Unbinder {
  public IvpRankTabFragment target;

  @UiThread
  public IvpRankTabFragment_ViewBinding(IvpRankTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IvpRankTabFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
