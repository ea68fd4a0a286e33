/*
 * Connects RankTabFragment's nine view fields to its layout and nulls all of them on unbind. The
 * fields are the three radio buttons and their group, the three top places and their container,
 * and the recycler.
 */
package com.welvidor.natives.ivp.mainpage.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.Utils;

public class RankTabFragment_ViewBinding implements Unbinder {
  public RankTabFragment target;

  @UiThread
  public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // broken layout fails at bind time rather than on first use in bindData.
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_middle, "field 'mRbMiddle'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_rank_tab_right, "field 'mRbRight'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_rank_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.mTopThreeFirst = Utils.findRequiredViewAsType(source, R.id.top_three_first, "field 'mTopThreeFirst'", IvpRankThreeTopItem.class);
    target.mTopThreeSecond = Utils.findRequiredViewAsType(source, R.id.top_three_second, "field 'mTopThreeSecond'", IvpRankThreeTopItem.class);
    target.mTopThreeThird = Utils.findRequiredViewAsType(source, R.id.top_three_third, "field 'mTopThreeThird'", IvpRankThreeTopItem.class);
    target.mLlTopThree = Utils.findRequiredViewAsType(source, R.id.ll_rank_tab_top_three, "field 'mLlTopThree'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rank_tab, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTabFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.mRbLeft = null;
    target.mRbMiddle = null;
    target.mRbRight = null;
    target.mRadioGroup = null;
    target.mTopThreeFirst = null;
    target.mTopThreeSecond = null;
    target.mTopThreeThird = null;
    target.mLlTopThree = null;
    target.mRecyclerView = null;
  }
}
