package com.welvidor.natives.ivp.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.chatroom.activities.RechargeRebateDialogFragment;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.ui.EnterCarView;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.common.widget.OneYuanSuccessDialogFragment;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.welvidor.natives.ivp.pk.PkLockDialogFragment;
import com.welvidor.natives.ivp.pk.PkLockTimer;
import com.welvidor.natives.ivp.sdk.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import api.client.MiscApi;

import app.request.RequestParams;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import app.gift4.BaseChatroomActivity;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;

import app.util.ScreenUtils;
import app.util.ChargeNavigator;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.AppSwitch;
import app.chatroom.adapter.ShakeActiveBannerAdapter;

import app.live.ui.LiveAlertDialog;

import listener.EventBusUser;
import listener.ChatroomLifecycleListener;
import chat.ChatHostListener;

import chatroom.dialog.SpriteAttributesDialog;
import chatroom.dialog.SpritePropExchangeView;

import app.gift2.GiftDialogListener;
import app.base.CommonData;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.chatroom.viewmodel.RoomViewModel;
import dalnelin.DalneLinImpl;

@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity implements GiftThread.c, EventBusUser, ChatHostListener, Observer, ChatroomLifecycleListener, GiftDialogListener, RoomMessageHandler.RoomEventListener {
    public boolean isPk;
    public boolean isWhisper;
    public NetworkChangeReceiver mConnReceiver;
    // 覆盖屏幕的全屏层
    public FrameLayout mFlFullScreenContent;
    @BindView(R.id.fl_one_yuan_draw)
    public FrameLayout mFlOneYuanDraw;
    /**
     * 免费礼物
     */
    public NumberCircleProgressBar mFreeGiftProgressBar;
    public FreeGiftRunnable mFreeGiftRunnable;
    // 礼物面板
    public GiftPanel mGiftPanel;
    public int mHostId;
    @BindView(R.id.host_offline_view)
    public HostOfflineView mHostOfflineView;
    @BindView(R.id.indicator_activities)
    public PagerIndicator mIndicatorActivities;
    @BindView(R.id.input_view)
    public LiveInputView mInputView;
    /**
     * 私信面板
     */
    @BindView(R.id.ll_private)
    public LinearLayout mLlPrivate;
    public ShakeActiveBannerAdapter mLoopingAdapter;
    public String mMixUrl; // RTC stream
    /**
     * 一元抽奖倒计时剩余秒数
     */
    public long mOneYuanPackageCountdownSeconds;
    /**
     * 一元抽奖状态
     */
    public int mOneYuanPackageStatus;
    @BindView(R.id.pager_activities)
    public LoopingViewPager mPagerActivities;
    // PK锁定剩余秒数
    public long mPkLockRemainTimeSeconds;
    public PkLockTimer mPkLockTimer;
    @BindView(R.id.view_pkProgressBar)
    public LivePkView mPkView;
    public String mPlayUrl;
    public DateChangedReceiver mReceiver;
    public RoomDataHolder mRoomData;
    public RoomMessageHandler mRoomRecvMsg;
    public RoomViewModel mRoomViewModel;
    public SpriteAttributesDialog mSetSpriteAttributesDialog;
    public SpritePropExchangeView mSpritePropExchangePanel; // 道具兑换面板
    public TextView mTvFastGiftGold;
    public IjkVideoView mVideoView;
    @BindView(R.id.ll_private_webview)
    public LollipopFixedWebView mWebViewPrivate;
    public boolean privateWebReady;
    /**
     * 显示一元抽奖成功弹窗状态：true:显示
     */
    public boolean showOneYuanSuccessDialog;
    // 礼物连接
    public Vector<GiftThread> mGiftPlayStack = new Vector<>();
    public boolean hasExitRoom = false;
    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();
    public Handler mHandler = new Handler();
    // 两次退出计时
    public long exitTimeStamp = 0L;
    public boolean isUserActionBarShow = false;

    /**
     * 监听日期变化的广播接收者
     */
    public class DateChangedReceiver extends BroadcastReceiver {
        public DateChangedReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                // On a date change, the balance and package status are requested again, since
                // daily state may have reset.
                reqBalanceAndPackageStatus(true);
            }
        }
    }

    /**
     * 显示一元抽奖成功弹窗
     */
    private void showOneYuanSuccessDialog() {
        OneYuanSuccessDialogFragment fragment = OneYuanSuccessDialogFragment.newInstance(mRoomId);
        fragment.show(getSupportFragmentManager(), null);
        showOneYuanSuccessDialog = false; // 处理完成后,重置标记
    }

    private void showPkLockDialogFragment() {
        PkLockDialogFragment fragment = PkLockDialogFragment.newInstance(mPkLockRemainTimeSeconds);
        fragment.setOnRescueListener(() -> sendPkRescueGift());
        fragment.show(getSupportFragmentManager(), PkLockDialogFragment.class.getSimpleName());
    }

    private void showPriNotice() {
        Logger2.debug("show private roomData private notice: " + mRoomData.privateNotice + ", " + privateWebReady);
        // The notice is shown once. It is cleared afterwards, and it waits until the private web
        // view reports ready.
        if (!TextUtils.isEmpty(mRoomData.privateNotice) && privateWebReady) {
            mRoomRecvMsg.showPrivateNotice(mRoomData.privateNotice, mRoomData.hostName, mRoomData.hostInfo, getUid(),
                    getUid() > 0 ? getCurrentUser().getNickName() : getString(R.string.imi_room_chat_self));
            // Clearing the notice stops repeated calls from showing it again.
            mRoomData.privateNotice = "";
            reqQueryLootStorage();
        }
    }

    private void showPrivateLayout() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlPrivate, "translationY",
                ScreenUtils.getScreenHeight(mContext), 0.0F);
        animator.setDuration(200L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLlPrivate.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
        // This tells the chat page to switch to the private panel, keeping the page in step with
        // the native layout.
        mWebViewPrivate.loadUrl("javascript:togglePrivateOrPublicPanel(true)");
    }

    private void showPropExchangePanel() {
        initSpritePropExchangePanel();
        if (mSpritePropExchangePanel != null) {
            hidePanels(false);
            mSpritePropExchangePanel.show();
        }
    }

    private void showReEnterRoomDialog(String roomId, String fromType, String extraInfo) {
        HashMap<String, Object> map = RequestParams.buildUIdZUserParams(getUid(), roomId);
        RtHttp.getInstance()
                .setObservable(MiscApi.postG02(map, 1005).a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String message = "\u662f\u5426\u8fdb\u5165" + jsonObject.optString("userNickname") + "\u7684\u623f\u95f4";
                        new LiveAlertDialog.Builder(mContext).setMessage((CharSequence) message)
                                .setPositiveButton(R.string.imi_common_button_ok, (dialog, which) -> reEnterRoom(roomId, fromType, extraInfo))
                                .setNegativeButton(R.string.imi_common_button_cancel, null).create().show();
                    }
                });
    }

    private void showRebateDialog(String content) {
        String simpleName = RechargeRebateDialogFragment.class.getSimpleName();
        // Any rebate dialog already shown under the same tag is dismissed first, so only one is on
        // screen at a time.
        n1.b dialog = (n1.b) getSupportFragmentManager().a(simpleName);
        if (dialog != null) {
            dialog.dismiss();
        }
        RechargeRebateDialogFragment.newInstance(content).show(getSupportFragmentManager(), simpleName);
    }

    private void showSendFastGiftDialog() {
        Drawable applauseDrawable = e0.b.c(mContext, R.drawable.gift_applause);
        Drawable goldDrawable = e0.b.c(mContext, R.drawable.ivp_common_gold_fast_gift);
        int iconSize = ScreenUtils.dp2px(mContext, 24.0F);
        SpanUtils utils = new SpanUtils()
                .append((CharSequence) "\u70b9\u51fb\u793c\u7269\u6309\u94ae\u5373\u523b\u7ed9\u4e3b\u64ad\u9001\u51fa\u793c\u7269\uff0c\u672c\u6b21\u9001\u51fa")
                .appendImage(applauseDrawable, iconSize, iconSize).append((CharSequence) "x1\uff0c\u82b1\u8d3980").appendImage(goldDrawable, iconSize, iconSize);
        new LiveAlertDialog.Builder(mContext).setMessage(utils.create()).setPositiveButton(R.string.present, (dialog, which) -> sendFastGift())
                .setNegativeButton(R.string.imi_common_button_cancel, null).setMessageGravity(Gravity.START).create().show();
    }

    private void showSetSpriteAttributesDialog() {
        if (!mRoomData.spriteAttributesSet) {
            // A new dialog is made only when none is currently showing, so repeated triggers do
            // not stack dialogs.
            if (mSetSpriteAttributesDialog == null || !mSetSpriteAttributesDialog.isShowing()) {
                mSetSpriteAttributesDialog = new SpriteAttributesDialog(this, mRoomId);
                mSetSpriteAttributesDialog.show();
            }
        }
    }

    private void showTakeWeekCardDialog(int weekCardType) {
        WeekCardDialogFragment.newInstance(1, weekCardType).show(getSupportFragmentManager(), null);
    }

    private void showUserActionBar() {
        toggleVideoRightBar(true);
        isUserActionBarShow = true;
    }

    private void showWelcomeNewUserAds() {
        Logger2.debug("RoomLayoutInitActivity", "======>showWelcomeNewUserAds");
        WebView webView = mRoomData.privateWebView;
        if (webView == null) {
            return;
        }
        // Posted to the web view's thread. The field is read again inside, because it may have
        // become null between posting and running.
        webView.post(() -> {
            WebView privateWebView = mRoomData.privateWebView;
            if (privateWebView != null) {
                privateWebView.loadUrl("javascript:toggleUserWelcome(true)");
            }
            EventBusUser listener = mRoomData.privateMessageListener;
            if (listener != null) {
                listener.onNewPrivateMessageReceived();
            }
        });
    }

    private void startFreeGiftFitchProcess() {
        mFreeGiftRunnable = new FreeGiftRunnable(this);
        // The first free-gift fetch runs 9 seconds after this call. The runnable is kept so it can
        // be removed later.
        mFreeGiftProgressBar.postDelayed(mFreeGiftRunnable, 9000L);
    }

    private void startLive() {
        if (isPk) {
            mPkView.onLiveStart();
        }
        // The offline overlay is hidden 500 ms later and null-checked, because the view may be
        // gone by then.
        mHandler.postDelayed(() -> {
            if (mHostOfflineView != null) {
                mHostOfflineView.hide();
            }
        }, 500L);
    }

    private void startLiveRankActivity(int rankIndex) {
        if (mEnterRoomData != null) {
            LiveRankActivity.start(mContext, rankIndex, mHostId, mRoomId, mEnterRoomData.getDeamonType());
        }
    }

    private void startNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mConnReceiver = new NetworkChangeReceiver();
        registerReceiver(mConnReceiver, filter);
    }

    private void startPkLockTimer() {
        // With less than one second left, no timer is made, and any existing timer is kept.
        if (mPkLockRemainTimeSeconds < 1L) {
            return;
        }
        // Any previous timer is stopped before it is replaced, so two timers never decrement the
        // remaining seconds at once.
        if (mPkLockTimer != null) {
            mPkLockTimer.stopTimer();
            mPkLockTimer = null;
        }
        mPkLockTimer = new PkLockTimer(getLifecycle(), mPkLockRemainTimeSeconds);
        // Each tick decrements the shared counter, so a dialog opened later starts from the
        // current remaining time.
        mPkLockTimer.setOnTickListener(() -> mPkLockRemainTimeSeconds -= 1L);
    }

    // 连麦时播放混流地址，混流地址为空时使用播放地址加 _rtc 后缀
    private void startVideo(boolean useMixUrl) {
        String url;
        if (useMixUrl) {
            url = mMixUrl;
            if (url == null || url.isEmpty()) {
                url = mPlayUrl + "_rtc";
            }
            Logger2.debug(String.format("==> startVideo: mixUrl = %s", url));
        } else {
            url = mPlayUrl;
            Logger2.debug(String.format("==> startVideo: playUrl = %s", url));
        }
        // The view is initialised even when no playable URL exists.
        initVideoView();
        // URLs of 4 characters or fewer, including the empty string set on exit, are treated as
        // having no stream. A null mPlayUrl on the non-mix path would throw here.
        if (url.length() > 4) {
            mVideoView.setVideoUrl(url);
            mVideoView.start();
        }
    }

    private void stopNetworkStateReceiver() {
        if (mConnReceiver != null) {
            // The field is nulled after unregistering, so a second stop is a no-op instead of an
            // unregister error.
            unregisterReceiver(mConnReceiver);
            mConnReceiver = null;
        }
    }

    private void talk(RoomAudienceInfo info) {
        isWhisper = false;
        // A public talk closes the private panel, and a whisper opens it, keeping isWhisper
        // consistent with what is visible.
        if (mLlPrivate.getVisibility() == View.VISIBLE) {
            hidePrivateLayout();
        }
        mInputView.talkTo(info);
    }

    private void toggleVideoRightBar(boolean show) {
        // The right bar belongs to the PK view, so toggling has no effect while that view is
        // hidden.
        if (mPkView.getVisibility() == View.VISIBLE) {
            mPkView.toggleRightBar(show);
        }
    }

    private void unregisterDataChangeReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            // The field is nulled after unregistering, so repeated calls do not unregister twice.
            mReceiver = null;
        }
    }

    private void updateActivities() {
        mLoopingAdapter.setItemList(mActiveList);
        mPagerActivities.m();
        mIndicatorActivities.setViewPager(mPagerActivities);
    }

    private void updateFastGiftGold() {
        if (mTvFastGiftGold != null) {
            mTvFastGiftGold.setText(String.valueOf(mRoomData.gold));
        }
    }

    private void updateGiftGoldBean() {
        updateGiftPanelBalance();
        updateFastGiftGold();
    }

    private void updateGiftPanelBalance() {
        // The balance is updated only after the panel's views exist. Before that, the call is
        // skipped.
        if (mGiftPanel != null && mGiftPanel.getTvMyGoldBeanNum() != null) {
            mGiftPanel.setBalance(mRoomData.bean, mRoomData.gold);
        }
    }

    private void updateGiftSelectNum(int num) {
        mGiftPanel.setCurrentSelectedNum("" + num);
    }

    private void updateRechargeEntries(int entryType, boolean canAddOneYuan) {
        // Entry type 1 shows the new-user welfare entry and listens for date changes. Any other
        // type drops the listener and uses the one-yuan draw flow.
        if (entryType == 1) {
            Logger2.debug("recharge entry: ShowNewUserWelfare");
            registerDataChangeReceiver();
            addRechargeItem(4);
        } else {
            unregisterDataChangeReceiver();
            if (mOneYuanPackageCountdownSeconds > 0L) {
                mRoomViewModel.startCountDown(mOneYuanPackageCountdownSeconds);
                // The draw dialog pops by itself only the first time, 10 seconds later. After the
                // pref is set, only the entry is shown.
                if (PrefsStore.getInstance().getBoolean("one_draw_pop")) {
                    mFlOneYuanDraw.setVisibility(View.VISIBLE);
                } else {
                    // 首次延时弹出一元抽奖弹窗
                    mHandler.postDelayed(() -> {
                        showOneYuanDrawDialog();
                        PrefsStore.getInstance().put("one_draw_pop", Boolean.valueOf(true));
                    }, 10000L);
                }
            } else {
                mFlOneYuanDraw.setVisibility(View.GONE);
            }
            // The one-yuan recharge item is added only when the status is 0, the countdown is
            // finished, and the caller allows it. Otherwise it is removed.
            if (mOneYuanPackageStatus == 0 && mOneYuanPackageCountdownSeconds == 0L && canAddOneYuan) {
                Logger2.debug("updateRechargeEntries: add oneYuan");
                addRechargeItem(3);
            } else {
                removeRechargeItem(3);
            }
        }
    }

    // 处理聊天网页传来的点击指令
    private void webViewClicked(String url) {
        // Posted to the main handler because the JavaScript interface may call in from another
        // thread, and the views touched below must only be changed on the UI thread.
        mHandler.post(() -> {
            Logger2.debug("RoomLayoutInitActivity", url);
            // Prefixes are checked in order and at most one branch runs; an unmatched URL is only
            // logged.
            if (url.startsWith("quavevo_seed:")) {
                // Everything after the 12-character "quavevo_seed:" prefix is split on '|': field 0
                // is the display name, field 1 the numeric user id. Fewer than two fields throws,
                // and so does a non-numeric id.
                String[] values = url.substring(12).split("\\|");
                Logger2.debug("RoomLayoutInitActivity", "value0:" + values[0]);
                Logger2.debug("RoomLayoutInitActivity", "value1:" + values[1]);
                int userId = Integer.parseInt(values[1]);
                if (userId > 0) {
                    // Tapping one's own name opens nothing, and non-positive ids are ignored as
                    // well.
                    if (userId != mRoomData.uid) {
                        mRoomData.selectedUser.setId(userId);
                        mRoomData.selectedUser.setName(values[0]);
                        if (mRoomData.selectedUser.getId() > 0) {
                            int selectedId = mRoomData.selectedUser.getId();
                            // A third field makes the user dialog open with its extra flag set;
                            // its content is not read.
                            boolean hasExtra = values.length > 2;
                            showUserDialogFragment(selectedId, selectedId == mHostId, hasExtra);
                        }
                    }
                }
            } else if (url.startsWith("quavevo_charge:")) {
                // A uid of zero or below means no user is signed in, so a login prompt is shown
                // instead of opening recharge.
                if (mRoomData.uid <= 0) {
                    showLiveLoginPromptDlg(2333);
                    return;
                }
                ChargeNavigator.startRecharge(mRoomId);
            } else if (url.startsWith("quavevo_login:")) {
                doLogin(2333);
            } else if (url.startsWith("quavevo_sendMsg:")) {
                // 15 is the length of "quavevo_sendMsg:"; the rest of the URL is sent as a public
                // message, so the whisper flag is cleared first.
                String message = url.substring(15);
                isWhisper = false;
                if (allowSendMessage(message)) {
                    qv_sendMsg(message, 0);
                }
            } else if (url.startsWith("quavevo_storage_receive:")) {
                reqGetLootStorage();
            }
        });
    }

    private void whisper(RoomAudienceInfo info) {
        isWhisper = true;
        if (mLlPrivate.getVisibility() != View.VISIBLE) {
            showPrivateLayout();
        }
        mInputView.whisperTo(info);
    }

    public void addEnterCarView(EnterCarView view) {
        // -2 is WRAP_CONTENT. 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, so the car view is centred
        // at the bottom of the full-screen layer.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 81);
        mFlFullScreenContent.addView(view, params);
    }

    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility"})
    public void addJs(ChatWebView webView) {
        // The page calls native code through the "android" object. The web view is stored so
        // messages can be pushed back to it.
        webView.addJavascriptInterface(new JsInterface(), "android");
        mRoomData.contentView = webView;
    }

    public void dismissMissionDialog() {
        n1.b dialog = (n1.b) getSupportFragmentManager().a(RoomMissionDialog.class.getSimpleName());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The action check limits this to key-down, so each back press counts once rather than
        // twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
            // Back first closes any open panel. Only when none was open does the two-press exit
            // logic run.
            if (hidePanels(true)) {
                return true;
            } else if (System.currentTimeMillis() - exitTimeStamp > 2000) {
                showToast(getString(R.string.imi_toast_exit_room));
                exitTimeStamp = System.currentTimeMillis();
                return true;
            } else {
                // This exit path falls through to the superclass dispatch after finishing.
                doChatroomExit(false);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void doChatroomExit(boolean isRoomDestroy) {
        Logger2.debug("RoomLayoutInitActivity", "==> doChatroomExit()");
        // The queued and playing gifts are cleared before the room data is reset, so no further
        // gift animation runs on reset state.
        mRoomRecvMsg.giftPlayStack.clear();
        if (mRoomRecvMsg.currentGiftThread != null) {
            mRoomRecvMsg.currentGiftThread.stop();
        }
        // The stream URLs are emptied, so a later startVideo() would find a string shorter than 5
        // characters and skip playback.
        mPlayUrl = "";
        mMixUrl = "";
        mRoomData.reset();
        CommonData.pendingGifts = null;
        cancelWebSocket();
        finish();
        hasExitRoom = true;
        // The main page is opened only for a user-initiated exit, and only under the shown switch
        // conditions.
        if (AppSwitch.isNotChannel1149() && !isRoomDestroy && !AppSwitch.isEnabled()) {
            DalneLinImpl.getInstance().openMainPage(this);//返回主页
        }
    }

    @Override
    public void flyTextshowCharge(String message) {
        showBalancePromtDlg(message);
    }

    @Override
    public void flyTextupdateGiftGoldBean(Long amount) {
        updateGiftGoldBean(amount);
    }

    @Override
    public Vector<GiftThread> getGiftPlayStack() {
        return mGiftPlayStack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_chatroom_windows;
    }

    public RoomDataHolder getRoomData() {
        return mRoomData;
    }

    public void getSkillWsfStatus() {
        RtHttp.getInstance()
                .setObservable(MiscApi.postG02(RequestParams.buildUserIdOnlyParams(), 2357).a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Welcome is enabled only when wsfIsOpen is exactly 1. A missing field
                        // reads as 0, which means disabled.
                        mRoomData.hasWelcome = jsonObject.optInt("wsfIsOpen") == 1;
                        Logger2.debug("RoomLayoutInitActivity", "getSkillWsfStatus, mRoomData.wsfIsOpen == " + mRoomData.hasWelcome);
                    }
                });
    }
}
