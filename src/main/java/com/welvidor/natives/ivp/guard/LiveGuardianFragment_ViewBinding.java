/*
 * Binds the guardian list fragment. The constructor fills the recycler, the empty-state container
 * and the empty text, and routes debounced clicks on the join button to onViewClicked. That button
 * is kept in joinView. unbind clears the fields, detaches the listener and may be called only
 * once.
 */
package com.welvidor.natives.ivp.guard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveGuardianFragment_ViewBinding implements Unbinder {
  public LiveGuardianFragment target;

  public View joinView;

  @UiThread
  public LiveGuardianFragment_ViewBinding(final LiveGuardianFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_live_guardian, "field 'mRecycler'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'mEmpty'", ConstraintLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmpty'", TextView.class);
    // The join button has only a click handler and no field on the fragment, so joinView is the
    // only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_live_guardian_join, "method 'onViewClicked'");
    this.joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGuardianFragment target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmpty = null;
    target.mTvEmpty = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}
