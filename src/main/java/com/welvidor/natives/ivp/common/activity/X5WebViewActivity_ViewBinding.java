/*
 * Binds the web view and progress bar to X5WebViewActivity's fields, and unbind clears both again.
 */
package com.welvidor.natives.ivp.common.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  public X5WebViewActivity target;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target, View source) {
    this.target = target;

    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mX5WebView'", LollipopFixedX5WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.pb_xt_webView, "field 'mBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a repeated unbind throws IllegalStateException.
    X5WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mX5WebView = null;
    target.mBar = null;
  }
}
