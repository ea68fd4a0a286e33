/*
 * Binds AchieveSummaryFragment's twelve view fields from the inflated source view, and throws if
 * an id is missing or has the wrong type. Only the claim button gets a click listener, which calls
 * the fragment's no-argument onViewClicked. unbind nulls every field, removes that listener and
 * may be called only once.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

public class AchieveSummaryFragment_ViewBinding implements Unbinder {
  public AchieveSummaryFragment target;

  public View viewTakeReward;

  @UiThread
  public AchieveSummaryFragment_ViewBinding(final AchieveSummaryFragment target, View source) {
    this.target = target;

    // Holds the claim button before it is cast, so the raw View can be kept for unbind.
    View view;
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_achieve_level, "field 'mIvLevel'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_achieve_level, "field 'mTvLevel'", TextView.class);
    target.mPbTotal = Utils.findRequiredViewAsType(source, R.id.pb_total, "field 'mPbTotal'", ProgressBar.class);
    target.mTvProgressCurrent = Utils.findRequiredViewAsType(source, R.id.tv_progress_current, "field 'mTvProgressCurrent'", TextView.class);
    target.mTvProgressTotal = Utils.findRequiredViewAsType(source, R.id.tv_progress_total, "field 'mTvProgressTotal'", TextView.class);
    target.mTvTopLevel = Utils.findRequiredViewAsType(source, R.id.tv_top_level, "field 'mTvTopLevel'", TextView.class);
    target.mTvRewardDesc = Utils.findRequiredViewAsType(source, R.id.tv_achieve_skill, "field 'mTvRewardDesc'", TextView.class);
    target.mLlTakeReward = Utils.findRequiredViewAsType(source, R.id.ll_take_reward, "field 'mLlTakeReward'", LinearLayout.class);
    target.mLlReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'mLlReward'", LinearLayout.class);
    target.mTvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_achieve_reward_num, "field 'mTvRewardNum'", TextView.class);
    // Found and cast in two steps, so the uncast view can be stored in viewTakeReward.
    view = Utils.findRequiredView(source, R.id.btn_take_reward, "field 'mBtnTake' and method 'onViewClicked'");
    target.mBtnTake = Utils.castView(view, R.id.btn_take_reward, "field 'mBtnTake'", Button.class);
    viewTakeReward = view;
    // The debouncing listener drops rapid repeated taps, which limits duplicate claim requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, because only one view is bound to it.
        target.onViewClicked();
      }
    });
    target.mRvRecent = Utils.findRequiredViewAsType(source, R.id.recycler_achieve_summary, "field 'mRvRecent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveSummaryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.mIvLevel = null;
    target.mTvLevel = null;
    target.mPbTotal = null;
    target.mTvProgressCurrent = null;
    target.mTvProgressTotal = null;
    target.mTvTopLevel = null;
    target.mTvRewardDesc = null;
    target.mLlTakeReward = null;
    target.mLlReward = null;
    target.mTvRewardNum = null;
    target.mBtnTake = null;
    target.mRvRecent = null;

    // Removing the listener stops the button from keeping the fragment reachable.
    viewTakeReward.setOnClickListener(null);
    viewTakeReward = null;
  }
}
