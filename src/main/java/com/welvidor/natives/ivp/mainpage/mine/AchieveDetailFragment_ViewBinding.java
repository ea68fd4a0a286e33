/*
 * Binds AchieveDetailFragment's view fields from the inflated source view and sends clicks on the
 * three tab views to its onViewClicked. The constructor finds each required view, casts it, stores
 * it in the fragment field, and keeps the raw clickable views so their listeners can be removed
 * later. unbind reverses all of this and may be called only once per binding.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

public class AchieveDetailFragment_ViewBinding implements Unbinder {
  public AchieveDetailFragment target;

  public View viewTabDaily;

  public View viewTabGift;

  public View viewTabGame;

  @UiThread
  public AchieveDetailFragment_ViewBinding(final AchieveDetailFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view before it is cast, so the uncast View can be kept for
    // unbind.
    View view;
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_achieve_detail_tab, "field 'mLlTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_daily, "field 'mTabDaily' and method 'onViewClicked'");
    target.mTabDaily = Utils.castView(view, R.id.tv_achieve_detail_tab_daily, "field 'mTabDaily'", TextView.class);
    // Kept here because unbind nulls the fragment field but still needs this view to clear its
    // listener.
    viewTabDaily = view;
    // A debouncing listener drops clicks that arrive in quick succession, so fast taps on a tab
    // trigger one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tab shares one handler, which tells the tabs apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_gift, "field 'mTabGift' and method 'onViewClicked'");
    target.mTabGift = Utils.castView(view, R.id.tv_achieve_detail_tab_gift, "field 'mTabGift'", TextView.class);
    viewTabGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_achieve_detail_tab_game, "field 'mTabGame' and method 'onViewClicked'");
    target.mTabGame = Utils.castView(view, R.id.tv_achieve_detail_tab_game, "field 'mTabGame'", TextView.class);
    viewTabGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_achieve_detail, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveDetailFragment target = this.target;
    // A second unbind throws instead of silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.mLlTab = null;
    target.mTabDaily = null;
    target.mTabGift = null;
    target.mTabGame = null;
    target.mVp = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous classes.
    viewTabDaily.setOnClickListener(null);
    viewTabDaily = null;
    viewTabGift.setOnClickListener(null);
    viewTabGift = null;
    viewTabGame.setOnClickListener(null);
    viewTabGame = null;
  }
}
