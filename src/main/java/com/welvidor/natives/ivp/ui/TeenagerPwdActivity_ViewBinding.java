/*
 * Links TeenagerPwdActivity's hint text, code input and reset button to views in the given root,
 * or in the decor view. Reset clicks go to onViewClicked. unbind clears everything and may run
 * only once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import carbon.widget.Button;

import com.welvidor.ivp.login.widget.VerificationCodeInput;
import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenagerPwdActivity_ViewBinding implements Unbinder {
  public TeenagerPwdActivity target;

  public View resetView;

  @UiThread
  public TeenagerPwdActivity_ViewBinding(TeenagerPwdActivity target) {
    // Looks up under the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeenagerPwdActivity_ViewBinding(final TeenagerPwdActivity target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_teenager_pwd_hint, "field 'mTvHint'", TextView.class);
    target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.vci_teenager_pwd, "field 'mCodeInput'", VerificationCodeInput.class);
    // Fetched as a plain View because the reset button is both a field and a click source;
    // castView then checks its type.
    resetView = Utils.findRequiredView(source, R.id.btn_teenager_pwd_reset, "field 'mBtnReset' and method 'onViewClicked'");
    target.mBtnReset = Utils.castView(resetView, R.id.btn_teenager_pwd_reset, "field 'mBtnReset'", Button.class);
    // Debouncing drops rapid repeat taps on reset.
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenagerPwdActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mCodeInput = null;
    target.mBtnReset = null;

    // Removing the listener releases the activity reference held by the anonymous class.
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
