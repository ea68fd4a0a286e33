/*
 * Links ReturnDialogFragment's description text and prize list to views in the given root. It
 * sends clicks on the return button to onViewClicked. unbind undoes all of this and may run only
 * once.
 */
package com.welvidor.natives.ivp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReturnDialogFragment_ViewBinding implements Unbinder {
  public ReturnDialogFragment target;

  public View returnButton;

  @UiThread
  public ReturnDialogFragment_ViewBinding(final ReturnDialogFragment target, View source) {
    this.target = target;

    // Butterknife's Utils throws when the id is missing or the view has another type, so a layout
    // change fails at bind time.
    target.mTvLevelDetail = Utils.findRequiredViewAsType(source, R.id.tv_return_level_detail, "field 'mTvLevelDetail'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_return_prize, "field 'mRecyclerView'", RecyclerView.class);
    returnButton = Utils.findRequiredView(source, R.id.btn_return, "method 'onViewClicked'");
    // The debouncing listener ignores clicks in quick succession, so dismiss is not triggered
    // twice by a double tap.
    returnButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDialogFragment target = this.target;
    // A second unbind throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLevelDetail = null;
    target.mRecyclerView = null;

    // Removing the listener drops the button's reference to the fragment through the anonymous
    // class.
    returnButton.setOnClickListener(null);
    returnButton = null;
  }
}
