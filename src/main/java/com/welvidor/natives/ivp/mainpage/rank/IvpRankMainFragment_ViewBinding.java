/*
 * Wires IvpRankMainFragment's refresh layout and RecyclerView from the inflated view and clears
 * them on unbind. findRequiredViewAsType throws if a view id is missing or of the wrong type, and
 * names the field in the message.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class IvpRankMainFragment_ViewBinding implements Unbinder {
  public IvpRankMainFragment target;

  @UiThread
  public IvpRankMainFragment_ViewBinding(IvpRankMainFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_home_rank, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IvpRankMainFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
