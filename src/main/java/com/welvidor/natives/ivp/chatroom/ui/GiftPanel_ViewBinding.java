/*
 * Connects a GiftPanel to the views of its layout. The constructor finds each view by id under a
 * source root and stores it in the panel's field. It gives eight of those views a debouncing click
 * listener that forwards to the panel's onClickView. The view* fields keep those eight clicked
 * views so unbind can detach their listeners. unbind then nulls both the panel fields and these
 * references, and it may run only once: a second call throws IllegalStateException.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import carbon.widget.LinearLayout;

import com.welvidor.natives.ivp.gift.GiftBannerView;
import com.welvidor.natives.ivp.sdk.R;

public class GiftPanel_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the binding as already
     * released.
     */
    public GiftPanel target;

    /**
     * Each view* field keeps one clicked view so unbind can remove its listener. The week card
     * banner and quick mode views are held only here, because the panel has no field for them.
     */
    public View viewLlGiftNum;

    public View viewTvGiftUser;

    public View viewBtnSend;

    public View viewTvGodWealthTimer;

    public View viewBtnAdd;

    public View viewTvRayStone;

    public View viewWeekCardBanner;

    public View viewQuickMode;

    @UiThread
    public GiftPanel_ViewBinding(GiftPanel target) {
        // Searches the panel's own hierarchy, so this form works only when the panel itself
        // contains every id bound below.
        this(target, target);
    }

    @UiThread
    public GiftPanel_ViewBinding(final GiftPanel target, View source) {
        // Stored first so unbind can reach the panel. Each required lookup below fails on an id
        // missing from source, which leaves the binding unfinished.
        this.target = target;

        target.mGiftBannerView = Utils.findRequiredViewAsType(source, R.id.gift_banner_view, "field 'mGiftBannerView'", GiftBannerView.class);
        target.mGiftView = Utils.findRequiredViewAsType(source, R.id.giftview, "field 'mGiftView'", GiftView.class);
        target.mTvMyGoldBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_myGoldBeanNum, "field 'mTvMyGoldBeanNum'", TextView.class);
        target.mIvQuickChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvQuickChecked'", ImageView.class);
        target.mTvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum, "field 'mTvGiftNum'", TextView.class);
        // One lookup serves both the field and the click listener; castView checks that the found
        // view is a carbon LinearLayout before it is assigned.
        View view = Utils.findRequiredView(source, R.id.ll_giftNum, "field 'mLlGiftNum' and method 'onClickView'");
        target.mLlGiftNum = Utils.castView(view, R.id.ll_giftNum, "field 'mLlGiftNum'", LinearLayout.class);
        viewLlGiftNum = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onClickView once. Every clickable view here shares that one handler and passes the
        // clicked view to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_giftUser, "field 'mTvGiftUser' and method 'onClickView'");
        target.mTvGiftUser = Utils.castView(view, R.id.tv_giftUser, "field 'mTvGiftUser'", carbon.widget.TextView.class);
        viewTvGiftUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendGift, "field 'mBtnSend' and method 'onClickView'");
        target.mBtnSend = Utils.castView(view, R.id.btn_sendGift, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_godwealthTimer, "field 'mTvGodWealthTimer' and method 'onClickView'");
        target.mTvGodWealthTimer = Utils.castView(view, R.id.tv_godwealthTimer, "field 'mTvGodWealthTimer'", TextView.class);
        viewTvGodWealthTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_gift_add, "field 'mBtnAdd' and method 'onClickView'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_live_gift_add, "field 'mBtnAdd'", Button.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gift_ray_stone, "field 'mTvRayStone' and method 'onClickView'");
        target.mTvRayStone = Utils.castView(view, R.id.tv_gift_ray_stone, "field 'mTvRayStone'", TextView.class);
        viewTvRayStone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // Only a listener is wired here, yet the lookup still requires the view to exist in
        // source.
        view = Utils.findRequiredView(source, R.id.iv_week_card_banner, "method 'onClickView'");
        viewWeekCardBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quickMode, "method 'onClickView'");
        viewQuickMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftPanel target = this.target;
        // Stops a second unbind before it dereferences view fields that the first call already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared up front so the binding counts as released, while the rest of the method works
        // through the local copy.
        this.target = null;

        target.mGiftBannerView = null;
        target.mGiftView = null;
        target.mTvMyGoldBeanNum = null;
        target.mIvQuickChecked = null;
        target.mTvGiftNum = null;
        target.mLlGiftNum = null;
        target.mTvGiftUser = null;
        target.mBtnSend = null;
        target.mTvGodWealthTimer = null;
        target.mBtnAdd = null;
        target.mTvRayStone = null;

        // Removing the listener drops the anonymous class that captures the panel, so the view no
        // longer keeps the panel reachable.
        viewLlGiftNum.setOnClickListener(null);
        viewLlGiftNum = null;

        viewTvGiftUser.setOnClickListener(null);
        viewTvGiftUser = null;

        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;

        viewTvGodWealthTimer.setOnClickListener(null);
        viewTvGodWealthTimer = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;

        viewTvRayStone.setOnClickListener(null);
        viewTvRayStone = null;

        viewWeekCardBanner.setOnClickListener(null);
        viewWeekCardBanner = null;

        viewQuickMode.setOnClickListener(null);
        viewQuickMode = null;
    }
}
