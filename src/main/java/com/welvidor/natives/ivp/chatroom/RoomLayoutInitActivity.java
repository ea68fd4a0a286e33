package com.welvidor.natives.ivp.chatroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.GodDescentView;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.chatroom.ui.LiveBroadcastView;
import com.welvidor.natives.ivp.chatroom.ui.LiveGiftView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LivePkView;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.chatroom.ui.WebViewPanel;
import com.welvidor.natives.ivp.chatroom.util.FirstRechargeTadaAnim;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.response.GetAnnualTicketResponse;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.http.protocol.Server;
import com.welvidor.natives.ivp.common.widget.ChatWebView;
import com.welvidor.natives.ivp.common.widget.KickShutView;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanPackageDialogFragment;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.gift.HighValueGiftView;
import com.welvidor.natives.ivp.pk.PkLockTimer;
import com.welvidor.natives.ivp.push.PushViewModel;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.qcloud.timchat.ui.ContactFragment;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observer;
import java.util.Vector;

import api.client.GameApi;

import app.request.RequestParams;
import app.request.RequestParams2;
import app.request.UrlHelper;

import websocket.WebSocketClient;
import websocket.WebSocketSubscriber;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import app.gift4.BaseChatroomActivity;
import app.gift4.ChatEmotion;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;
import util.Logger2;
import app.util.Logger3;
import app.util.UnicodeUtils;
import app.util.AppConfig;
import app.util.ChargeNavigator;
import app.util.FlyMessageSender;

import app.chatroom.adapter.HonorBadgeAdapter;
import app.chatroom.adapter.ShakeActiveBannerAdapter;

import app.live.ui.BindMobileDialog;

import listener.EventBusUser;
import listener.ChatroomLifecycleListener;

import host.ChatHostListener;

import chatroom.dialog.SpriteAttributesDialog;
import chatroom.dialog.SpritePropExchangeView;
import chatroom.dialog.EditGiftNumDialog;
import chatroom.dialog.EnterAnimation;
import chatroom.dialog.PrivateGiftWindow;

import app.gift5.ChatRestriction;
import app.gift5.GiftSelectionUtil;

import app.gift2.GiftDialogListener;
import app.gift3.Analytics;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.base.CommonData;
import dalnelin.BitmapHelper;
import app.chatroom.viewmodel.RoomViewModel;

import network.WebSocketConnection;

@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity implements EventBusUser
        , Observer, GiftThread.c, ChatHostListener, ChatroomLifecycleListener
        , RoomMessageHandler.RoomEventListener, GiftDialogListener {

    public static final String GLOBAL_SPEAKER_SHOW_TIPS = "global_speaker";
    public static final String TAG = "RoomLayoutInitActivity";
    public boolean isWhisper;
    public boolean isChatOnly;
    public boolean isPk;
    public boolean isLiving;
    public boolean isForeground;
    public boolean isChangeHost;
    public boolean onPostResume = false;
    public boolean hasShowEnterAnimation;

    @BindView(R2.id.layout_container)
    public FrameLayout layoutContainer; /* 父布局 */
    @BindView(R2.id.rl_video_container)
    public RelativeLayout mRlVideoContainer; /* 视频布局 */
    public IjkVideoView mVideoView;
    public String mPlayUrl;
    @BindView(R2.id.fl_cocos_container)
    public FrameLayout mCocosContainer;
    public FrameLayout mFlFullScreenContent;
    @BindView(R2.id.fl_chat_container)
    public FrameLayout mFlChatContainer; // 聊天信息
    @BindView(R2.id.tab_gift)
    public ImageView mTabGift;   // 底部 礼物icon
    @BindView(R2.id.tab_share)
    public ImageView mTabShare; // 底部 更多...icon
    @BindView(R2.id.mainContent)
    public ConstraintLayout mRoot; // 整个页面
    public boolean mFastClickLongClick; // 长按礼物
    @BindView(R2.id.rl_fast_gift)
    public RelativeLayout mRlFastGift; // 快速送礼
    @BindView(4984)
    public ImageView mIvFastGift;
    @BindView(R2.id.live_spot_view)
    public LiveSpotView mSpotView;
    @BindView(5570)
    public RecyclerView mRecyclerFans;
    @BindView(5569)
    public RecyclerView mRecyclerBadges;
    @BindView(R2.id.iv_task_point)
    public ImageView mIvTaskPoint;
    @BindView(R2.id.ll_private)
    public LinearLayout mLlPrivate;
    @BindView(4832)
    public FrameLayout mFlOneYuanDraw;
    @BindView(5955)
    public TextView mTvOneYuanDrawTimer;
    public FrameLayout mRlPrivateGiftView;  //私信送礼
    @BindView(5366)
    public ImageView mIvMoreRed; //更多红点
    @BindView(5078)
    public ImageView mIvFirstRecharge; //底部首冲按钮
    @BindView(6163)
    public ViewSwitcher mSwitcherRechargeGift;
    public ShakeActiveBannerAdapter mLoopingAdapter;
    @BindView(R2.id.indicator_activities)
    public PagerIndicator mIndicatorActivities;
    @BindView(R2.id.pager_activities)
    public LoopingViewPager mPagerActivities;
    @BindView(R2.id.ll_activities)
    public LinearLayout mLlActivities;

    public HonorBadgeAdapter mBadgesAdapter;

    @BindView(R2.id.backgroundView)
    public View backgroundView;

    @BindView(R2.id.gift_track_view)
    public LiveGiftTrackView giftTrackView;
    @BindView(R2.id.high_value_gift_view)
    public HighValueGiftView mHighValueGiftView;
    @BindView(R2.id.live_pk_view)
    public LivePkView mPkView;
    @BindView(R2.id.live_broadcast_view)
    public LiveBroadcastView mBroadcastView;

    @BindView(R2.id.live_host_view)
    public LiveHostView mLiveHostView; // 主播页面
    @BindView(R2.id.live_gift_view)
    public LiveGiftView mLiveGiftView; // 礼物消息页面
    @BindView(4886)
    public HostOfflineView mHostOfflineView;
    @BindView(4939)
    public LiveInputView mInputView;
    @BindView(5097)
    public ImageView mIvMask;
    @BindView(5305)
    public KickShutView mKickShutView;
    public GodDescentView mGodDescentView;
    @BindView(R2.id.bottom_container)
    public FrameLayout mBottomContainer;
    @BindView(R2.id.ll_bottom)
    public LinearLayout mLlBottom;
    @BindView(R2.id.btn_scroll)
    public Button mBtnScroll; // 底部 回到底部按钮
    public String mUserMsg;

    @BindView(R2.id.webview_private)
    public LollipopFixedWebView mWebViewPrivate;
    public LollipopFixedWebView mMsgShowingWebView; // mWebViewPrivate:私信区域 和 mPublicChatWebView:公屏聊天区域
    public ChatWebView mPublicChatWebView;

    public int mUid;
    public String mPairRoomId;
    public String mNickName;
    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();
    public ArrayList<ShakeResponse.ShakeActiveBean> mGameList; // 精彩游戏List

    public int mMissionStage;

    public EnterAnimation mEnterAnimation; // 进场动效
    public Handler mHandler = new Handler();
    public long mEnterRoomMills;// 计时进房间时间
    public long exitTimeStamp = 0L; // 退出直播

    public WebViewPanel mRoomWebViewPanel;
    public int mStatusHeight;
    public String mLastRoomId;  //前一个直播间id
    public String[] mGlobalSpeakerInfos;
    public boolean isUserActionBarShow = false; //主播操作框显示状态
    public boolean hasExitRoom = false; // 退出房间
    public PushViewModel mPushViewModel;
    public RoomViewModel mRoomViewModel;
    public int mGlobalSpeakerPrice = 4000; // 全局播报价格
    public FirstRechargeTadaAnim mFirstRechargeTadaAnim; // 首充动效
    public SpriteAttributesDialog mSetSpriteAttributesDialog;
    public SpritePropExchangeView mSpritePropExchangePanel; //道具兑换
    public EditGiftNumDialog mEditGiftNumDialog;
    public int mEditGiftNumber = 0;
    public PkLockTimer mPkLockTimer; // PK 锁定倒计时
    public String mWebUrl = "";
    public long mPkLockRemainTimeSeconds; // PK 锁定剩余的时间

    @BindView(R2.id.iv_broadcast_nav)
    public ImageView mIvBroadcastNav;

    @BindView(R2.id.iv_private_point)
    public ImageView mIvPrivatePoint;

    // 礼物播放
    public Vector<GiftThread> mGiftPlayStack = new Vector<>();

    public List<String> mExclusiveGiftList;
    public int mNotDisplayGiftId;
    public GiftInfo mLootStorage;
    public GiftPanel mGiftPanel;
    public FlyMessageSender flyTextUtil;

    public ConversationFragment mConversationFragment;
    public ContactFragment mContactFragment;
    public RoomAudienceInfo mWhisperUserInfo;
    public int mLoveLevel;
    public String mLoveName;
    public String mLoveEndTime;
    public int mLoveOpen;

    public int mOneYuanPackageStatus;
    public BindMobileDialog mBindMobileHintDialog;
    public OneYuanPackageDialogFragment mOneYuanPackageDialog;
    public OneYuanDrawDialogFragment mOneYuanDrawDialogFragment;
    public boolean showOneYuanSuccessDialog;
    public boolean delayShowAnnualFinishDialog;
    public ArrayList<AnnualFinishItem> mAnnualFinishRankList;
    public RoomCommonInfoResponse mCommonInfoResponse;

    public long mRayStoneRemainSeconds;
    public long mOneYuanPackageCountdownSeconds;
    public boolean hasClickFirstRecharge = false;
    public boolean shouldShowAttentionHostDialog;

    public boolean privateWebReady = false;
    public boolean publicWebReady = false;

    /**
     * Builds the share title from the current host nickname and mission stage, so both must be set
     * before sharing.
     */
    private String getHostMissionShareTitle() {
        return "主播" + mHostNick + "正在进行" + mMissionStage + "星任务，速来相助!";
    }

    /**
     * Server id 0 selects the "test" environment for the task page; every other id selects
     * "product".
     */
    private String getHostMissionShareUrl() {
        int id = Server.getCurrentServerId();
        String url = UrlHelper.getEmceeTaskUrl(mHostId, mHostAvatar, (id == 0) ? "test" : "product");
        Logger3.log(url);
        return url;
    }

    /**
     * Consumes the touch only when it closes an open gift panel, so with the panel hidden the
     * touch still reaches the view beneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener onHideGiftTouchListener = (view, motionEvent) -> {
        if (mGiftPanel != null && mGiftPanel.getShow()) {
            mGiftPanel.hidePanel();
            return true;
        }
        return false;
    };

    /**
     * The session is set on the room data before the message handler is built from it.
     * doChatConnection routes every socket message to mRoomRecvMsg, so this must run before the
     * connection opens.
     */
    private void addVideoSurface() {
        mRoomData.session = this;
        mRoomRecvMsg = new RoomMessageHandler(this, layoutContainer, mRoomData, this);
        mRoomRecvMsg.clearSpotMessage();
        mRoomRecvMsg.setEventListener(this);
    }

    /**
     * Dismisses only once onPostResume is set, because dismissing a DialogFragment after the state
     * is saved throws IllegalStateException.
     */
    private void dismissOneYuanDrawDialog() {
        if (mOneYuanDrawDialogFragment != null && onPostResume) {
            mOneYuanDrawDialogFragment.dismiss();
        }
    }

    /**
     * Disposing the subscriber stops further onOpen, onClose and onMessage callbacks after the
     * activity is destroyed.
     */
    private void cancelWebSocket() {
        if (mWebSocketSubscriber != null) {
            Logger3.log("closing WebSocket when destroyed");
            mWebSocketSubscriber.dispose();
        }
    }

    /**
     * A null list is ignored. Each record must split into at least nine fields, because index 8 is
     * read for logging; a shorter record throws ArrayIndexOutOfBoundsException and stops the
     * remaining records.
     */
    private void addHistoryBroadcast(List<String> giftRecordList) {
        if (giftRecordList == null) {
            return;
        }
        for (int index = 0; index < giftRecordList.size(); index++) {
            // 字段以 "`#`" 分隔：[4] 昵称，[5] 消息内容，[6] 位置
            final String[] content = giftRecordList.get(index).split("`#`");
            // The nickname passes through two Unicode steps, unescaping here and decoding again
            // when the line is built.
            String nickName = UnicodeUtils.unescapeUnicode(content[4]);
            String oldCordMessage = content[5];
            String globalPosition = content[6];
            Logger2.debug("history broadcast: " + nickName + ", " + content[8]);
            // The single-argument URLDecoder.decode uses the platform default charset, and a
            // malformed percent sequence throws IllegalArgumentException.
            onMsgWebViewSpeakerHistory(globalPosition + ' ' + UnicodeUtils.decodeUnicodeEscapes(nickName) + "：" + ChatEmotion.replaceEmojiCodes(URLDecoder.decode(oldCordMessage)));
        }
    }

    public FreeGiftFetchRunnable mFreeGiftRunnable;
    public int mAnnualTicketGiftProgress = 0;
    public int mFreeGiftPocessProgress = -1; //-1 表示进度条不可见
    public NumberCircleProgressBar mFreeGiftProgressBar;

    /**
     * Holds the activity weakly so a pending post does not keep a destroyed activity alive. Once
     * the activity is collected, the run does nothing.
     */
    public static class FreeGiftDelayRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;

        public FreeGiftDelayRunnable(RoomLayoutInitActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            RoomLayoutInitActivity activity = activityRef.get();
            if (activity != null) {
                activity.setFreeGiftBarProgress(activity.mFreeGiftPocessProgress);
            }
        }
    }

    public FreeGiftDelayRunnable freeGiftDelayRunnable = new FreeGiftDelayRunnable(this);

    /**
     * A missing "isLimited" field reads as 0 through optInt, so it is treated as claimable.
     * Progress restarts at 0 and the bar is shown; any other value sets -1 and hides the bar.
     */
    private void handleQueryFreeGiftStatus(JSONObject response) {
        Logger2.debug(TAG, "handleQueryFreeGiftStatus:" + response.toString());
        if (response.optInt("isLimited") == 0) {    //可以领取
            mFreeGiftPocessProgress = 0;
            startFreeGiftFitchProcess();
            mFreeGiftProgressBar.setVisibility(View.VISIBLE);
        } else {
            mFreeGiftPocessProgress = -1;
            mFreeGiftProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Removes any existing item of the same type first, so each recharge type appears once and
     * always at the front of the banner list.
     */
    private void addRechargeItem(int type) {
        removeRechargeItem(type);
        ShakeResponse.ShakeActiveBean bean = new ShakeResponse.ShakeActiveBean();
        bean.setType(type);
        mActiveList.add(0, bean);
        updateActivities();
    }

    public NetworkChangeReceiver mConnReceiver;


    /**
     * Connection state is tracked in chatConnected. The private notice is posted 200 ms after open
     * rather than shown inside the socket callback.
     */
    private void doChatConnection() {
        mWebSocketSubscriber = new WebSocketSubscriber() {
            @Override
            public void onOpen(WebSocketConnection connection) {
                Logger3.log("WebSocket open");
                chatConnected = true;
                mHandler.postDelayed(RoomLayoutInitActivity.this::showPriNotice, 200);
            }

            @Override
            public void onClose() {
                Logger3.log("WebSocket closed");
                chatConnected = false;
            }

            @Override
            public void onMessage(String text) {
                Logger3.log("WebSocket message: " + text);
                mRoomRecvMsg.onRoomMessage(text);// msg入口
            }
        };
        // The URL carries the user secret key from the enter-room data, so mEnterRoomData must be
        // loaded before connecting.
        String url = UrlHelper.getImRoomUrl(getUid(), mRoomId, mEnterRoomData.getUserSecretKey(), AppConfig.chatServer);
        WebSocketClient.getInstance().connect(url).subscribe(mWebSocketSubscriber);
    }

    /**
     * Whether the user may speak depends on admin state, user level, the watch value and whether
     * room love equals 1. The helper also shows the tip itself.
     */
    private boolean allowSendMessage(String action) {
        return ChatRestriction.canSpeakWithTip(action, isAdmin,
                mRoomData.level, mEnterRoomData.getUserMsg().getWatch(), mEnterRoomData.getIsRoomLove() == 1);
    }

    /**
     * Polls itself: while the response reports remaining tickets, it schedules another request
     * nextTime seconds later. For example, nextTime 30 gives a 30 000 ms delay. When none remain,
     * the progress resets to 0, the progress runnable is removed and the bar is hidden. Results
     * other than 1 stop polling without touching the bar.
     */
    private void getFestivalTicket() {
        HashMap<String, Object> params = RequestParams.buildUserRoomThreeParams(mUid, mRoomId);
        // The request is bound to DESTROY, but the follow-up post on mHandler is not, so a
        // scheduled poll can still fire later.
        RtHttp.getInstance().setObservable(GameApi.queryGetAnnualTicket(params, 2384)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<GetAnnualTicketResponse>() {
                    @Override
                    public void onNext(GetAnnualTicketResponse getAnnualTicketResponse) {
                        if (getAnnualTicketResponse.getResult() == 1) {
                            GiftSelectionUtil.setPopularityTicketNum(getAnnualTicketResponse.getTotalNum());
                            rj.c.e().c(new FreeGiftEvent(2418, mAnnualTicketGiftProgress));
                            if (getAnnualTicketResponse.getRemainNum() > 0) {
                                mHandler.postDelayed(() -> getFestivalTicket(), getAnnualTicketResponse.getNextTime() * 1000);
                            } else {
                                mAnnualTicketGiftProgress = 0;
                                mFreeGiftProgressBar.removeCallbacks(mAnnualRunnable);
                                mFreeGiftProgressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public AnnualTicketProgressRunnable mAnnualRunnable;
    public int mFastGiftId = 1106;
    public int mFastGiftNum = 1;
    public int mIsFromStore = 0;
    public TextView mTvFastGiftGold;
    public TextView mTvFastGiftNum;

    /**
     * Each tick adds 5 and reposts itself every delayMillis / 20, so progress advances 100 per
     * delayMillis. For example, delayMillis 60 000 gives a tick every 3 000 ms. Holds the activity
     * weakly and stops once it is finishing.
     */
    public static class AnnualTicketProgressRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;
        public final int delayMillis;

        public AnnualTicketProgressRunnable(RoomLayoutInitActivity activity, int delayMillis) {
            activityRef = new WeakReference<>(activity);
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            RoomLayoutInitActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }

                activity.mAnnualTicketGiftProgress += 5;
                // The counter keeps growing past 100, and the bar shows it modulo 100, so 105
                // displays as 5. The bar is updated only when the fast gift id is 2418; the event
                // is posted on every tick.
                if (activity.mFastGiftId == 2418) {
                    activity.mFreeGiftProgressBar.setProgress(activity.mAnnualTicketGiftProgress % 100);
                }
                rj.c.e().c(new FreeGiftEvent(1921, activity.mAnnualTicketGiftProgress));
                // Because the runnable is posted on the progress bar, removeCallbacks on that same
                // bar cancels it.
                activity.mFreeGiftProgressBar.postDelayed(this, delayMillis / 20);
            }
        }
    }

    /**
     * Sends the fast gift once per second for as long as it stays posted. If the gift panel is not
     * ready, it shows a loading toast and does not repost, which ends the repetition.
     */
    public Runnable mFastGiftRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            if (mGiftPanel != null) {
                mGiftPanel.sendGiftToUser(mFastGiftId, mFastGiftNum, mIsFromStore, true);
                mFreeGiftProgressBar.postDelayed(this, 1000);
            } else {
                showToast(R.string.imi_toast_gift_loading_tip);
            }
        }
    };

    /**
     * With no message count, it asks the user to log in and returns early, so the analytics event
     * is recorded only on the recharge path.
     */
    private void firstCharge() {
        if (mRoomData.msgCount <= 0) {
            showLiveLoginPromptDlg(2333);
            return;
        } else {
            ChargeNavigator.openFirstChargeByAb(mRoomId, 11);
        }
        Analytics.onEvent(mContext, "newuser_first_recharge");
    }

    // 日期变化时刷新余额和礼包状态
    public class DateChangedReceiver extends BroadcastReceiver {
        public DateChangedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_DATE_CHANGED triggers the refresh; other actions delivered to this
            // receiver are ignored.
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                reqBalanceAndPackageStatus(true);
            }
        }
    }

    public DateChangedReceiver mReceiver;
    public String mMixUrl;

    public boolean chatConnected = false;
    public WebSocketSubscriber mWebSocketSubscriber;
    public boolean getGameInfo;
    public String mHostNick;
    public String mHostAvatar;
    public String mLastHostAvatar;
    public int mHostLevel;
    public int mHostId;
    public String mBadgeIds;
    public int mChatFmsReconCount;

    public RoomDataHolder mRoomData;
    public RoomMessageHandler mRoomRecvMsg;

    public int isAdmin;

    /**
     * The panel is registered as a lifecycle observer so it follows the activity's lifecycle. Its
     * height is 1.1 times the screen width, and it starts hidden.
     */
    private void InitLiaoMeiPanel() {
        mRoomWebViewPanel = new WebViewPanel(this, this::reqBalance);
        getLifecycle().addObserver(mRoomWebViewPanel);
        int panelHeight = (int) (CommonData.screenWidth * 1.1);
        mRoomWebViewPanel.init(panelHeight, mRoomId);

        FrameLayout.LayoutParams params = getLayoutParams(panelHeight);
        addContentView(mRoomWebViewPanel, params);
        mRoomWebViewPanel.setVisibility(View.GONE);
    }

    /**
     * The top margin places the panel flush with the screen bottom. For example, on a 1080 × 2340
     * screen the panel is 1188 tall with a top margin of 1152. If the panel is taller than the
     * screen, the margin goes negative.
     */
    @NonNull
    private FrameLayout.LayoutParams getLayoutParams(int panelHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = panelHeight;
        params.topMargin = CommonData.screenHeight - panelHeight;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void displayMaskGif() {
        BitmapHelper.loadResIdHighQuality(mContext, mIvMask, R.drawable.live_mask);
    }

    /**
     * Only "gameCC" and "gameRE" map to goods; any other name returns without a request or a reply
     * to the game.
     */
    private void buyGameToken(final String gameStr, final int money) {
        int goodId = -1;
        if (gameStr.equals("gameCC")) {
            goodId = 10001;
        } else if (gameStr.equals("gameRE")) {
            goodId = 10004;
        }
        if (goodId == -1) {
            return;
        }
        HashMap buyMap = RequestParams2.buildGameParams(money, goodId);
        RtHttp.getInstance().setObservable(GameApi.buyGoods(buyMap, 2390)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver() {
                    // On failure the game receives amount 0. On success it receives the requested
                    // money and the balance is refreshed.
                    @Override
                    public void onError(Throwable e) {
                        sendTokenToGame(gameStr, 0, "购买失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        sendTokenToGame(gameStr, money, "购买成功");
                        reqBalance();
                    }
                });

    }

    /**
     * A null lock info leaves the current lock state and timer untouched. Otherwise the remaining
     * seconds are stored before the timer starts, since the timer counts down from that value.
     */
    private void handlePkLockInfo(RoomCommonInfoResponse.PkLockInfo pkLockInfo) {
        if (pkLockInfo == null) {
            return;
        }
        mPkLockRemainTimeSeconds = pkLockInfo.getLeftTimes();
        mLiveHostView.setPkLock(pkLockInfo.getPkLock(), pkLockInfo.getFailNum());
        startPkLockTimer();
    }

    /**
     * Sixty seconds after entering, an unfollowed host triggers the follow dialog. If the activity
     * is in the background at that moment, only the flag is set, so the dialog can be shown on
     * return.
     */
    private void delayShowAttentionDialog() {
        mHandler.postDelayed(() -> {
            if (!mLiveHostView.isFollowed()) {
                if (isForeground) {
                    showAttentionHostDialog();
                } else {
                    shouldShowAttentionHostDialog = true;
                }
            }
        }, 60 * 1000);
    }

    public PrivateGiftWindow mPrivateGiftPopupWindow;

}
