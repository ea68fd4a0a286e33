/*
 * Binds three child views of a LiveBroadcastView into its fields and sends clicks on the root
 * layout to its onViewClicked. unbind clears the fields and the listener, and it throws if called
 * twice.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveBroadcastView_ViewBinding implements Unbinder {
  public LiveBroadcastView target;

  /**
   * Held so that unbind can detach the root's click listener.
   */
  public View viewRoot;

  @UiThread
  public LiveBroadcastView_ViewBinding(LiveBroadcastView target) {
    // Uses the target as the lookup source, so the child ids must lie under the view itself.
    this(target, target);
  }

  @UiThread
  public LiveBroadcastView_ViewBinding(final LiveBroadcastView target, View source) {
    this.target = target;

    View view;
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_message, "field 'mTvMessage'", TextView.class);
    target.mIvHorn = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_horn, "field 'mIvHorn'", ImageView.class);
    // One lookup feeds both the mRootView field and the click handler, and it fails when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.root_live_broadcast, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root_live_broadcast, "field 'mRootView'", ConstraintLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadcastView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mIvHorn = null;
    target.mRootView = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
