/*
 * Binds the gift image and content text of the week card dialog and sends confirm-button clicks,
 * through a debouncing listener, to onViewClicked. unbind clears both fields and the listener, and
 * a second call throws.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeekCardDialogFragment_ViewBinding implements Unbinder {
  public WeekCardDialogFragment target;

  public View confirmView;

  @UiThread
  public WeekCardDialogFragment_ViewBinding(final WeekCardDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_week_card_gift, "field 'mIvGift'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_week_card_content, "field 'mTvContent'", TextView.class);
    // findRequiredView throws if the layout has no confirm button, so the layout and this binding
    // must change together.
    view = Utils.findRequiredView(source, R.id.btn_week_card_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    WeekCardDialogFragment target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGift = null;
    target.mTvContent = null;

    // Removing the listener releases its reference to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
