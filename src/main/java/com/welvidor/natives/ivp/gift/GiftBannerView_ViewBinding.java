/*
 * Connects a GiftBannerView to its child views. The constructor fills six view fields from the
 * given source and sends clicks on the play description text to onClickView. unbind nulls those
 * fields and removes the click listener. The clickable view is also kept in playDescView, because
 * unbind still needs it after the target's own field has been cleared.
 */
package com.welvidor.natives.ivp.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GiftBannerView_ViewBinding implements Unbinder {
  public GiftBannerView target;

  public View playDescView;

  @UiThread
  public GiftBannerView_ViewBinding(GiftBannerView target) {
    // Passes the banner itself as the root to search, so every required child must sit inside the
    // banner's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public GiftBannerView_ViewBinding(final GiftBannerView target, View source) {
    this.target = target;

    View view;
    target.mIvWeekCardBanner = Utils.findRequiredViewAsType(source, R.id.iv_week_card_banner, "field 'mIvWeekCardBanner'", ImageView.class);
    target.mClGiftBanner = Utils.findRequiredViewAsType(source, R.id.cl_gift_banner, "field 'mClGiftBanner'", ConstraintLayout.class);
    target.mIvBannerGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_banner_icon, "field 'mIvBannerGiftIcon'", ImageView.class);
    target.mTvBannerGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_banner_name, "field 'mTvBannerGiftName'", TextView.class);
    target.mTvBannerGiftDesc = Utils.findRequiredViewAsType(source, R.id.tv_gift_banner_desc, "field 'mTvBannerGiftDesc'", TextView.class);
    // This one lookup serves as both the text field and the click source, and the error message
    // names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_play_desc, "field 'mTvBannerPlayDesc' and method 'onClickView'");
    target.mTvBannerPlayDesc = Utils.castView(view, R.id.tv_play_desc, "field 'mTvBannerPlayDesc'", TextView.class);
    this.playDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    GiftBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWeekCardBanner = null;
    target.mClGiftBanner = null;
    target.mIvBannerGiftIcon = null;
    target.mTvBannerGiftName = null;
    target.mTvBannerGiftDesc = null;
    target.mTvBannerPlayDesc = null;

    // playDescView still holds the view even though target.mTvBannerPlayDesc was nulled above, so
    // the listener can be detached here.
    playDescView.setOnClickListener(null);
    playDescView = null;
  }
}
