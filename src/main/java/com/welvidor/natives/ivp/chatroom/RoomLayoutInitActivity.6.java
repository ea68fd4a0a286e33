package com.welvidor.natives.ivp.chatroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.chatroom.entity.AttentionEvent;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.chatroom.ui.WebViewPanel;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchSuccessEvent;
import com.welvidor.natives.ivp.common.bean.event.FastMessageEvent;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.push.PushViewModel;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.ui.ChatFragmentDialog;
import com.tencent.qcloud.timchat.ui.ContactFragment;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.tencent.tauth.Tencent;
import com.trello.rxlifecycle3.android.ActivityEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.Vector;

import app.gift3.Analytics;
import api.RequestFactory;
import callback.ChatHostListener;
import callback.LuxuryGiftListener;
import app.base.CommonData;
import app.live.ui.BindMobileDialog;
import app.live.ui.ConchExchangeDialog;
import exit.ExitEvent;
import exit.ExitGuard;
import game.GameEventCallback;
import guard.GuardianBuyEvent;
import app.http.RtHttp;
import listener.ChatroomLifecycleListener;
import listener.EventBusUser;
import app.observer.ErrorHandlingObserver;
import chatroom.dialog.EditGiftNumDialog;
import chatroom.dialog.SpritePropExchangeView;
import app.request.RequestParams;
import app.gift4.BaseChatroomActivity;
import app.gift4.ChatEmotion;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;
import statusbar.StatusBarUtils;
import app.roomutil.UserStore;
import app.util.AppConfig;
import app.util.DeviceUtil;
import util.Logger2;
import app.util.Logger3;
import app.util.NullSafeKt;
import app.chatroom.viewmodel.RoomViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libsdl.app.GiftThread;

@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity implements GiftThread.c, ChatroomLifecycleListener, ChatHostListener, Observer, EventBusUser, GameEventCallback, RoomMessageHandler.RoomEventListener {

    private static final int REQUEST_CODE_QQ_SHARE = 10103;
    private static final int REQUEST_CODE_QZONE_SHARE = 10104;

    public String mLastRoomId;
    public String mLastHostAvatar;
    //chat room
    public int mUid;                    // user id
    public String mUserMsg;            // user msg
    public String mBadgeIds;        // user badge ids
    public int mLoveLevel;        // user love level
    public String mHostNick;        // host nickname
    public String mHostAvatar;        // host avatar
    public int mHostId;                // host user id
    public int mHostLevel;         // host anchor level
    public String mNickName;         // user nickname
    public String mPlayUrl;            // play url
    public String mMixUrl;        // pk mix url
    public RoomDataHolder mRoomData;

    @BindView(R2.id.cocos_container)
    public FrameLayout mCocosContainer;

    @BindView(R2.id.rl_video_container)
    public RelativeLayout mRlVideoContainer;

    @BindView(R2.id.ll_bottom)
    public LinearLayout mLlBottom;

    @BindView(5403)
    public LinearLayout mLlPrivate;
    public FrameLayout mRlPrivateGiftView;
    @BindView(4832)
    public FrameLayout mFlOneYuanDraw;
    @BindView(5955)
    public TextView mTvOneYuanDrawTimer;
    // Fragment
    public ConversationFragment mConversationFragment;
    public ContactFragment mContactFragment;
    public EditGiftNumDialog mEditGiftNumDialog;
    // house keep animation/gift list
    public Vector<GiftThread> mGiftPlayStack = new Vector<>();

    // user msg core
    public RoomMessageHandler mRoomRecvMsg;
    public int mGlobalSpeakerPrice = 4000;
    public ChatWebView mPublicChatWebView;
    public RoomViewModel mRoomViewModel;
    public String mLoveName;
    public String mLoveEndTime;
    public int mLoveOpen;
    public int isAdmin;
    public List<String> mExclusiveGiftList;
    public long mRayStoneRemainSeconds;
    public long mOneYuanPackageCountdownSeconds;
    public PushViewModel mPushViewModel;

    public WebViewPanel mRoomWebViewPanel;
    public SpritePropExchangeView mSpritePropExchangePanel;
    @BindView(R2.id.liveHostView)
    public LiveHostView mLiveHostView;
    @BindView(R2.id.input_view)
    public LiveInputView mInputView;
    @BindView(R2.id.spot_view)
    public LiveSpotView mSpotView;
    public BindMobileDialog mBindMobileHintDialog;
    public GiftPanel mGiftPanel;
    /**
     * 记录用户进入房间的时间
     */
    public long mEnterRoomMills;
    public int mEditGiftNumber = 0;
    public ArrayList<AnnualFinishItem> mAnnualFinishRankList;
    public boolean delayShowAnnualFinishDialog;
    public boolean isPk;
    public boolean isUserActionBarShow = false;
    public OneYuanDrawDialogFragment mOneYuanDrawDialogFragment;
    public boolean onPostResume;
    public RoomCommonInfoResponse mCommonInfoResponse;
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener onHideGiftTouchListener =
            (v, event) -> {
                // Consumes the touch only when it actually closed the gift panel. Otherwise the
                // event passes on to the bottom bar's children.
                boolean handleEvent = false;
                if (mGiftPanel != null && mGiftPanel.getShow()) {
                    mGiftPanel.hidePanel();
                    handleEvent = true;
                }
                return handleEvent;
            };

    /**
     * Hides overlays in a fixed priority order: runway gift view, gift panel, sprite exchange
     * panel, web panel, user action bar, games, conversation, chat dialog, contacts, gift-number
     * dialog, private layout, spot view, then keyboard. With exit true it stops after the first
     * one hidden and returns true, so each back press or tap closes one layer. With exit false it
     * keeps going through the earlier checks, but the last five branches still return early (with
     * false). It returns false when nothing was shown, which callers read as "nothing to close".
     */
    public boolean hidePanels(boolean exit) {
        // hide all GiftPanel/WebViewPanel/SpritePropExchangeView/KeyboardView
        if (mRoomData.runwayGiftView != null && mRoomData.runwayGiftView.isRootShowing()) {
            mRoomData.runwayGiftView.dismiss();
            if (exit) return true;
        }
        if (mGiftPanel != null && mGiftPanel.getShow()) {
            mGiftPanel.hidePanel();
            if (exit) return true;
        }
        if (mSpritePropExchangePanel != null && mSpritePropExchangePanel.getShow()) {
            mSpritePropExchangePanel.hideWithAnimation();
            if (exit) return true;
        }

        if (mRoomWebViewPanel != null && mRoomWebViewPanel.getShow()) {
            mRoomWebViewPanel.hidePanel();
            if (exit) return true;
        }
        if (isUserActionBarShow) {
            hideUserActionBar();
            if (exit) return true;
        }
        if (isCCGamePlaying()) {
            stopCCGame();
            if (exit) return true;
        }
        if (isLootGamePlaying()) {
            stopLootGame(false);
            if (exit) return true;
        }
        // The conversation is hidden here only when no contact fragment exists. If the contact
        // fragment exists, the contacts branch below handles it instead.
        if (mConversationFragment != null && mConversationFragment.isVisible() && mContactFragment == null) {
            hideConversation();
            if (exit) return true;
        }
        // 隐藏聊天界面
        if (ChatFragmentDialog.dismissIfShow()) {
            if (exit) return true;
        }
        //通信录
        if (mContactFragment != null && mContactFragment.isVisible()) {
            hideContacts();
            if (exit) return true;
        }
        if (mEditGiftNumDialog != null && mEditGiftNumDialog.isVisible()) {
            hideEditGiftNumDlg();
            // From here on the method returns exit instead of true, so with exit false these
            // branches also end the walk. Any overlay checked after this point is left open in
            // that case.
            return exit;
        }

        if (mLlPrivate.getVisibility() == View.VISIBLE) {
            hidePrivateLayout();
            return exit;
        }

        if (mSpotView != null && mSpotView.getContentView().getVisibility() == View.VISIBLE) {
            mSpotView.slideOut();
            return exit;
        }

        // hide KeyboardView
        if (mInputView.isKeyboardShown()) {
            mInputView.hideKeyboard();
            return exit;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initEvent() {
        super.initEvent();

        // touch video view hide tool
        mRlVideoContainer.setOnTouchListener((v, event) -> {
            // Only a finger-down on the video counts, and never while the loot game runs. The
            // first tap closes one overlay; a tap when nothing is open shows the user action bar.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isLootGamePlaying()) {
                if (!hidePanels(true)) {
                    showUserActionBar();
                }
            }
            // Always consumes the touch, so views underneath the video container never receive it.
            return true;
        });
        mLlBottom.setOnTouchListener(onHideGiftTouchListener);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();

        String action = intent.getAction();
        // Entering through this intent action resets download and app-mode state. It logs out when
        // the mode had to be switched to 1, and also logs out any user whose authenticated flag is
        // 1.
        if (action != null && action.equals("com.welvidor.natives.zcommon.chatroom.live")) {
            CommonData.maxDownloads = 0;
            if (AppConfig.getAppMode() != 1) {
                AppConfig.setAppMode(1);
                CommonData.logout();
            }
            if (getCurrentUser().getIsAuthenticated() == 1) {
                CommonData.logout();
            }
        }
        mLastRoomId = intent.getStringExtra("last_room_id");
        mLastHostAvatar = intent.getStringExtra("last_host_avatar");
        // Both stream URLs are normalized to empty rather than null, so the later equals() checks
        // in onGetEnterRoomData never see null.
        mPlayUrl = NullSafeKt.orEmpty(intent.getStringExtra("play_url"));
        mMixUrl = NullSafeKt.orEmpty(intent.getStringExtra("mix_url"));
        Logger2.debug("initIntent: " + mLastRoomId + ", " + mLastHostAvatar);
    }

    public void initLuxuryGiftView(int type) {
        // Type 0 draws luxury gifts into the cocos container and any other type into the private
        // gift view. The listener reinitializes the view on each play start, choosing the private
        // target when the queue head is a private gift.
        mRoomC2dxUtils.initGiftView(type == 0 ? mCocosContainer : mRlPrivateGiftView, type, new LuxuryGiftListener() {
            @Override
            public void onPlayStart() {
                mRoomData.roomName = "";
                mRoomData.extraInfo = "";

                int type = 0;
                if (mGiftPlayStack != null && !mGiftPlayStack.isEmpty()) {
                    GiftThread giftThread = mGiftPlayStack.firstElement();
                    if (giftThread != null && giftThread.isPrivateGift()) type = 1;
                }
                // Recursive re-init for the next gift. Its type comes from the first queued
                // GiftThread, and defaults to 0 (public) when the queue is empty.
                initLuxuryGiftView(type);
            }

            @Override
            public void onPlayFinished() {
                // gift animation finished
                onGiftPlayOver();
            }

            @Override
            public void onPlayInterrupted() {
                if (mGiftPlayStack != null && !mGiftPlayStack.isEmpty()) {
                    // If interrupted during the CC game, the whole queue is dropped. Otherwise
                    // only the interrupted head is removed before advancing.
                    if (isCCGamePlaying()) mGiftPlayStack.clear();
                    else mGiftPlayStack.remove(0);
                    onGiftPlayOver();
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public void initView() {

        // The view models are created and the PK observer is attached before super.initView(), so
        // video and PK data can start as early as possible.
        mRoomViewModel = r1.y_2.a(this).a(RoomViewModel.class);
        mPushViewModel = r1.y_2.a(this).a(PushViewModel.class);
        mRoomViewModel.getPkInfoLiveData().a(this, this::onGetPkRankInfo);

        displayMaskGif();

        // The mix URL takes priority over the play URL. A non-empty mix URL marks the room as PK
        // and plays the mixed stream.
        if (!TextUtils.isEmpty(mMixUrl)) {
            isPk = true;
            startVideo(true);
        } else if (!TextUtils.isEmpty(mPlayUrl)) {
            startVideo(false);
        }
        super.initView();

        mRoomData = new RoomDataHolder();
        mRoomData.msgCount = getUid();
        addVideoSurface();
        initLuxuryGiftView(0);
        initViews();
        initWebViews();
        initFastGiftView();
        // The local stack is replaced by the message handler's list, so both share one queue.
        // mRoomRecvMsg must already be set by this point, or this throws.
        mGiftPlayStack = mRoomRecvMsg.getGiftPlayStack();
        initFeatures();
        setPrimsgListener();
        initFlyTextUtil();
        initRedEnvelope();
    }

    public boolean isCCGamePlaying() {
        // Mode values 242 and 240 are compared as the gift view reports them. The two game checks
        // rely on the gift view already existing.
        return mRoomC2dxUtils.getGiftView().getCurrentMode() == 242;
    }

    public boolean isLootGamePlaying() {
        return mRoomC2dxUtils.getGiftView().getCurrentMode() == 240;
    }

    public boolean isOnPostResume() {
        return onPostResume;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger3.i("requestCode: " + requestCode + ", resultCode: " + resultCode);

        // For request 2333, an authenticated-flag-1 user is sent out of the room. Any other user
        // gets a refreshed uid and re-enters the same room.
        if (requestCode == 2333 && resultCode == RESULT_OK) {
            if (getCurrentUser().getIsAuthenticated() == 1) {
                doChatroomExit(false);
                showToast(getString(R.string.imi_hall_not_allowed_to_enter));
            } else {
                mRoomData.msgCount = getUid();
                reEnterRoom(mRoomData.roomId);
            }
        } else if (requestCode == 2337 && resultCode == RESULT_OK) {
            if (mBindMobileHintDialog != null) {
                mBindMobileHintDialog.dismiss();
            }
        }

        // QQ and Qzone share results must be forwarded to the Tencent SDK, or its share callbacks
        // never fire.
        if (requestCode == REQUEST_CODE_QQ_SHARE || requestCode == REQUEST_CODE_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }


    }

    @Override
    public void onAnnualFinish(ArrayList<AnnualFinishItem> rankList) {
        mAnnualFinishRankList = rankList;
        // If the activity has not resumed yet, the dialog is deferred with a flag instead of
        // shown. The rank list is kept either way for the later display.
        if (onPostResume) {
            showAnnualFinishDialog(rankList);
        } else {
            delayShowAnnualFinishDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionDialogClick(AttentionEvent event) {
        requestAttention();
        Analytics.onFollowClick(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardianBuyEvent event) {
        // Only a successful purchase of guardian type 2 submits state 0; every other event is
        // ignored.
        if (!event.isSuccess() || event.getGuardianType() != 2) {
            return;
        }

        mRoomViewModel.submitSilverGuardian(mRoomId, 0);
    }

    // query the global speaker price, then switch the input view to global speaker mode
    public void onClickGlobalSpeaker() {
        // The request is bound to DESTROY so a late response cannot touch a destroyed view. On
        // error the input view still switches mode, using the last known price, which starts at
        // 4000.
        RtHttp.getInstance()
                .setObservable(RequestFactory.querySystemBroadcastPrice(RequestParams.buildUserIdOnlyParams(), 2394)
                        .a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<SystemBroadcastPriceResponse>() {
                    @Override
                    public void onNext(SystemBroadcastPriceResponse response) {
                        mGlobalSpeakerPrice = response.getPrice();
                        mInputView.setGlobalSpeakerMode(mGlobalSpeakerPrice);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mInputView.setGlobalSpeakerMode(mGlobalSpeakerPrice);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // release the cached resources
        onRelease();
        // WebViews are released before super.onDestroy(), while the activity still exists.
        releaseWebView(mRoomData.cachedWebView);
        if (mPublicChatWebView != null) {
            mPublicChatWebView.destroy();
        }
        if (ExitGuard.isEnabled()) {
            // The exit event is posted only when the exit guard is enabled.
            rj.c.e().c(new ExitEvent());
        }
        super.onDestroy();
        postUmengStayDuration();
        unregisterDataChangeReceiver();
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);

        releaseVideoView();
        cancelWebSocket();
    }

    @Override
    public void onEditDown(int num) {
        // The gift count is capped. For example, an entry of 5000 is stored as 3344, while 12
        // stays 12.
        mEditGiftNumber = Math.min(num, 3344);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeConch(ExchangeConchEvent event) {
        ConchExchangeDialog conchExchangeDialog = new ConchExchangeDialog();
        conchExchangeDialog.setAmountListener((conchAmount, goldAmount) -> {
            conchExchangeDialog.dismiss();
            ExchangeConchSuccessEvent successEvent = new ExchangeConchSuccessEvent();
            successEvent.setConchAmount(conchAmount);
            rj.c.e().c(successEvent);
        });
        conchExchangeDialog.show(getSupportFragmentManager(), "LianDanConchExchangeDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastMessage(FastMessageEvent event) {
        qv_sendMsg(event.getMessage(), mEnterRoomData.getHostId());
    }

    @Override
    public void onGetEnterRoomData() {
        Logger2.debug("roomId:" + mRoomId);
        // init chat beans

        mUid = mEnterRoomData.getUid();
        EnterRoomData.UserMsgBean userMsgBean = mEnterRoomData.getUserMsg();
        // getUserMsg() is dereferenced without a null check, so enter-room data must always carry
        // a user message.
        mUserMsg = userMsgBean.getMsg();
        mBadgeIds = userMsgBean.getUserBadgeIds();
        mLoveLevel = userMsgBean.getLoveLv();
        mLoveName = userMsgBean.getLoveName();
        mHostNick = mEnterRoomData.getZNickName();
        mHostAvatar = mEnterRoomData.getHostAvatar();
        mHostId = mEnterRoomData.getHostId();
        mHostLevel = mEnterRoomData.getZLevel();
        mRoomId = mEnterRoomData.getRoomId();
        mNickName = mEnterRoomData.getNickName();
        UserStore.updateRichLevel(mEnterRoomData.getRichLevel());
        UserStore.updateVip(mEnterRoomData.getVip());
        mRoomData.hostNick = mHostNick;
        mRoomData.hostId = mHostId;
        mRoomData.retryCount = mHostLevel;
        mRoomData.giftName = mEnterRoomData.getUserSecretKey();
        mRoomData.hostAvatarUrl = mEnterRoomData.getDefaultRedPackageCommand();
        mRoomData.level = mEnterRoomData.getPubChatState();
        isAdmin = mEnterRoomData.getIsAdmin();
        // Muted is true for any non-empty room attribute string, and false for null or empty.
        mRoomData.muted = !TextUtils.isEmpty(mEnterRoomData.getRoomAttr());
        mRoomData.pendingCount = mEnterRoomData.getDeamonType();
        mRoomData.label = mHostAvatar;
        mExclusiveGiftList = mEnterRoomData.getsGiftList();
        Bundle bundle = new Bundle();
        bundle.putLong("amount", mEnterRoomData.getAmount());
        bundle.putString("privNotice", mEnterRoomData.getPrivNotice());
        bundle.putString("roomId", mEnterRoomData.getRoomId());
        bundle.putInt("hostId", mHostId);
        bundle.putString("hostNick", mHostNick);
        mRoomData.init(this, bundle, this);

        String mix = NullSafeKt.orEmpty(mEnterRoomData.getMixUrl());
        String play = NullSafeKt.orEmpty(mEnterRoomData.getPlayUrl());
        // PK takes priority over live. The stream restarts only when its URL differs from the
        // current one, so the same URL does not rebuild the player. A room that is neither PK nor
        // live shows the end views instead.
        if (mEnterRoomData.getIsPking() == 1) {
            if (!mix.equals(mMixUrl)) {
                mMixUrl = mix;
                startVideo(true);
            }
            mRoomViewModel.loadPkInfo(mRoomId);
        } else if (mEnterRoomData.getIsLive() == 1) {
            if (!play.equals(mPlayUrl)) {
                mPlayUrl = play;
                startVideo(false);
            }
        } else {
            showLiveEndViews();
            hideMask();
        }
        // Both URLs are overwritten afterwards whatever branch ran, so they always mirror the
        // latest enter-room data.
        mMixUrl = mix;
        mPlayUrl = play;

        DeviceUtil.saveHostId(this, mHostId);
        initTopViews();
        initInputView();
        initSpotView();
        initBroadcastView();
        initHighValueGiftView();

        // gift star sn list
        ChatEmotion.emoticonList.clear();
        if (mEnterRoomData.getGiftStar() != null && mEnterRoomData.getGiftStar().size() > 0) {
            for (EnterRoomData.GiftStarBean giftStarBean : mEnterRoomData.getGiftStar()) {
                ChatEmotion.emoticonList.add(giftStarBean.getGiftSn());
            }
        }

        reqGiftList();
        reqGiftStore();
        doChatConnection();
        initFreeGift();
        initFestivalTicket();
        getSkillWsfStatus();
        showFastMessageDialog();

        // The entry time is recorded after room setup and before the stay-duration observer is
        // registered.
        mEnterRoomMills = System.currentTimeMillis();
        mRoomViewModel.getSilverGuardianLiveData().a(this, v -> {
            Logger3.i("silver guardian stay room reach one hour");
            mRoomViewModel.submitSilverGuardian(mRoomId, 1);
        });
        // Daemon type 2 submits silver guardian state 0 immediately on entry. The observer above
        // submits state 1 when the view model reports the stay milestone.
        if (mEnterRoomData.getDeamonType() == 2) {
            mRoomViewModel.submitSilverGuardian(mRoomId, 0);
        }
        showMineEnterAnimation();

        mRoomViewModel.loadRoomInfo(mRoomId);
        mRoomViewModel.getRoomInfoLiveData().a(this, roomInfo -> {
            Logger2.debug("getCommonInfo: " + roomInfo);
            mCommonInfoResponse = roomInfo;
            int surplusDay = roomInfo.getSurplusDay();
            if (roomInfo.getWeekGiftTip() == 2) {
                showTakeWeekCardDialog(surplusDay);
            }
            onGetFirstRechargeImg(roomInfo.getFirstChargeImg());
            mRayStoneRemainSeconds = roomInfo.getRayTime();

            mLoveOpen = roomInfo.getLoveOpen();
            mLoveEndTime = roomInfo.getLoveEndTime();
            mLiveHostView.getLoveView().setOnClickListener(v -> onClickLove(mLoveOpen, roomInfo.getLoveName(), mLoveEndTime));
            handlePkLockInfo(roomInfo.getPkHome());
        });

        // The mm:ss pattern only shows minutes and seconds. For example, 125000 ms shows as 02:05,
        // and durations of an hour or more wrap around.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
        mRoomViewModel.countdownLiveData.a(this, l -> {
            if (l > 0) {
                // The remaining time arrives in milliseconds and is stored in whole seconds. For
                // example, 125900 ms becomes 125.
                mOneYuanPackageCountdownSeconds = l / 1000;
                if (mOneYuanDrawDialogFragment != null && mOneYuanDrawDialogFragment.isVisible()) {
                    mOneYuanDrawDialogFragment.updateCountdown(l);
                }
                mTvOneYuanDrawTimer.setText(formatter.format(l));
            } else {
                mOneYuanPackageCountdownSeconds = 0;
                dismissOneYuanDrawDialog();
                mFlOneYuanDraw.setVisibility(View.GONE);
                addRechargeItem(3);
            }
        });

        mockMessage();
        reqMissionStatus();

        mPushViewModel.checkPushId(mHostId);
    }


}
