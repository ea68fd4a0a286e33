/*
 * Butter Knife binding for FestivalMissionFragment. The constructor assigns each view field from
 * the inflated root and routes clicks on the charge image and the detail text to the fragment's
 * onClick through debouncing listeners. unbind reverses all of this.
 */
package com.welvidor.natives.ivp.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FestivalMissionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  public FestivalMissionFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  public View chargeClickView;

  /**
   * Kept for the same reason as chargeClickView, for the detail text.
   */
  public View detailClickView;

  @UiThread
  public FestivalMissionFragment_ViewBinding(final FestivalMissionFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with the quoted description if the id is missing or has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivp_mission_festival_iv_charge, "field 'chargeIv' and method 'onClick'");
    target.chargeIv = Utils.castView(view, R.id.ivp_mission_festival_iv_charge, "field 'chargeIv'", ImageView.class);
    chargeClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the charge image
    // triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.ivp_mission_festival_bottom, "field 'bottomView'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.ivp_mission_festival_tv_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivp_mission_festival_tv_detail, "field 'detailTv' and method 'onClick'");
    target.detailTv = Utils.castView(view, R.id.ivp_mission_festival_tv_detail, "field 'detailTv'", TextView.class);
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ivp_mission_festival_rl_empty, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalMissionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.chargeIv = null;
    target.bottomView = null;
    target.timeTv = null;
    target.detailTv = null;
    target.emptyView = null;

    // Clearing the listeners drops the anonymous objects that still reference the fragment through
    // target.
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}
