package com.welvidor.natives.ivp.chatroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LivePkDetailDialogFragment;
import com.welvidor.natives.ivp.chatroom.util.FirstRechargeTadaAnim;
import com.welvidor.natives.ivp.chatroom.util.GiftTadaAnim;
import com.welvidor.natives.ivp.chatroom.util.RedEnvelopeUtil;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.common.widget.OldChatWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.trello.rxlifecycle3.android.ActivityEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import api.client.GameApi;
import app.request.RequestParams;
import app.request.RequestParams2;

import app.base.CommonData;
import app.chatroom.adapter.FastFansRankAdapter;
import app.gift2.GiftDialogListener;
import app.gift3.Analytics;
import app.gift4.BaseChatroomActivity;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;
import app.gift5.GiftSelectionUtil;
import app.http.RtHttp;
import app.live.ui.BindMobileDialog;
import app.observer.ErrorHandlingObserver;
import app.roomutil.ShutupManager;
import app.roomutil.UserStore;
import app.util.Logger2;
import app.util.Logger3;
import app.util.ScreenUtils;
import app.util.SensitiveWordFilter;
import app.util.SystemUtils;
import chatroom.dialog.PrivateGiftWindow;
import dalnelin.BitmapHelper;
import adapter.BaseListAdapter;
import chathost.ChatHostListener;
import listener.ChatroomLifecycleListener;
import listener.EventBusUser;
import org.libsdl.app.GiftThread;

/**
 * 直播间
 */
@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity
        implements GiftThread.c, EventBusUser,
        ChatHostListener, Observer, ChatroomLifecycleListener, GiftDialogListener, RoomMessageHandler.RoomEventListener {

    public int mUid;
    public String mMixUrl;
    public boolean isPk;
    public String mPairRoomId;
    @BindView(R2.id.pkView)
    public LivePkView mPkView;
    public int mOneYuanPackageStatus;
    /**
     * 一元礼包倒计时结束秒数
     */
    public long mOneYuanPackageCountdownSeconds;
    @BindView(R2.id.giftTrackView2)
    public LiveGiftTrackView giftTrackView;
    public IjkVideoView mVideoView;
    @BindView(R2.id.layout_container)
    public FrameLayout layoutContainer;
    @BindView(R2.id.background)
    public View backgroundView;
    @BindView(R2.id.fl_chat_container)
    public FrameLayout mFlChatContainer;
    @BindView(R2.id.gift_receipt_animation_relative)
    public LiveGiftView mLiveGiftView;

    public int mHostId;
    public String mHostAvatar;
    public String mHostNick;


    public boolean isWhisper;
    @BindView(R2.id.btn_scroll)
    public Button mBtnScroll;
    @BindView(R2.id.tabGift)
    public ImageView mTabGift;

    public boolean hasExitRoom = false;
    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();
    public PrivateGiftWindow mPrivateGiftPopupWindow;
    public FrameLayout mRlPrivateGiftView;
    public ChatWebView mPublicChatWebView;
    @BindView(R2.id.richText_private)
    public LollipopFixedWebView mWebViewPrivate;
    @BindView(R2.id.recycler_fans)
    public RecyclerView mRecyclerFans;
    public GiftPanel mGiftPanel;

    @BindView(R2.id.input_view)
    public LiveInputView mInputView;
    @BindView(R2.id.ivTaskPoint)
    public ImageView mIvTaskPoint;
    @BindView(R2.id.iv_use_first_recharge)
    public ImageView mIvFirstRecharge;
    public NumberCircleProgressBar mFreeGiftProgressBar;
    public Handler mHandler = new Handler();
    public BindMobileDialog mBindMobileHintDialog;
    public String[] mGlobalSpeakerInfos; //全服广播消息
    public RoomAudienceInfo mWhisperUserInfo;
    public boolean chatConnected = false;
    public boolean getGameInfo;
    public boolean isChangeHost;
    public FreeGiftFetchRunnable mFreeGiftRunnable;
    public AnnualTicketProgressRunnable mAnnualRunnable;

    /**
     * 免费礼物非第一次显示
     */
    public FreeGiftDelayRunnable freeGiftDelayRunnable = new FreeGiftDelayRunnable(this);


    public RoomMessageHandler mRoomRecvMsg;

    public DateChangedReceiver mReceiver;
    public RoomDataHolder mRoomData;
    public List<String> mExclusiveGiftList;

    public long mEnterRoomMills;
    @BindView(R2.id.mask)
    public HostOfflineView mHostOfflineView;
    public int mStatusHeight;
    public FrameLayout mFlFullScreenContent;

    public FirstRechargeTadaAnim mFirstRechargeTadaAnim;

    /**
     * 初始化视频
     */
    private void initVideoView() {
        // The old player is reset before the view is reused or created. The view is added to
        // layoutContainer only the first time, while it is still null.
        resetMediaPlayer();
        if (mVideoView == null) {
            mVideoView = new IjkVideoView(mContext);
            layoutContainer.addView(mVideoView);
        }
        // The mask and background stay up until the first frame renders, so the user never sees an
        // empty surface.
        mVideoView.setRenderingStartListener(() -> {
            Logger2.debug("onGetFirstFrame");
            startLive();
            backgroundView.setVisibility(View.GONE);
            hideMask();
        });

    }

    private void initViews() {
        mStatusHeight = ScreenUtils.getStatusBarHeight(mContext);
        mRoomData.audienceInfo = new RoomAudienceInfo();
        mRoomData.audienceInfo.setId(0);
        mRoomData.audienceInfo.setName(getString(R.string.imi_const_allpeople));
        mRoomData.marqueeText = findViewById(R.id.tv_marquee);
        mFlFullScreenContent = findViewById(R.id.rl_content);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.gravity = Gravity.BOTTOM;
        wmParams.flags = wmParams.flags
                | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.format = PixelFormat.TRANSLUCENT;
        // TYPE_SYSTEM_ALERT needs the overlay permission on the Android versions that allow it at
        // all.
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.token = null;

        mHostOfflineView.bind(mRoomData, RoomLayoutInitActivity.this::reEnterRoom);
        initLastRoomFromBroadcast();
        giftTrackView.setGiftTrackViewAction(() -> {
            if (null != giftTrackView) {
                giftTrackView.setVisibility(View.GONE);
            }
        });
        new GiftTadaAnim(getLifecycle(), mTabGift);
        getLifecycle().addObserver(mLiveGiftView);
        initActivities();

    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebViews() {

        // Devices below API 24 from these vendors get OldChatWebView instead of ChatWebView. In
        // that branch mPublicChatWebView stays null, so code that uses it must null-check.
        boolean isOldWebView = Build.VERSION.SDK_INT < 24 && SystemUtils.isOppoOrVivo();
        if(isOldWebView){
            Logger3.log("Using old WebView");
            OldChatWebView oldChatWebView = new OldChatWebView(mContext);
            // Index 0 places the chat WebView beneath the other children of the chat container,
            // such as the scroll button.
            mFlChatContainer.addView(oldChatWebView, 0);
            oldChatWebView.setController(mBtnScroll);
            oldChatWebView.getSettings().setJavaScriptEnabled(true);
            oldChatWebView.getSettings().setDefaultTextEncodingName("utf-8");
            oldChatWebView.setVerticalScrollBarEnabled(false);
            oldChatWebView.setBackgroundColor(0);
            addJs(oldChatWebView, 0);
            oldChatWebView.loadUrl("file:///android_asset/quavevo/live_chat.html");
            oldChatWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            oldChatWebView.setFocusable(false);
            oldChatWebView.setOnTouchListener(onHideGiftTouchListener);
        } else{
            Logger3.log("Using ChatWebView");
            // Built on the application context rather than the activity.
            mPublicChatWebView = new ChatWebView(mContext.getApplicationContext());
            mFlChatContainer.addView(mPublicChatWebView, 0);
            mPublicChatWebView.setController(mBtnScroll);
            mPublicChatWebView.getSettings().setJavaScriptEnabled(true);
            mPublicChatWebView.getSettings().setDefaultTextEncodingName("utf-8");
            mPublicChatWebView.hideScrollBars();
            mPublicChatWebView.setBackgroundColor(0);
            addJs(mPublicChatWebView);
            mPublicChatWebView.loadUrl("file:///android_asset/quavevo/live_chat.html");
            // Software layer, together with the transparent background, for rendering over the
            // video.
            mPublicChatWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mPublicChatWebView.setFocusable(false);
            mPublicChatWebView.setOnTouchListener(onHideGiftTouchListener);
        }
        mWebViewPrivate.setBackgroundColor(0x00000000);
        mWebViewPrivate.getSettings().setJavaScriptEnabled(true);
        mWebViewPrivate.getSettings().setDefaultTextEncodingName("utf-8");
        mWebViewPrivate.loadUrl("file:///android_asset/quavevo/live_chat.html");
        mWebViewPrivate.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // addJs is called with 0 for the public chat and 1 for the private chat. The ChatWebView
        // branch calls the overload without an index.
        addJs(mWebViewPrivate, 1);
    }


    /**
     * 本地测试消息
     *
     * @param msg 测试消息
     */
    private void handleMockMessage(String msg) {
        mRoomRecvMsg.onRoomMessage(msg);
    }

    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener onHideGiftTouchListener = (v, event) -> {
        if (mGiftPanel != null) {
            if (mGiftPanel.getShow()) {
                mGiftPanel.hidePanel();
                return true;
            }
        }
        return false;
    };

    /**
     * 修改身价显示
     *
     * @param amount 新增身价值
     */
    private void modifyGiftGoldBean(int amount) {
        // The amount is added to the balance, and a negative amount lowers it.
        mRoomData.amount += amount;
        updateGiftGoldBean();
    }

    private void onBtnTextChangeOfGift(String text) {
        mGiftPanel.setBtnSendText(text);
    }

    private void onClickBroadcastView() {
        // Index 2 holds the link type and index 3 the target. The array must have at least four
        // entries, or this check throws.
        if (mGlobalSpeakerInfos != null && (!mGlobalSpeakerInfos[2].isEmpty()) && (!mGlobalSpeakerInfos[3].isEmpty())) {
            switch (mGlobalSpeakerInfos[2]) {
                case "0"://基本的网页链接
                    Intent intent_gif = new Intent(mContext, IvpWebViewActivity.class);
                    intent_gif.putExtra("actUrl", mGlobalSpeakerInfos[3]);
                    intent_gif.putExtra("roomId", mRoomData.roomId);
                    startActivity(intent_gif);
                    break;
                case "1"://房间链接
                    // A room link pointing to the current host is ignored, so the user is not
                    // asked to re-enter the room they are already in.
                    if (!mGlobalSpeakerInfos[3].equals(mRoomData.hostId + "")) {
                        showReEnterRoomDialog(mGlobalSpeakerInfos[3], String.valueOf(mEnterRoomData.getHostId()), mEnterRoomData.getHostAvatar());
                    }
                    break;
            }
        }
    }

    private void onClickLove(int loveState, String playId, String playerName) {
        if (loveState == 1) {
            showLoveRenewDialogFragment(playId, playerName);
        } else {
            showLoveDialogFragment(mHostAvatar, mHostNick, playId, mHostId, false, "");

        }
    }

    private void onClickMission() {
        mIvTaskPoint.setVisibility(View.GONE);
        showMissionDialogFragment();
        Analytics.reportMissionClick(mContext);
    }

    private void onClickWhisper(boolean isWhisper) {
        // Whisper needs rich level 8 or more, or VIP level 2 or more.
        if (getUser_2().getRichLevel() < 8 && UserStore.getVip2() < 2) {
            showToast(R.string.imi_const_tip_whisper_limited);
            return;
        }

        mInputView.switchToWhisper(mWhisperUserInfo, isWhisper);
    }

    private void onGetFastFansList(List<FastFansListResponse.RankListBean> rankListBeans) {
        mRecyclerFans.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseListAdapter adapter = new FastFansRankAdapter(new ArrayList<>());
        mRecyclerFans.setAdapter(adapter);
        // A new adapter is created on each call, so repeated responses replace the list instead of
        // appending to it.
        adapter.addAll(rankListBeans);
        adapter.setOnItemClickListener((view, position) -> {
            startLiveRankActivity(0);
        });
    }

    private void onGetFirstRechargeImg(String imgUrl) {
        BitmapHelper.loadImage(mContext, mIvFirstRecharge, imgUrl);
        // The attention animation plays only for users who have never recharged.
        if (!UserStore.hasRecharged()) {
            mFirstRechargeTadaAnim = new FirstRechargeTadaAnim(getLifecycle(), mIvFirstRecharge);
        }
    }

    private void onGetPkRankInfo(final PkInfoResponse pkInfo) {

        // Sets the PK fields first, because startVideo(true) may read mMixUrl.
        isPk = true;
        mPairRoomId = pkInfo.getOtherId();
        pkInfo.setAvatar(mHostAvatar);
        pkInfo.setNick(mHostNick);
        mMixUrl = pkInfo.getMixUrl();
        startVideo(true);
        getLifecycle().addObserver(mPkView);
        mPkView.bindInfo(pkInfo, mHostId, mHostNick);
        mPkView.setOnPkViewDetailListener(new LivePkView.PkViewDetailListener() {
            @Override
            public void onPkInfoClick() {
                // Tapping the PK info moves to the opponent's room, passing the current room as
                // the second argument.
                reEnterRoom(mPairRoomId, mRoomId, mHostAvatar);
            }

            @Override
            public void onWinningStreakClick() {
                LivePkDetailDialogFragment.newInstance(pkInfo).show(getSupportFragmentManager(), null);
            }
        });


    }

    private void onGiftLogin() {
        // The panel cannot be built until both gift tables have loaded. The first call creates the
        // panel and selects a default gift, and later calls only rebind it to the room.
        if (CommonData.giftData == null || CommonData.giftTypeData == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (null == mGiftPanel) {
            initGiftPanel();
            refreshGodWealth();
            GiftSelectionUtil.selectDefaultGift();
        } else {
            mGiftPanel.getGiftView().bindRoom(mRoomData, getSupportFragmentManager(), this, mExclusiveGiftList);
        }
    }

    /**
     * 礼物数据更新
     */
    private void onGiftStoreUpdate(Message msg) {
        if (null != mGiftPanel) {
            mGiftPanel.getGiftView().updateGiftStore(msg);
        }
    }

    /**
     * 释放资源
     */
    private void onRelease() {

        Logger2.debug("RoomLayoutInitActivity", "==> onRelease()");

        // Exit is sent only once. hasExitRoom guards against a second exit when the room was
        // already left on another path.
        if (!hasExitRoom) {
            doChatroomExit(false);
        }

        // When switching hosts the player and GiftThread are kept alive for the next room, so they
        // are released only on a real exit.
        if (!isChangeHost) {
            releaseVideoView();
            GiftThread.onRelease();
        }

        mRoomData.marqueeText.release();
        // Passing null removes every pending callback and message on mHandler, so no delayed task
        // fires against released views.
        mHandler.removeCallbacksAndMessages(null);
        mRoomRecvMsg.release();

        // The progress bar is the view these runnables were posted to, so they are removed from
        // it. If the bar was never created, nothing was posted to it.
        if (null != mFreeGiftProgressBar) {
            mFreeGiftProgressBar.removeCallbacks(mFreeGiftRunnable);
            mFreeGiftProgressBar.removeCallbacks(mFastGiftRunnable);
            mFreeGiftProgressBar.removeCallbacks(mAnnualRunnable);
            mFreeGiftProgressBar.removeCallbacks(freeGiftDelayRunnable);
        }

        if (null != giftTrackView) {
            giftTrackView.clearTracks();
        }
        RedEnvelopeUtil.getInstance().destroy();

        // The popup is detached and both references are cleared, so a later release call skips
        // this block.
        if (mPrivateGiftPopupWindow != null) {
            mPrivateGiftPopupWindow.removeFromWindow();
            mPrivateGiftPopupWindow = null;
            mRlPrivateGiftView = null;
        }
    }

    /**
     * Seal 弹框确认点击事件
     */
    private void onSealDialogOkClick() {
        if (mGiftPanel != null) {
            if (mGiftPanel.getShow()) {
                mGiftPanel.hidePanel();
            }
        }
    }

    /**
     * 观众列表操作监听
     *
     * @param resultCode 操作类型
     */
    private void onUserInfoAction(int resultCode) {
        switch (resultCode) {
            case 8001: {
                // The login prompt appears only when the message count is zero or below.
                if (mRoomData.msgCount <= 0) {
                    showLiveLoginPromptDlg(2333);
                }
                break;
            }
            case 8002: {
                // Preselects the audience member currently chosen, with their auth flag, before
                // the panel opens. Nothing happens if the gift panel was never built.
                if (mGiftPanel != null) {
                    mGiftPanel.selectUserWithAuth(mRoomData.audienceInfo.getId(),
                            mRoomData.audienceInfo.getName(), mRoomData.audienceInfo.getIsHasAuthen());
                    mGiftPanel.showPanel();
                }
                break;
            }
            case 8007: {
                setDialogHeight();
                break;
            }
        }
    }

    /**
     * 上报房间停留时间
     */
    private void postUmengStayDuration() {
        // Whole minutes, truncated. For example, 119 999 ms gives 1 and 59 999 ms gives 0.
        int duration = (int) ((System.currentTimeMillis() - mEnterRoomMills) / 1000 / 60);
        Analytics.reportStayDuration(this, duration);
    }


    /**
     * 请求游戏token
     */
    private void queryGameREToken() {

        HashMap<String, String> params = RequestParams2.buildGiftSnParams(2459);
        RtHttp
                .getInstance()
                .setObservable(GameApi.queryGameToken(params, 2391).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryGameTokenResponse>() {
                    @Override
                    public void onNext(QueryGameTokenResponse response) {
                        sendTokenToGameRE(response.getGiftNum());
                    }
                });
    }

    private void qv_sendMsg(String message, int whisperId) {
        // Users without a bound mobile number need VIP level 4 or more to chat. The dialog is
        // created once and reused.
        if (TextUtils.isEmpty(UserStore.getMobileNo2()) && UserStore.getVip2() < 4) {
            if (mBindMobileHintDialog == null) {
                mBindMobileHintDialog = new BindMobileDialog(mContext);
            }
            mBindMobileHintDialog.show();
            return;
        }

        int uid = getUid();

        if (!chatConnected) {
            showToast(getString(R.string.imi_toast_common_connecting_server));
            return;
        }

        // A negative uid marks a visitor who may not chat.
        if (uid < 0) {
            showToast(getString(R.string.imi_const_tip_traveler_nottalk));
            return;
        }

        // Only an exactly empty string is rejected here. Whitespace-only text passes.
        if ("".equals(message)) {
            showToast(getString(R.string.imi_const_tip_talk_msg_notempty));
            return;
        }

        if (ShutupManager.isUserShutupInRoom(mUid, mRoomId)) {
            showToast(getString(R.string.imi_const_tip_nottalk_five_minute));
            return;
        }

        // 人不能跟自己聊天
        if (whisperId == uid) {
            showToast(getString(R.string.imi_const_tip_nottakl_to_yourself));
            return;
        }


        String whisper;
        int channel;
        // Whisper mode uses channel 3 with flag 0. Public chat uses channel 2, with flag 1 only
        // when a target with a positive id is addressed.
        if (isWhisper) {
            whisper = "0";
            channel = 3;
        } else {
            whisper = whisperId > 0 ? "1" : "0";
            channel = 2;
        }
        // Filtering runs after every check, so only messages that will be sent are filtered.
        message = SensitiveWordFilter.filter(mContext, message, "");

        Analytics.onEvent(mContext, "newuser_message");


        // No request is sent once the activity is finishing.
        if (!isFinishing()) {
            Logger2.info("RoomLayoutInitActivity", "==> ivp_rtmp_sendmsg...");
            reqSendMessage(message, whisperId, uid, Integer.parseInt(whisper), channel);
        }
    }


    /**
     * 更新主播的虚拟商品
     */
    private void refreshGodWealth() {
        if (mGiftPanel != null) {
            mGiftPanel.onGodWealthShown();
        }
    }

    private void registerDataChangeReceiver() {
        mReceiver = new DateChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 释放video view
     */
    private void releaseVideoView() {
        // Posted to the UI thread because the view is removed from layoutContainer. The null check
        // and the null assignment make a repeated release a no-op.
        runOnUiThread(() -> {
            if (null != mVideoView) {
                Logger2.debug("player playing, finish now");
                mVideoView.releaseSurfaces();
                layoutContainer.removeView(mVideoView);
                mVideoView = null;
            }
        });
    }

    private void releaseWebView(LollipopFixedWebView webView) {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading stops and JavaScript is turned off before "about:blank" and destroy(), so no
            // page script keeps running against a view being torn down.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 清除礼物队列
     */
    private void removeGiftPlayList() {
        // Clears pending gift animations that have not played yet.
        mRoomRecvMsg.giftPlayStack.removeAllElements();
    }

    private void removeRechargeItem(int type) {
        // The iterator is needed to remove items while looping. Every entry of that type is
        // dropped, and the entries view is refreshed afterwards.
        for (Iterator<ShakeResponse.ShakeActiveBean> iterator = mActiveList.iterator(); iterator.hasNext(); ) {
            ShakeResponse.ShakeActiveBean item = iterator.next();
            if (item.getType() == type) {
                iterator.remove();
            }
        }
        updateActivities();
    }

    /**
     * 请求身价值
     */
    private void reqBalance() {
        reqBalanceAndPackageStatus(false);
    }

    /**
     * 请求身价值和礼包状态
     */
    private void reqBalanceAndPackageStatus(boolean ifUpdatePackageStatus) {


        ImiRequestMap params = RequestParams.buildUserIdMap(getUid());
        RtHttp
                .getInstance()
                .setObservable(GameApi.queryCurrency(params, 2377).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        mRoomData.amount = response.getAmount();
                        // The conch amount is stored in the timestamp field.
                        mRoomData.timestamp = response.getConchAmount();
                        updateGiftGoldBean();

                        // The package status and welfare entries change only when asked for, such
                        // as on a date change. A balance-only refresh leaves them as they are.
                        if (ifUpdatePackageStatus) {
                            int isShowNewUserWelfare = response.getIsShowNewUserWelfare();
                            mOneYuanPackageStatus = response.getOneYuanPackageStatus();
                            mOneYuanPackageCountdownSeconds = response.getOneYPkCountDown();
                            updateRechargeEntries(isShowNewUserWelfare, response.is3DayUser());
                            // getGameInfo ensures the game info is requested at most once per
                            // refresh chain.
                            if (!getGameInfo) {
                                reqGameInfo();
                            }
                        }
                    }
                });
    }

    public class DateChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter registers only
            // ACTION_DATE_CHANGED, because onReceive may be invoked with other intents.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                //实时更新身价值和一元礼包的状态
                reqBalanceAndPackageStatus(true);
            }
        }
    }


}
