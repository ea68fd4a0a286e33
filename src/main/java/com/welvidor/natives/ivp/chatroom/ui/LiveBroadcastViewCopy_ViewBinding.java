/*
 * Binds the broadcast view's seven child views by id into the target's fields, and routes clicks
 * on the back text and the root layout to onViewClicked. unbind reverses this: it drops the
 * target, clears the fields and detaches both click listeners, and a second call throws.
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

public class LiveBroadcastViewCopy_ViewBinding implements Unbinder {
  public LiveBroadcastViewCopy target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  public View viewBack;

  public View viewRoot;

  @UiThread
  public LiveBroadcastViewCopy_ViewBinding(LiveBroadcastViewCopy target) {
    // The target is its own source, since the layout is inflated straight into it.
    this(target, target);
  }

  @UiThread
  public LiveBroadcastViewCopy_ViewBinding(final LiveBroadcastViewCopy target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the field name in its message when the id is missing from the
    // inflated layout.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_message, "field 'mTvMessage'", TextView.class);
    // One lookup serves both the mTvBack field and the click handler; the view is cast to TextView
    // only for the field.
    view = Utils.findRequiredView(source, R.id.tv_live_broadcast_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_live_broadcast_back, "field 'mTvBack'", TextView.class);
    viewBack = view;
    // Clicks pass through a DebouncingOnClickListener before reaching onViewClicked, which tells the
    // two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvHorn = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_horn, "field 'mIvHorn'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_nick, "field 'mTvNick'", TextView.class);
    target.mTvColon = Utils.findRequiredViewAsType(source, R.id.tv_live_broadcast_colon, "field 'mTvColon'", TextView.class);
    target.mIvNav = Utils.findRequiredViewAsType(source, R.id.iv_live_broadcast_nav, "field 'mIvNav'", ImageView.class);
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
    LiveBroadcastViewCopy target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessage = null;
    target.mTvBack = null;
    target.mIvHorn = null;
    target.mTvNick = null;
    target.mTvColon = null;
    target.mIvNav = null;
    target.mRootView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
