/*
 * Connects RollerGameFragment to its inflated layout. The constructor looks up the five views the
 * fragment uses and wires the start and reset buttons to onViewClicked through debounced
 * listeners. unbind undoes both steps, so the fragment keeps no references to the views.
 */
package com.welvidor.natives.ivp.game.roller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class RollerGameFragment_ViewBinding implements Unbinder {
  public RollerGameFragment target;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  public View viewReset;

  public View viewStart;

  @UiThread
  public RollerGameFragment_ViewBinding(final RollerGameFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when a required view can't be bound.
    target.mRollerView = Utils.findRequiredViewAsType(source, R.id.rollerView, "field 'mRollerView'", RollerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_roller_prizes, "field 'mRecycler'", RecyclerView.class);
    target.mIvLottery = Utils.findRequiredViewAsType(source, R.id.iv_roller_lottery, "field 'mIvLottery'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_roller_game_count, "field 'mTvCount'", TextView.class);
    target.mTvResetNum = Utils.findRequiredViewAsType(source, R.id.tv_roller_reset_num, "field 'mTvResetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_roller_start, "method 'onViewClicked'");
    viewStart = view;
    // Debounced so that quick repeated taps don't reach onViewClicked twice; both buttons share
    // that handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_roller_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RollerGameFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollerView = null;
    target.mRecycler = null;
    target.mIvLottery = null;
    target.mTvCount = null;
    target.mTvResetNum = null;

    // Removing the listeners stops the buttons from holding on to the fragment after unbind.
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
