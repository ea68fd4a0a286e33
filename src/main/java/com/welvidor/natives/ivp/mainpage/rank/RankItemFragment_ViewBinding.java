/*
 * Binds RankItemFragment's view fields to its layout and routes clicks on the three top places to
 * onViewClicked. The views that receive click listeners are kept in fields so that unbind can
 * detach those listeners as well as clear the fragment's fields.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankItemFragment_ViewBinding implements Unbinder {
  public RankItemFragment target;

  /**
   * Kept only so unbind can remove the click listener set on each top place.
   */
  public View topThreeFirstView;

  public View topThreeSecondView;

  public View topThreeThirdView;

  @UiThread
  public RankItemFragment_ViewBinding(final RankItemFragment target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View first, so the same instance can be cast into the field and
    // also given the listener. The lookup throws if the id is missing, and the cast throws if the
    // view is not an IvpRankThreeTopItem.
    view = Utils.findRequiredView(source, R.id.top_three_first, "field 'mTopThreeFirst' and method 'onViewClicked'");
    target.mTopThreeFirst = Utils.castView(view, R.id.top_three_first, "field 'mTopThreeFirst'", IvpRankThreeTopItem.class);
    topThreeFirstView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_three_second, "field 'mTopThreeSecond' and method 'onViewClicked'");
    target.mTopThreeSecond = Utils.castView(view, R.id.top_three_second, "field 'mTopThreeSecond'", IvpRankThreeTopItem.class);
    topThreeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_three_three, "field 'mTopThreeThree' and method 'onViewClicked'");
    target.mTopThreeThree = Utils.castView(view, R.id.top_three_three, "field 'mTopThreeThree'", IvpRankThreeTopItem.class);
    topThreeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRankItemTopThree = Utils.findRequiredViewAsType(source, R.id.ll_rank_item_top_three, "field 'mLlRankItemTopThree'", LinearLayout.class);
    target.mRecyclerRankItem = Utils.findRequiredViewAsType(source, R.id.recycler_rank_item, "field 'mRecyclerRankItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankItemFragment target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopThreeFirst = null;
    target.mTopThreeSecond = null;
    target.mTopThreeThree = null;
    target.mLlRankItemTopThree = null;
    target.mRecyclerRankItem = null;

    // Listeners are removed so the views no longer reach the fragment through them.
    topThreeFirstView.setOnClickListener(null);
    topThreeFirstView = null;
    topThreeSecondView.setOnClickListener(null);
    topThreeSecondView = null;
    topThreeThirdView.setOnClickListener(null);
    topThreeThirdView = null;
  }
}
