/*
 * Links TeenagerModeActivity's six views to views in the given root, or in the window's decor
 * view. Clicks on both the switcher and the exit button go to the same onViewClicked(View), which
 * tells them apart by view id. unbind clears the fields and listeners and may run only once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import carbon.widget.Button;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenagerModeActivity_ViewBinding implements Unbinder {
  public TeenagerModeActivity target;

  public View switcherView;

  public View exitView;

  @UiThread
  public TeenagerModeActivity_ViewBinding(TeenagerModeActivity target) {
    // Looks the views up under the decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerModeActivity_ViewBinding(final TeenagerModeActivity target, View source) {
    this.target = target;

    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_teenager_mode_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_teenager_mode_status, "field 'mTvStatus'", TextView.class);
    target.mIvDot2 = Utils.findRequiredViewAsType(source, R.id.iv_teenager_mode_dot2, "field 'mIvDot2'", ImageView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_teenager_mode_tip2, "field 'mTvTip2'", TextView.class);
    // The switcher is fetched as a plain View because it is both a field and a click source.
    // castView then checks that it is a carbon Button.
    switcherView = Utils.findRequiredView(source, R.id.btn_teenager_mode_switcher, "field 'mBtnSwitcher' and method 'onViewClicked'");
    target.mBtnSwitcher = Utils.castView(switcherView, R.id.btn_teenager_mode_switcher, "field 'mBtnSwitcher'", Button.class);
    // The clicked view is passed on so onViewClicked can switch on its id; debouncing drops rapid
    // repeat taps.
    switcherView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same pattern as the switcher: one lookup serves the mBtnExit field and the shared click
    // handler.
    exitView = Utils.findRequiredView(source, R.id.btn_teenager_mode_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(exitView, R.id.btn_teenager_mode_exit, "field 'mBtnExit'", Button.class);
    exitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerModeActivity target = this.target;
    // A second unbind throws rather than clearing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mIvDot2 = null;
    target.mTvTip2 = null;
    target.mBtnSwitcher = null;
    target.mBtnExit = null;

    // Detaching both listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    switcherView.setOnClickListener(null);
    switcherView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
