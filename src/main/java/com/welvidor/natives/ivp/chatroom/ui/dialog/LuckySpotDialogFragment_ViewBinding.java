/*
 * Binds the lucky spot dialog's nine view fields from the inflated layout and sends clicks on the
 * rule text and the current-spot row to onViewClicked. unbind sets those fields to null, detaches
 * both listeners, and may run only once per binding.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckySpotDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public LuckySpotDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  public View ruleView;

  public View currentSpotView;

  @UiThread
  public LuckySpotDialogFragment_ViewBinding(final LuckySpotDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvNextNum = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_next_num, "field 'mTvNextNum'", TextView.class);
    target.mTvNextHint = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_next_hint, "field 'mTvNextHint'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_condition, "field 'mTvCondition'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_lucky_spot, "field 'mRecycler'", RecyclerView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_num, "field 'mTvCurrentNum'", TextView.class);
    target.mIvCurrentGift = Utils.findRequiredViewAsType(source, R.id.iv_item_lucky_spot_gift, "field 'mIvCurrentGift'", ImageView.class);
    target.mTvCurrentContent = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_content, "field 'mTvCurrentContent'", TextView.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_item_lucky_spot_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvCurrentDetail = Utils.findRequiredViewAsType(source, R.id.tv_lucky_spot_current_detail, "field 'mTvCurrentDetail'", TextView.class);
    // The rule view and the current-spot view share one handler, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_lucky_spot_rule, "method 'onViewClicked'");
    ruleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lucky_spot_current, "method 'onViewClicked'");
    currentSpotView = view;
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
    LuckySpotDialogFragment target = this.target;
    // A second call throws rather than failing on the listener views, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNextNum = null;
    target.mTvNextHint = null;
    target.mTvCondition = null;
    target.mRecycler = null;
    target.mTvCurrentNum = null;
    target.mIvCurrentGift = null;
    target.mTvCurrentContent = null;
    target.mTvCurrentTime = null;
    target.mTvCurrentDetail = null;

    // Detaching the listeners drops the anonymous classes' references to target.
    ruleView.setOnClickListener(null);
    ruleView = null;
    currentSpotView.setOnClickListener(null);
    currentSpotView = null;
  }
}
