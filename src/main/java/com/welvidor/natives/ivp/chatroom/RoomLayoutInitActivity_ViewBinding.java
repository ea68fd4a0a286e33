/*
 * Connects RoomLayoutInitActivity to its layout: it looks up each view by id under a root view,
 * checks the view's type and stores it in the activity's fields. It also attaches click listeners
 * to sixteen views, and each listener forwards to the activity's onViewClicked with the clicked
 * view. Five of those clickable views are also stored in activity fields, while the other eleven
 * only receive a listener. All lookup happens in the constructor, so the layout must be set before
 * the binding is created, and the activity's fields are usable as soon as the constructor returns.
 * unbind() reverses this: it nulls the 39 activity fields and removes all sixteen listeners.
 */
package com.welvidor.natives.ivp.chatroom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.LiveBroadcastView;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.common.widget.KickShutView;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.gift.HighValueGiftView;
import com.welvidor.natives.ivp.sdk.R;

/**
 * Binds views from the room layout into fields of RoomLayoutInitActivity and routes every click to
 * its single onViewClicked method. unbind() undoes all of it and may run only once per instance.
 */
public class RoomLayoutInitActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A later second call to unbind() sees null and throws instead of unbinding
     * twice.
     */
    public RoomLayoutInitActivity target;

    /**
     * Each clickable view is kept in its own field only so that unbind() can detach its listener. These
     * fields are not read for any other purpose.
     */
    public View tabGiftView;

    /**
     * Like the field above, this field and the ones below are assigned once in the two-argument
     * constructor and cleared to null only in unbind().
     */
    public View tabShareView;

    public View fastGiftView;

    public View oneYuanDrawView;

    public View firstRechargeView;

    public View audienceView;

    public View guardianView;

    public View inputBeforePublicView;

    public View tabPublicView;

    public View tabPrivateView;

    public View tabMissionView;

    public View tabGameView;

    public View tabMoreView;

    public View closeView;

    public View inputBeforeEmotionView;

    public View talkInputView;

    @UiThread
    public RoomLayoutInitActivity_ViewBinding(RoomLayoutInitActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // window. The activity's content view must already be set, or the first required lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomLayoutInitActivity_ViewBinding(final RoomLayoutInitActivity target, View source) {
        // Every lookup below is required: a missing id or a view of the wrong class throws, and
        // the quoted description names the field or method that needed it. Stored first so that
        // unbind() has a target to clear.
        this.target = target;

        // Scratch variable, reused for each clickable view across its lookup, cast and listener
        // setup.
        View view;
        target.mRlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'mRlVideoContainer'", RelativeLayout.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
        target.mCocosContainer = Utils.findRequiredViewAsType(source, R.id.cocosContainer, "field 'mCocosContainer'", FrameLayout.class);
        // Looked up without a type check, so any View class in the layout is accepted for this
        // field.
        target.backgroundView = Utils.findRequiredView(source, R.id.surface_background, "field 'backgroundView'");
        target.mHostOfflineView = Utils.findRequiredViewAsType(source, R.id.hostOfflineView, "field 'mHostOfflineView'", HostOfflineView.class);
        target.mSpotView = Utils.findRequiredViewAsType(source, R.id.live_spot_view, "field 'mSpotView'", LiveSpotView.class);
        target.mPkView = Utils.findRequiredViewAsType(source, R.id.live_pk_view, "field 'mPkView'", LivePkView.class);
        target.mIvTaskPoint = Utils.findRequiredViewAsType(source, R.id.iv_live_task_point, "field 'mIvTaskPoint'", ImageView.class);
        target.mBroadcastView = Utils.findRequiredViewAsType(source, R.id.live_broadcast, "field 'mBroadcastView'", LiveBroadcastView.class);
        target.mLiveGiftView = Utils.findRequiredViewAsType(source, R.id.view_live_gift, "field 'mLiveGiftView'", LiveGiftView.class);
        target.mIvPrivatePoint = Utils.findRequiredViewAsType(source, R.id.iv_live_tab_private_point, "field 'mIvPrivatePoint'", ImageView.class);
        // Clickable views that also have a field take three steps: an untyped lookup, a checked
        // cast into the activity field, and keeping the same instance in a local field for
        // unbind().
        view = Utils.findRequiredView(source, R.id.live_tab_gift, "field 'mTabGift' and method 'onViewClicked'");
        target.mTabGift = Utils.castView(view, R.id.live_tab_gift, "field 'mTabGift'", ImageView.class);
        tabGiftView = view;
        // The debouncing listener calls doClick only while its click gate is open. The gate is
        // shared by all such listeners and reopens on a later main-thread turn, so a second tap on
        // any of these views right after the first is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view, so onViewClicked must tell the sixteen sources apart by
                // the view it receives. The listener captures the final constructor parameter, not
                // this.target.
                target.onViewClicked(p0);
            }
        });
        // Bound and wired exactly like the gift tab; the cast class is ImageView for both.
        view = Utils.findRequiredView(source, R.id.live_tab_share, "field 'mTabShare' and method 'onViewClicked'");
        target.mTabShare = Utils.castView(view, R.id.live_tab_share, "field 'mTabShare'", ImageView.class);
        tabShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvMoreRed = Utils.findRequiredViewAsType(source, R.id.live_tab_more_point, "field 'mIvMoreRed'", ImageView.class);
        target.mLiveHostView = Utils.findRequiredViewAsType(source, R.id.view_live_host, "field 'mLiveHostView'", LiveHostView.class);
        target.mRecyclerFans = Utils.findRequiredViewAsType(source, R.id.recycler_live_fans, "field 'mRecyclerFans'", RecyclerView.class);
        target.mFlChatContainer = Utils.findRequiredViewAsType(source, R.id.fl_chat_container, "field 'mFlChatContainer'", FrameLayout.class);
        target.mBtnScroll = Utils.findRequiredViewAsType(source, R.id.btn_live_web_scroller, "field 'mBtnScroll'", Button.class);
        view = Utils.findRequiredView(source, R.id.rl_fast_gift, "field 'mRlFastGift' and method 'onViewClicked'");
        // The fast-gift container is cast to RelativeLayout, so changing its class in the layout
        // breaks binding when the constructor runs.
        target.mRlFastGift = Utils.castView(view, R.id.rl_fast_gift, "field 'mRlFastGift'", RelativeLayout.class);
        fastGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvFastGift = Utils.findRequiredViewAsType(source, R.id.iv_fast_gift, "field 'mIvFastGift'", ImageView.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view_live, "field 'mInputView'", LiveInputView.class);
        target.giftTrackView = Utils.findRequiredViewAsType(source, R.id.gift_track_view, "field 'giftTrackView'", LiveGiftTrackView.class);
        target.mRecyclerBadges = Utils.findRequiredViewAsType(source, R.id.recycler_live_badges, "field 'mRecyclerBadges'", RecyclerView.class);
        target.mLlActivities = Utils.findRequiredViewAsType(source, R.id.ll_live_activities, "field 'mLlActivities'", LinearLayout.class);
        target.mPagerActivities = Utils.findRequiredViewAsType(source, R.id.pager_live_activities, "field 'mPagerActivities'", LoopingViewPager.class);
        target.mIndicatorActivities = Utils.findRequiredViewAsType(source, R.id.indicator_live_activities, "field 'mIndicatorActivities'", PagerIndicator.class);
        target.mLlPrivate = Utils.findRequiredViewAsType(source, R.id.ll_live_private, "field 'mLlPrivate'", LinearLayout.class);
        target.mWebViewPrivate = Utils.findRequiredViewAsType(source, R.id.webView_private, "field 'mWebViewPrivate'", LollipopFixedWebView.class);
        target.mKickShutView = Utils.findRequiredViewAsType(source, R.id.kick_shut_view, "field 'mKickShutView'", KickShutView.class);
        target.mIvBroadcastNav = Utils.findRequiredViewAsType(source, R.id.iv_live_last_host, "field 'mIvBroadcastNav'", ImageView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_bottom, "field 'mLlBottom'", LinearLayout.class);
        // Same three-step pattern. The countdown TextView bound after it is a plain field with no
        // listener.
        view = Utils.findRequiredView(source, R.id.fl_live_one_yuan, "field 'mFlOneYuanDraw' and method 'onViewClicked'");
        target.mFlOneYuanDraw = Utils.castView(view, R.id.fl_live_one_yuan, "field 'mFlOneYuanDraw'", FrameLayout.class);
        oneYuanDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOneYuanDrawTimer = Utils.findRequiredViewAsType(source, R.id.tv_live_one_yuan_countdown, "field 'mTvOneYuanDrawTimer'", TextView.class);
        target.mSwitcherRechargeGift = Utils.findRequiredViewAsType(source, R.id.vs_live_recharge_gift, "field 'mSwitcherRechargeGift'", ViewSwitcher.class);
        // Typed as ImageView yet also clickable, unlike mHighValueGiftView and the other plain
        // fields bound right after it.
        view = Utils.findRequiredView(source, R.id.iv_live_first_recharge, "field 'mIvFirstRecharge' and method 'onViewClicked'");
        target.mIvFirstRecharge = Utils.castView(view, R.id.iv_live_first_recharge, "field 'mIvFirstRecharge'", ImageView.class);
        firstRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHighValueGiftView = Utils.findRequiredViewAsType(source, R.id.high_value_gift_view, "field 'mHighValueGiftView'", HighValueGiftView.class);
        target.mIvMask = Utils.findRequiredViewAsType(source, R.id.iv_live_mask, "field 'mIvMask'", ImageView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRoot'", ConstraintLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mBottomContainer'", FrameLayout.class);
        // From here on, the clickable views have no activity field. Their description mentions
        // only the method, and the only reference kept is the local field used by unbind().
        view = Utils.findRequiredView(source, R.id.iv_live_guardian, "method 'onViewClicked'");
        guardianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_audience, "method 'onViewClicked'");
        audienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_input_before_public, "method 'onViewClicked'");
        inputBeforePublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_public, "method 'onViewClicked'");
        tabPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_private, "method 'onViewClicked'");
        tabPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_mission, "method 'onViewClicked'");
        tabMissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_game, "method 'onViewClicked'");
        tabGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_tab_more, "method 'onViewClicked'");
        tabMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "method 'onViewClicked'");
        closeView = view;
        // The close button goes through the same onViewClicked and the same shared debounce gate
        // as every other view here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // input_talk_edt gets only a click listener. Taps on it reach onViewClicked, and this
        // binding does not observe typed text.
        view = Utils.findRequiredView(source, R.id.input_talk_edt, "method 'onViewClicked'");
        talkInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. If any lookup above threw, the constructor aborts and no binding object is
        // returned, although activity fields assigned before the failure keep their values.
        view = Utils.findRequiredView(source, R.id.iv_live_input_before_emotion, "method 'onViewClicked'");
        inputBeforeEmotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and clears this.target before doing any work. Any call to unbind() made
        // after this point finds null and throws.
        RoomLayoutInitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the 39 fields assigned in the constructor; activity code that runs
        // afterwards and reads any of them gets null.
        target.mRlVideoContainer = null;
        target.layoutContainer = null;
        target.mCocosContainer = null;
        target.backgroundView = null;
        target.mHostOfflineView = null;
        target.mSpotView = null;
        target.mPkView = null;
        target.mIvTaskPoint = null;
        target.mBroadcastView = null;
        target.mLiveGiftView = null;
        target.mIvPrivatePoint = null;
        target.mTabGift = null;
        target.mTabShare = null;
        target.mIvMoreRed = null;
        target.mLiveHostView = null;
        target.mRecyclerFans = null;
        target.mFlChatContainer = null;
        target.mBtnScroll = null;
        target.mRlFastGift = null;
        target.mIvFastGift = null;
        target.mInputView = null;
        target.giftTrackView = null;
        target.mRecyclerBadges = null;
        target.mLlActivities = null;
        target.mPagerActivities = null;
        target.mIndicatorActivities = null;
        target.mLlPrivate = null;
        target.mWebViewPrivate = null;
        target.mKickShutView = null;
        target.mIvBroadcastNav = null;
        target.mLlBottom = null;
        target.mFlOneYuanDraw = null;
        target.mTvOneYuanDrawTimer = null;
        target.mSwitcherRechargeGift = null;
        target.mIvFirstRecharge = null;
        target.mHighValueGiftView = null;
        target.mIvMask = null;
        target.mRoot = null;
        target.mBottomContainer = null;

        // Each listener reaches the activity through the captured constructor parameter, so
        // clearing this.target alone would not stop forwarding. Without removing the listeners, a
        // later tap would still call onViewClicked on an activity whose fields are now null. Every
        // view field is non-null here because a returned binding has all sixteen assigned.
        tabGiftView.setOnClickListener(null);
        tabGiftView = null;
        tabShareView.setOnClickListener(null);
        tabShareView = null;
        fastGiftView.setOnClickListener(null);
        fastGiftView = null;
        oneYuanDrawView.setOnClickListener(null);
        oneYuanDrawView = null;
        firstRechargeView.setOnClickListener(null);
        firstRechargeView = null;
        guardianView.setOnClickListener(null);
        guardianView = null;
        audienceView.setOnClickListener(null);
        audienceView = null;
        inputBeforePublicView.setOnClickListener(null);
        inputBeforePublicView = null;
        tabPublicView.setOnClickListener(null);
        tabPublicView = null;
        tabPrivateView.setOnClickListener(null);
        tabPrivateView = null;
        tabMissionView.setOnClickListener(null);
        tabMissionView = null;
        tabGameView.setOnClickListener(null);
        tabGameView = null;
        tabMoreView.setOnClickListener(null);
        tabMoreView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        talkInputView.setOnClickListener(null);
        talkInputView = null;
        inputBeforeEmotionView.setOnClickListener(null);
        // After this line every field of the binding is null, so the object holds no reference to
        // the activity or any of its views.
        inputBeforeEmotionView = null;
    }
}
