/*
 * Fills AchieveRankFragment's three view fields from the inflated source view, and throws if an id
 * is missing or has the wrong type. unbind nulls those fields and may be called only once. The
 * adapter field is created by the fragment itself and is not touched here.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

public class AchieveRankFragment_ViewBinding implements Unbinder {
  public AchieveRankFragment target;

  @UiThread
  public AchieveRankFragment_ViewBinding(AchieveRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both the view's presence and its class.
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_rank_num, "field 'mTvNum'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_achieve_rank_rank, "field 'mTvRank'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_achieve_rank, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveRankFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.mTvNum = null;
    target.mTvRank = null;
    target.mRecycler = null;
  }
}
