/*
 * Links UserBadgeListActivity's recycler view to the view in the given root, or in the decor view.
 * There are no click handlers, and unbind clears the field once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.Utils;

public class UserBadgeListActivity_ViewBinding implements Unbinder {
  public UserBadgeListActivity target;

  @UiThread
  public UserBadgeListActivity_ViewBinding(UserBadgeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBadgeListActivity_ViewBinding(UserBadgeListActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_badge_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBadgeListActivity target = this.target;
    // A second unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
