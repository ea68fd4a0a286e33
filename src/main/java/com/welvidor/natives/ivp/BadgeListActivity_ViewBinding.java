/*
 * Binds BadgeListActivity's recycler view, found by id in the activity's window decor view, and
 * clears it on unbind. The one-argument constructor needs the activity's window to exist. A second
 * unbind throws because target is already null.
 */
package com.welvidor.natives.ivp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BadgeListActivity_ViewBinding implements Unbinder {
  public BadgeListActivity target;

  @UiThread
  public BadgeListActivity_ViewBinding(BadgeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeListActivity_ViewBinding(BadgeListActivity target, View source) {
    this.target = target;

    // Throws if recycler_badge_list is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_badge_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
