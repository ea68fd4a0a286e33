/*
 * Connects the views of the fragment's layout to the fields of a MineFragment and routes clicks on
 * six of them to its onViewClicked. The constructor does all lookups and listener setup on the UI
 * thread. It keeps a reference to each clickable view so that unbind can later detach those
 * listeners. unbind then clears every field it set. The binding is good for one unbind only, and a
 * second call throws.
 */
package com.welvidor.natives.ivp.mainpage.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here means the bindings
   * are already released.
   */
  public MineFragment target;

  /**
   * References to the clickable views are kept only so unbind can remove their listeners; the
   * attention, fans, family and login views have no matching fragment field.
   */
  public View viewSetting;

  public View viewAccount;

  public View viewAttention;

  public View viewFans;

  public View viewFamily;

  public View viewLogin;

  /**
   * view is the root that holds every id below, and each id is required. A missing id, or a view
   * of the wrong class, throws at once rather than leaving a null field.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View view) {
    this.target = target;

    // The quoted description is used only in the exception message, so a failed lookup names the
    // fragment field that could not be bound.
    target.mIvAvatar = Utils.findRequiredViewAsType(view, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(view, R.id.tv_mine_nick, "field 'mTvNick'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(view, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(view, R.id.iv_mine_vip, "field 'mIvVip'", ImageView.class);
    target.mIvRich = Utils.findRequiredViewAsType(view, R.id.iv_mine_rich, "field 'mIvRich'", ImageView.class);
    // Looked up once as a plain View so the same instance can be cast into mIvSetting and also
    // kept in viewSetting for listener removal.
    View view1 = Utils.findRequiredView(view, R.id.iv_mine_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = Utils.castView(view1, R.id.iv_mine_setting, "field 'mIvSetting'", ImageView.class);
    viewSetting = view1;
    // ButterKnife's debouncing listener filters rapid repeat taps, so one tap cannot run
    // onViewClicked twice; every clickable view here shares that one handler, which receives the
    // clicked view.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAttention = Utils.findRequiredViewAsType(view, R.id.tv_mine_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(view, R.id.tv_mine_fans, "field 'mTvFans'", TextView.class);
    target.mTvFamily = Utils.findRequiredViewAsType(view, R.id.tv_mine_family, "field 'mTvFamily'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(view, R.id.tv_mine_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(view, R.id.tv_mine_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvFamilyNum = Utils.findRequiredViewAsType(view, R.id.tv_mine_family_num, "field 'mTvFamilyNum'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(view, R.id.tv_mine_account, "field 'mTvAccount'", TextView.class);
    target.mTvRechargeHint = Utils.findRequiredViewAsType(view, R.id.tv_mine_account_hint, "field 'mTvRechargeHint'", TextView.class);
    target.mTvConch = Utils.findRequiredViewAsType(view, R.id.tv_mine_conch, "field 'mTvConch'", TextView.class);
    target.mTvGold = Utils.findRequiredViewAsType(view, R.id.tv_mine_gold, "field 'mTvGold'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.cl_mine_account, "field 'mClAccount' and method 'onViewClicked'");
    target.mClAccount = Utils.castView(view2, R.id.cl_mine_account, "field 'mClAccount'", ConstraintLayout.class);
    viewAccount = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler_mine_other, "field 'mRecycler'", RecyclerView.class);
    target.mClNotLogin = Utils.findRequiredViewAsType(view, R.id.cl_mine_not_login, "field 'mClNotLogin'", ConstraintLayout.class);
    // Only a click target, with no fragment field, so the description mentions the method alone.
    View view3 = Utils.findRequiredView(view, R.id.cl_mine_attention, "method 'onViewClicked'");
    viewAttention = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.cl_mine_fans, "method 'onViewClicked'");
    viewFans = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.cl_mine_family, "method 'onViewClicked'");
    viewFamily = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.btn_mine_login, "method 'onViewClicked'");
    viewLogin = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers who override this must call super, because this method is what clears the fragment's
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Because target was nulled on the first call, a second unbind fails here instead of
    // dereferencing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment holds no views from a hierarchy that may
    // already be destroyed.
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvId = null;
    target.mIvVip = null;
    target.mIvRich = null;
    target.mIvSetting = null;
    target.mTvAttention = null;
    target.mTvFans = null;
    target.mTvFamily = null;
    target.mTvAttentionNum = null;
    target.mTvFansNum = null;
    target.mTvFamilyNum = null;
    target.mTvAccount = null;
    target.mTvRechargeHint = null;
    target.mTvConch = null;
    target.mTvGold = null;
    target.mClAccount = null;
    target.mRecycler = null;
    target.mClNotLogin = null;

    // Each anonymous listener captures target, so detaching it keeps the view from holding the
    // fragment alive.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewFans.setOnClickListener(null);
    viewFans = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
