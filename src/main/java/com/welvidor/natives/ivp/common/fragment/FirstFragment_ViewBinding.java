/*
 * Binds FirstFragment's views. The constructor looks up the three tier views and the claim button
 * and stores them in the fragment. It routes clicks on both the claim button and the recharge
 * button to onViewClicked, which tells them apart by view id. unbind clears the fields and
 * listeners, and can run once.
 */
package com.welvidor.natives.ivp.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstFragment_ViewBinding implements Unbinder {
  public FirstFragment target;

  public View viewGainGift;

  public View viewFirstCharge;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    target.mRlNewKing = Utils.findRequiredViewAsType(source, R.id.new_king_layou, "field 'mRlNewKing'", RelativeLayout.class);
    target.mTvSuperKing = Utils.findRequiredViewAsType(source, R.id.super_king, "field 'mTvSuperKing'", TextView.class);
    target.mTvSupremacyKing = Utils.findRequiredViewAsType(source, R.id.supremacy_king, "field 'mTvSupremacyKing'", TextView.class);
    // One lookup serves both the mBtnGain field and the click handler, so castView checks that the
    // view is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.gain_gift_pkg_btn, "field 'mBtnGain' and method 'onViewClicked'");
    target.mBtnGain = Utils.castView(view, R.id.gain_gift_pkg_btn, "field 'mBtnGain'", Button.class);
    viewGainGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recharge button gets a click handler but no field, so only the listener's view reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_first_charge, "method 'onViewClicked'");
    viewFirstCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNewKing = null;
    target.mTvSuperKing = null;
    target.mTvSupremacyKing = null;
    target.mBtnGain = null;

    viewGainGift.setOnClickListener(null);
    viewGainGift = null;
    viewFirstCharge.setOnClickListener(null);
    viewFirstCharge = null;
  }
}
