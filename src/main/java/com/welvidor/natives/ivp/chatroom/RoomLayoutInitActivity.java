/*
 * Runs one live room: it plays the host's stream, joins the room chat over a WebSocket, shows the
 * chat and private-message pages in WebViews with JavaScript bridges, and drives the gift panel,
 * the free-gift and festival-ticket progress timers, the PK views and many dialogs. initIntent
 * stores the play and mix URLs, initView creates the RoomDataHolder and the RoomMessageHandler and
 * builds the views, and onGetEnterRoomData then fills the host and user state and starts the
 * network requests. The room data holder, the shared gift queue and the flags onPostResume,
 * isWhisper and isChangeHost link the parts together. Back presses go through hidePanels, and
 * leaving goes through doChatroomExit, either directly or from reEnterRoom when switching rooms.
 */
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

import net.valroza.WebSocketManager;
import net.valroza.StatsReporter;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import app.gift4.BaseChatroomActivity;
import app.gift4.ChatEmotion;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;
import app.roomutil.TimeRange;
import app.util.Logger3;
import app.util.UnicodeUtils;
import app.util.AppConfig;
import app.util.ChargeNavigator;
import app.util.FlyMessageSender;

import app.chatroom.adapter.HonorBadgeAdapter;
import app.chatroom.adapter.ShakeActiveBannerAdapter;

import app.live.ui.BindMobileDialog;

import app.listener.EventBusUser;
import app.listener.ChatroomLifecycleListener;

import app.listener.ChatHostListener;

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

import okhttp3.WebSocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.chatroom.util.RedEnvelopeUtil;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.widget.LiveHostBadgeDialog;
import java.util.Locale;
import java.util.TimeZone;
import api.client.MiscApi;
import app.roomutil.UserStore;
import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.SystemUtils;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Message;
import android.view.ViewParent;
import android.view.WindowManager;
import com.welvidor.natives.ivp.chatroom.entity.FastFansListResponse;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LivePkDetailDialogFragment;
import com.welvidor.natives.ivp.chatroom.util.GiftTadaAnim;
import com.welvidor.natives.ivp.common.activity.IvpWebViewActivity;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.PkInfoResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.widget.OldChatWebView;
import java.util.Iterator;
import app.chatroom.adapter.FastFansRankAdapter;
import app.roomutil.ShutupManager;
import app.util.SensitiveWordFilter;
import app.adapter.BaseListAdapter;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.CheckBox;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionFragment;
import com.welvidor.natives.ivp.chatroom.ui.AttentionHostDialog;
import com.welvidor.natives.ivp.chatroom.ui.dialog.AnnualFinishDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.FastMessageDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LuckySpotDialogFragment;
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.love.LoveJoinDialogFragment;
import com.welvidor.natives.ivp.love.LovePayDarkDialogFragment;
import com.welvidor.natives.ivp.love.LoveRenewDialogFragment;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import androidx.appcompat.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import app.gift5.JavaScriptHelper;
import gift.GiftLoader;
import org.json.JSONException;
import app.util.ClickFilter;
import app.util.PrefsStore;
import app.util.ToastUtils;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.webkit.WebView;
import com.welvidor.natives.ivp.LiveRankActivity;
import com.welvidor.natives.ivp.chatroom.activities.RechargeRebateDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.EnterCarView;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.util.SpanUtils;
import com.welvidor.natives.ivp.common.widget.OneYuanSuccessDialogFragment;
import com.welvidor.natives.ivp.pk.PkLockDialogFragment;
import app.util.AppSwitch;
import app.live.ui.LiveAlertDialog;
import dalnelin.DalneLinImpl;
import android.graphics.Color;
import android.os.Bundle;
import com.welvidor.natives.ivp.chatroom.entity.AttentionEvent;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchSuccessEvent;
import com.welvidor.natives.ivp.common.bean.event.FastMessageEvent;
import com.welvidor.natives.ivp.common.bean.event.UserActionEvent;
import com.welvidor.natives.ivp.common.bean.response.SystemBroadcastPriceResponse;
import com.tencent.qcloud.timchat.ui.ChatFragmentDialog;
import com.tencent.tauth.Tencent;
import callback.LuxuryGiftListener;
import app.live.ui.ConchExchangeDialog;
import exit.ExitEvent;
import exit.ExitGuard;
import com.welvidor.natives.ivp.guard.GuardBuyEvent;
import app.statusbar.StatusBarUtils;
import app.util.DeviceUtil;
import app.util.NullSafeKt;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import butterknife.OnClick;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment;
import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import java.util.Observable;
import api.client.ApiClient;
import ob.CcGameListener;
import ob.ReGameListener;
import chatroom.dialog.AvatarInfo;
import chatroom.dialog.ReportDialog;
import gift.GiftTypeUtil;
import app.util.BonusCodes;
import app.util.DialogUtils;
import app.util.PrefsUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;

/**
 * Registered under this route path for ARouter navigation. The implemented listener interfaces let
 * the message handler, gift threads, fly-text sender and gift dialogs call back into this
 * activity.
 */
@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity implements EventBusUser
        , Observer, GiftThread.c, ChatHostListener, ChatroomLifecycleListener
        , RoomMessageHandler.RoomEventListener, GiftDialogListener {

    /**
     * Same text as the preference key that sendBroadcast and showGlobalSpeakerDialog read and
     * write as a literal.
     */
    public static final String GLOBAL_SPEAKER_SHOW_TIPS = "global_speaker";
    public static final String TAG = "RoomLayoutInitActivity";
    /**
     * True while input goes to the private channel. qv_sendMsg uses it to pick channel 3 or 2, and
     * the keyboard listener uses it to show or hide the private layout. It is set by the input
     * callbacks, talk, whisper and the sendMsg click command.
     */
    public boolean isWhisper;
    /**
     * Chat-only mode from the more dialog. It is passed to every JavaScriptHelper.appendSeed call
     * and to the message handler.
     */
    public boolean isChatOnly;
    /**
     * Set when a mix URL arrives from the intent or PK info is loaded. startLive then hides the PK
     * view's loading state.
     */
    public boolean isPk;
    /**
     * isLiving is not read or written in this class.
     */
    public boolean isLiving;
    public boolean isForeground;
    /**
     * Set by both reEnterRoom overloads before they release the video and gift threads themselves.
     * onRelease checks it so it skips that release on the way out.
     */
    public boolean isChangeHost;
    /**
     * True between onPostResume and onPause. Dialogs that commit fragments check it, and callers
     * that arrive while it is false defer or skip their work.
     */
    public boolean onPostResume = false;
    /**
     * Guard that keeps the entrance animation to one play per activity, because
     * showMineEnterAnimation has two callers.
     */
    public boolean hasShowEnterAnimation;

    @BindView(R2.id.layout_container)
    public FrameLayout layoutContainer; /* 父布局 */
    @BindView(R2.id.rl_video_container)
    public RelativeLayout mRlVideoContainer; /* 视频布局 */
    /**
     * Created lazily in initVideoView and removed and nulled in releaseVideoView, so code that
     * touches it must allow for null after a release.
     */
    public IjkVideoView mVideoView;
    public String mPlayUrl;
    @BindView(R2.id.fl_cocos_container)
    public FrameLayout mCocosContainer;
    /**
     * Looked up in initViews. It holds the gift panel, the enter-car views and the game engine
     * views.
     */
    public FrameLayout mFlFullScreenContent;
    @BindView(R2.id.fl_chat_container)
    public FrameLayout mFlChatContainer; // 聊天信息
    @BindView(R2.id.tab_gift)
    public ImageView mTabGift;   // 底部 礼物icon
    @BindView(R2.id.tab_share)
    public ImageView mTabShare; // 底部 更多...icon
    @BindView(R2.id.mainContent)
    public ConstraintLayout mRoot; // 整个页面
    /**
     * True from a long press on the fast-gift button until the finger lifts. While it is true,
     * mFastGiftRunnable keeps resending the gift.
     */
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
    /**
     * Container for type-1 luxury gift playback in initLuxuryGiftView. onRelease clears it
     * together with the private gift popup.
     */
    public FrameLayout mRlPrivateGiftView;  //私信送礼
    @BindView(5366)
    public ImageView mIvMoreRed; //更多红点
    @BindView(5078)
    public ImageView mIvFirstRecharge; //底部首冲按钮
    @BindView(6163)
    public ViewSwitcher mSwitcherRechargeGift;
    /**
     * Banner adapter over mActiveList. updateActivities pushes list changes into it and resets the
     * pager.
     */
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
    /**
     * The input view's message WebView. It is also stored as mRoomData.webView, and history
     * broadcasts and mission entries are appended to it.
     */
    public LollipopFixedWebView mMsgShowingWebView; // mWebViewPrivate:私信区域 和 mPublicChatWebView:公屏聊天区域
    /**
     * Assigned only on the ChatWebView path of initWebViews. On the older-device path it stays
     * null, which is why onDestroy null-checks it.
     */
    public ChatWebView mPublicChatWebView;

    /**
     * User id from the enter-room data. The free-gift and festival-ticket setups return early when
     * it is 0 or below.
     */
    public int mUid;
    /**
     * Opponent room id taken from PkInfoResponse.getOtherId. Tapping the PK info switches to that
     * room.
     */
    public String mPairRoomId;
    public String mNickName;
    /**
     * Items of the activity banner. Recharge entries of types 3 and 4 are inserted at the front,
     * and the server's bottom list is appended after them.
     */
    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();
    /**
     * Stays null until reqGameInfo answers. Until then showGameDialogFragment shows a loading
     * toast.
     */
    public ArrayList<ShakeResponse.ShakeActiveBean> mGameList; // 精彩游戏List

    /**
     * Current star stage of the host mission. shareHostMissions treats it as 1-based, and the
     * share title uses it.
     */
    public int mMissionStage;

    public EnterAnimation mEnterAnimation; // 进场动效
    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread. onRelease drops every pending callback at once.
     */
    public Handler mHandler = new Handler();
    /**
     * Set when the enter-room data arrives. postUmengStayDuration measures whole minutes from it.
     */
    public long mEnterRoomMills;// 计时进房间时间
    /**
     * Time of the last back press that only showed the exit toast. A second press within 2000 ms
     * leaves the room.
     */
    public long exitTimeStamp = 0L; // 退出直播

    public WebViewPanel mRoomWebViewPanel;
    public int mStatusHeight;
    /**
     * Room the user came from, taken from the intent. While it is non-empty, a nav button leads
     * back to it for 15 seconds.
     */
    public String mLastRoomId;  //前一个直播间id
    /**
     * onClickBroadcastView reads index 2 as the link kind ("0" web page, "1" room) and index 3 as
     * the target. It needs at least four entries.
     */
    public String[] mGlobalSpeakerInfos;
    public boolean isUserActionBarShow = false; //主播操作框显示状态
    /**
     * Set at the end of doChatroomExit. onRelease checks it so it does not run the exit a second
     * time.
     */
    public boolean hasExitRoom = false; // 退出房间
    public PushViewModel mPushViewModel;
    public RoomViewModel mRoomViewModel;
    /**
     * Used in the confirm dialog and for global speaker mode. A failed price query keeps the last
     * value, which is 4000 until the first successful query.
     */
    public int mGlobalSpeakerPrice = 4000; // 全局播报价格
    public FirstRechargeTadaAnim mFirstRechargeTadaAnim; // 首充动效
    public SpriteAttributesDialog mSetSpriteAttributesDialog;
    public SpritePropExchangeView mSpritePropExchangePanel; //道具兑换
    public EditGiftNumDialog mEditGiftNumDialog;
    /**
     * Reset to 0 when the number dialog opens, set to -1 when back closes it, and capped by
     * onEditDown. Only a positive value is applied when the dialog is dismissed.
     */
    public int mEditGiftNumber = 0;
    public PkLockTimer mPkLockTimer; // PK 锁定倒计时
    /**
     * Last URL shown in the web panel. A different URL makes showWebPanelByUrl build a new panel.
     */
    public String mWebUrl = "";
    /**
     * Seconds left in the PK lock. The timer listener decrements it on each tick, so a dialog
     * opened later gets the current value.
     */
    public long mPkLockRemainTimeSeconds; // PK 锁定剩余的时间

    @BindView(R2.id.iv_broadcast_nav)
    public ImageView mIvBroadcastNav;

    @BindView(R2.id.iv_private_point)
    public ImageView mIvPrivatePoint;

    // 礼物播放
    public Vector<GiftThread> mGiftPlayStack = new Vector<>();

    public List<String> mExclusiveGiftList;
    public int mNotDisplayGiftId;
    /**
     * Loot package built by reqQueryLootStorage. It is cleared after a successful receive or a -7
     * query result.
     */
    public GiftInfo mLootStorage;
    /**
     * Created once, by initGiftPanel, after the gift list has loaded. Callers null-check it and
     * show a loading toast until then.
     */
    public GiftPanel mGiftPanel;
    public FlyMessageSender flyTextUtil;

    public ConversationFragment mConversationFragment;
    public ContactFragment mContactFragment;
    public RoomAudienceInfo mWhisperUserInfo;
    public int mLoveLevel;
    public String mLoveName;
    public String mLoveEndTime;
    public int mLoveOpen;

    /**
     * Taken from the currency response. A value of 0, together with no countdown and the
     * three-day-user flag, lets updateRechargeEntries add banner item 3.
     */
    public int mOneYuanPackageStatus;
    public BindMobileDialog mBindMobileHintDialog;
    public OneYuanPackageDialogFragment mOneYuanPackageDialog;
    public OneYuanDrawDialogFragment mOneYuanDrawDialogFragment;
    /**
     * Reset by showOneYuanSuccessDialog once the dialog is shown.
     */
    public boolean showOneYuanSuccessDialog;
    /**
     * Set when an annual-finish rank list arrives while the activity is not resumed. onPostResume
     * shows the dialog and clears the flag.
     */
    public boolean delayShowAnnualFinishDialog;
    public ArrayList<AnnualFinishItem> mAnnualFinishRankList;
    public RoomCommonInfoResponse mCommonInfoResponse;

    /**
     * Taken from the room info. initGiftPanel starts the panel's countdown only when this is above
     * 0 at the moment the panel is built.
     */
    public long mRayStoneRemainSeconds;
    /**
     * Seconds left on the one-yuan draw. The countdown observer rewrites it from milliseconds
     * divided by 1000.
     */
    public long mOneYuanPackageCountdownSeconds;
    public boolean hasClickFirstRecharge = false;
    public boolean shouldShowAttentionHostDialog;

    /**
     * Set by the private page's JavaScript onReady. showPriNotice waits for it.
     */
    public boolean privateWebReady = false;
    /**
     * Set by the public page's JavaScript onReady. showMineEnterAnimation waits for it.
     */
    public boolean publicWebReady = false;

    /**
     * The share title combines the host nickname with the current stage. For example, stage 3 puts
     * "3" before the star text.
     */
    private String getHostMissionShareTitle() {
        return "主播" + mHostNick + "正在进行" + mMissionStage + "星任务，速来相助!";
    }

    private String getHostMissionShareUrl() {
        int id = Server.getCurrentServerId();
        // Server id 0 selects the "test" environment; any other id selects "product".
        String url = UrlHelper.getEmceeTaskUrl(mHostId, mHostAvatar, (id == 0) ? "test" : "product");
        Logger3.log(url);
        return url;
    }

    @SuppressLint("ClickableViewAccessibility")
    public View.OnTouchListener onHideGiftTouchListener = (view, motionEvent) -> {
        if (mGiftPanel != null && mGiftPanel.getShow()) {
            mGiftPanel.hidePanel();
            return true;
        }
        return false;
    };

    private void addVideoSurface() {
        // The session must point at this activity before the handler is built, because
        // showWelcomeNewUserAds calls back through mRoomData.session. mRoomData must already
        // exist, which initView guarantees.
        mRoomData.session = this;
        mRoomRecvMsg = new RoomMessageHandler(this, layoutContainer, mRoomData, this);
        // Any spot messages left over are cleared before this activity registers as the handler's
        // event listener.
        mRoomRecvMsg.clearSpotMessage();
        mRoomRecvMsg.setEventListener(this);
    }

    private void dismissOneYuanDrawDialog() {
        // Only dismissed while resumed, because dismissing a DialogFragment after the state is
        // saved would throw.
        if (mOneYuanDrawDialogFragment != null && onPostResume) {
            mOneYuanDrawDialogFragment.dismiss();
        }
    }

    private void cancelWebSocket() {
        // Called from both doChatroomExit and onDestroy. The null check only skips rooms whose
        // chat connection never started.
        if (mWebSocketSubscriber != null) {
            Logger3.log("closing WebSocket when destroyed");
            mWebSocketSubscriber.dispose();
        }
    }

    private void addHistoryBroadcast(List<String> giftRecordList) {
        // Each record is split on "`#`" and must have at least nine fields, because content[8] is
        // logged; a shorter record throws. The line shown is position, a space, the decoded
        // nickname, a full-width colon, then the URL-decoded message with emoji codes replaced.
        // For example, fields 4 to 6 of "Tom", "hi%20there" and "[1]" give "[1] Tom：hi there".
        if (giftRecordList == null) {
            return;
        }
        for (int index = 0; index < giftRecordList.size(); index++) {
            // 字段以 "`#`" 分隔：[4] 昵称，[5] 消息内容，[6] 位置
            final String[] content = giftRecordList.get(index).split("`#`");
            String nickName = UnicodeUtils.unescapeUnicode(content[4]);
            String oldCordMessage = content[5];
            String globalPosition = content[6];
            Logger2.debug("history broadcast: " + nickName + ", " + content[8]);
            onMsgWebViewSpeakerHistory(globalPosition + ' ' + UnicodeUtils.decodeUnicodeEscapes(nickName) + "：" + ChatEmotion.replaceEmojiCodes(URLDecoder.decode(oldCordMessage)));
        }
    }

    public FreeGiftFetchRunnable mFreeGiftRunnable;
    public int mAnnualTicketGiftProgress = 0;
    /**
     * Advanced by 5 per tick. FreeGiftFetchRunnable resets it to 0 once it reaches 100.
     */
    public int mFreeGiftPocessProgress = -1; //-1 表示进度条不可见
    public NumberCircleProgressBar mFreeGiftProgressBar;

    /**
     * Holds the activity through a WeakReference so a pending post does not keep a closed activity
     * alive. It republishes the current progress one second after the bar is reset.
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

    /**
     * Posted by FreeGiftFetchRunnable and removed from the progress bar in onRelease.
     */
    public FreeGiftDelayRunnable freeGiftDelayRunnable = new FreeGiftDelayRunnable(this);

    private void handleQueryFreeGiftStatus(JSONObject response) {
        Logger2.debug(TAG, "handleQueryFreeGiftStatus:" + response.toString());
        // optInt returns 0 for a missing key, so an answer without isLimited is also treated as
        // claimable and starts the 9-second ticks from 0.
        if (response.optInt("isLimited") == 0) {    //可以领取
            mFreeGiftPocessProgress = 0;
            startFreeGiftFitchProcess();
            mFreeGiftProgressBar.setVisibility(View.VISIBLE);
        } else {
            // Any other value marks the bar as hidden; -1 is the value the rest of the code treats
            // as not visible.
            mFreeGiftPocessProgress = -1;
            mFreeGiftProgressBar.setVisibility(View.GONE);
        }

    }

    private void addRechargeItem(int type) {
        // Removing the same type first keeps at most one entry per recharge type, and the new
        // entry always goes to the front of the banner.
        removeRechargeItem(type);
        ShakeResponse.ShakeActiveBean bean = new ShakeResponse.ShakeActiveBean();
        bean.setType(type);
        mActiveList.add(0, bean);
        updateActivities();
    }

    public NetworkChangeReceiver mConnReceiver;


    private void doChatConnection() {
        // onOpen marks chat as connected and shows the private notice 200 ms later. onText passes
        // each raw frame to the message handler. qv_sendMsg refuses to send while chatConnected is
        // false.
        mWebSocketSubscriber = new StatsReporter() {
            @Override
            public void onOpen(WebSocket connection) {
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
            public void onText(String text) {
                Logger3.log("WebSocket message: " + text);
                mRoomRecvMsg.onRoomMessage(text);// msg入口
            }
        };
        // The room URL carries the user id, room id, the user's secret key and the app's source
        // type.
        String url = UrlHelper.getImRoomUrl(getUid(), mRoomId, mEnterRoomData.getUserSecretKey(), AppConfig.fromType);
        WebSocketManager.getInstance().connect(url).subscribe(mWebSocketSubscriber);
    }

    private boolean allowSendMessage(String action) {
        // Combines the admin flag, the room's public chat state (stored in mRoomData.level), the
        // user's watch value and whether this is a love room. The helper shows its own tip when
        // speaking is refused.
        return ChatRestriction.canSpeakWithTip(action, isAdmin,
                mRoomData.level, mEnterRoomData.getUserMsg().getWatch(), mEnterRoomData.getIsRoomLove() == 1);
    }

    private void getFestivalTicket() {
        HashMap<String, Object> params = RequestParams.buildUserRoomThreeParams(mUid, mRoomId);
        // This request chains itself. On result 1 it stores the ticket total, publishes the
        // progress and, while tickets remain, asks again after nextTime seconds. When none remain
        // it zeroes the progress, stops the annual runnable and hides the bar. Any other result
        // ends the chain.
        RtHttp.getInstance().setObservable(GameApi.queryGetAnnualTicket(params, 2384)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<GetAnnualTicketResponse>() {
                    @Override
                    public void onNext(GetAnnualTicketResponse getAnnualTicketResponse) {
                        if (getAnnualTicketResponse.getResult() == 1) {
                            GiftSelectionUtil.setPopularityTicketNum(getAnnualTicketResponse.getTotalNum());
                            EventBus.getDefault().post(new FreeGiftEvent(2418, mAnnualTicketGiftProgress));
                            if (getAnnualTicketResponse.getRemainNum() > 0) {
                                // nextTime is in seconds, so 30 schedules the next query after
                                // 30000 ms.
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

    /**
     * Created in initFestivalTicket and removed from the progress bar in getFestivalTicket and
     * onRelease.
     */
    public AnnualTicketProgressRunnable mAnnualRunnable;
    /**
     * Id of the gift the fast-gift button sends. The two progress runnables compare against it to
     * decide which of them draws on the shared progress bar.
     */
    public int mFastGiftId = 1106;
    public int mFastGiftNum = 1;
    public int mIsFromStore = 0;
    public TextView mTvFastGiftGold;
    public TextView mTvFastGiftNum;

    /**
     * Each tick adds 5 and reposts after delayMillis / 20, so progress climbs 100 points per
     * delayMillis. For example, 60000 ms gives a tick every 3000 ms. Progress is not reset here;
     * the bar shows it modulo 100, so 105 shows as 5.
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
                // The WeakReference only protects against collection. A finishing activity that is
                // still reachable must also stop the chain.
                if (activity.isFinishing()) {
                    return;
                }

                activity.mAnnualTicketGiftProgress += 5;
                if (activity.mFastGiftId == 2418) {
                    activity.mFreeGiftProgressBar.setProgress(activity.mAnnualTicketGiftProgress % 100);
                }
                EventBus.getDefault().post(new FreeGiftEvent(1921, activity.mAnnualTicketGiftProgress));
                // Posted on the progress bar view rather than mHandler, so removeCallbacks on that
                // bar is what stops it.
                activity.mFreeGiftProgressBar.postDelayed(this, delayMillis / 20);
            }
        }
    }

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

    private void firstCharge() {
        // mRoomData.msgCount holds the user id (set in initView and after login), so 0 or below
        // means a guest. Guests get the login prompt and the return skips the analytics event.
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
        /**
         * Registered by registerDataChangeReceiver only while the new-user welfare entry is shown,
         * and unregistered when it is not.
         */
        public DateChangedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
                // Passing true also refreshes the recharge entries, so the welfare and one-yuan
                // items follow the new day.
                reqBalanceAndPackageStatus(true);
            }
        }
    }

    public DateChangedReceiver mReceiver;
    public String mMixUrl;

    /**
     * Written by the WebSocket callbacks and checked by qv_sendMsg before every send.
     */
    public boolean chatConnected = false;
    public StatsReporter mWebSocketSubscriber;
    public boolean getGameInfo;
    public String mHostNick;
    public String mHostAvatar;
    public String mLastHostAvatar;
    public int mHostLevel;
    public int mHostId;
    public String mBadgeIds;
    public int mChatFmsReconCount;

    /**
     * Created in initView and shared with the message handler, gift panel, enter animation and
     * JavaScript helpers. It holds the chat WebViews, the balance in amount and the conch balance
     * in timestamp.
     */
    public RoomDataHolder mRoomData;
    public RoomMessageHandler mRoomRecvMsg;

    public int isAdmin;

    private void InitLiaoMeiPanel() {
        // Each call builds a new panel and adds it to the content view. Its height is 1.1 times
        // the screen width, so a 1080 px wide screen gives 1188 px. The panel starts hidden, and
        // showUrl makes it visible.
        mRoomWebViewPanel = new WebViewPanel(this, this::reqBalance);
        getLifecycle().addObserver(mRoomWebViewPanel);
        int panelHeight = (int) (app.util.ScreenUtils.getScreenWidth(this) * 1.1);
        mRoomWebViewPanel.initWebView(panelHeight, mRoomId);

        FrameLayout.LayoutParams params = getLayoutParams(panelHeight);
        addContentView(mRoomWebViewPanel, params);
        mRoomWebViewPanel.setVisibility(View.GONE);
    }

    @NonNull
    private FrameLayout.LayoutParams getLayoutParams(int panelHeight) {
        // The top margin is screen height minus panel height. For example, 2340 - 1188 = 1152 px,
        // which places the panel flush with the bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = panelHeight;
        params.topMargin = app.util.ScreenUtils.getScreenHeight(this) - panelHeight;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void displayMaskGif() {
        BitmapHelper.loadResIdHighQuality(mContext, mIvMask, R.drawable.live_mask);
    }

    private void buyGameToken(final String gameStr, final int money) {
        // Only "gameCC" and "gameRE" map to a goods id; any other name returns before a request is
        // made. On failure the game gets 0 tokens with the failure toast. On success it gets the
        // purchased count and the balance is refreshed.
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

    private void handlePkLockInfo(RoomCommonInfoResponse.PkLockInfo pkLockInfo) {
        // Stores the remaining lock seconds before starting the timer, because startPkLockTimer
        // reads the field.
        if (pkLockInfo == null) {
            return;
        }
        mPkLockRemainTimeSeconds = pkLockInfo.getLeftTimes();
        mLiveHostView.updatePkStatus(pkLockInfo.getPkLock(), pkLockInfo.getFailNum());
        startPkLockTimer();
    }

    private void delayShowAttentionDialog() {
        // After 60 seconds, a user who still does not follow the host gets the follow prompt. If
        // the activity is in the background, the flag defers it to onPostResume.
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

    @SuppressLint("ClickableViewAccessibility")
    private void initFastGiftView() {
        // The fast-gift text shows the count, for example "x1" for the default mFastGiftNum of 1.
        mFreeGiftProgressBar = findViewById(R.id.pb_freegift);
        mTvFastGiftNum = findViewById(R.id.tv_fast_gift_num);
        mTvFastGiftNum.setText(String.format(Locale.getDefault(), "x%d", mFastGiftNum));

        mIvFastGift.setImageResource(R.drawable.gift_applause);
        mTvFastGiftGold = findViewById(R.id.tv_fast_gift_gold);
        // Returning false keeps the click and long-click listeners working. Only the ACTION_UP
        // that ends a long press stops the repeat and hides the balance text.
        mRlFastGift.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mFastClickLongClick) {
                    mFastClickLongClick = false;
                    mFreeGiftProgressBar.removeCallbacks(mFastGiftRunnable);
                    mTvFastGiftGold.setVisibility(View.INVISIBLE);
                }
            }
            return false;
        });
        mRlFastGift.setOnLongClickListener(view -> {
            mTvFastGiftGold.setVisibility(View.VISIBLE);
            mFastClickLongClick = true;
            // The first send fires 100 ms after the long press, and mFastGiftRunnable then reposts
            // itself every second.
            mFreeGiftProgressBar.postDelayed(mFastGiftRunnable, 100);
            Analytics.onEvent(mContext, "entry_live_fastgift");
            return true;
        });
    }


    private void initRedEnvelope() {
        RelativeLayout rlRedEnvelope = findViewById(R.id.rl_red_envelope);
        RedEnvelopeUtil.getInstance().init(this, rlRedEnvelope);
    }

    private void initSpritePropExchangePanel() {
        // Built once and added hidden at the bottom. Later calls reuse it.
        if (mSpritePropExchangePanel == null) {
            mSpritePropExchangePanel = new SpritePropExchangeView(this, mRoomId);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.BOTTOM;
            addContentView(mSpritePropExchangePanel, layoutParams);
            mSpritePropExchangePanel.setVisibility(View.GONE);
        }
    }

    private void initFreeGift() {
        // Guests (id 0 or below) get no free-gift timer.
        if (mUid <= 0) {
            return;
        }

        RtHttp.getInstance().subscribe(MiscApi.fetchObjectInfo(RequestParams.buildUserInfoParams(mUid),
                2179).compose(this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        handleQueryFreeGiftStatus(response);
                    }
                });
    }

    private void initFestivalTicket() {
        if (mUid <= 0) {
            return;
        }
        RtHttp.getInstance().subscribe(
                GameApi.queryAnnualTicket(
                        RequestParams.buildRoomUserParams(mUid, mRoomId),
                        2383).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryAnnualTicketResponse>() {
                    @Override
                    public void onNext(QueryAnnualTicketResponse queryAnnualTicketResponse) {
                        // The ticket total is kept in CommonData.lastDownloadId.
                        CommonData.lastDownloadId = queryAnnualTicketResponse.getTotalNum();
                        // nextTime arrives in seconds. A value of 0 means no schedule, so neither
                        // the progress runnable nor the follow-up query starts.
                        int nextTime = queryAnnualTicketResponse.getNextTime() * 1000;
                        if (nextTime == 0) {
                            return;
                        }

                        mAnnualRunnable = new AnnualTicketProgressRunnable(RoomLayoutInitActivity.this, nextTime);
                        // The first tick comes after one twentieth of the interval. It starts the
                        // self-reposting runnable and, while tickets remain, the getFestivalTicket
                        // chain.
                        mHandler.postDelayed(() -> {
                            mAnnualRunnable.run();
                            if (queryAnnualTicketResponse.getRemainNum() > 0) {
                                getFestivalTicket();
                            }
                        }, nextTime / 20);
                    }
                });
    }

    private void initFlyTextUtil() {
        flyTextUtil = new FlyMessageSender(this, false);
    }

    private void initTopViews() {
        // init host top view
        initHostView(mEnterRoomData);

        // The observer is registered before loadFansList so the result reaches onGetFastFansList.
        mRoomViewModel.getFansRankListLiveData().observe(this, list -> {
            onGetFastFansList(list);
        });
        mRoomViewModel.loadFansList(mRoomId);
    }

    private void initLastRoomFromBroadcast() {
        // The button shows the previous host's avatar and disappears after 15 seconds. The click
        // re-checks the id because the field could change in between.
        if (!TextUtils.isEmpty(mLastRoomId)) {
            mIvBroadcastNav.setVisibility(View.VISIBLE);
            BitmapHelper.loadImageNoAnimationPlaceholder(mContext, mIvBroadcastNav, mLastHostAvatar, R.drawable.ivp_common_default_avatar_80);
            mIvBroadcastNav.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(mLastRoomId)) {
                    reEnterRoom(mLastRoomId);
                }
            });

            mHandler.postDelayed(() -> mIvBroadcastNav.setVisibility(View.GONE), 15 * 1000);
        }
    }

    private void initActivities() {
        // Banner clicks branch on the item type: 1 opens a web activity with the item URL, 2 the
        // in-room web panel, 4 the noble page and 3 the one-yuan dialog. Other types do nothing.
        // The recharge entries of types 3 and 4 carry no URL, and their branches do not need one.
        mLoopingAdapter = new ShakeActiveBannerAdapter(mContext, mActiveList, true);
        mPagerActivities.setAdapter(mLoopingAdapter);
        getLifecycle().addObserver(mIndicatorActivities);
        mIndicatorActivities.setViewPager(mPagerActivities);

        mLoopingAdapter.setItemClickListener(position -> {
            ShakeResponse.ShakeActiveBean bean = mActiveList.get(position);
            int type = bean.getType();
            String url = bean.getUrl();
            if (type == 1) {
                Intent intent = new Intent(mContext, X5WebViewActivity.class);
                intent.putExtra("web_url", url);
                intent.putExtra("roomId", mRoomData.roomId);
                intent.putExtra("last_host_avatar", mHostAvatar);
                mContext.startActivity(intent);
            } else if (type == 2) {
                showWebPanelByUrl(url);
            } else if (type == 4) {
                startActivity(new Intent(this, IvpNewNobleActivity.class));
            } else if (type == 3) {
                showOneYuanNormalDialog();
            }
        });
    }

    private void initHostBadges() {
        // Runs each time onMiddleClick reveals the list. The list becomes visible only once the
        // badge data arrives.
        mRecyclerBadges.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mBadgesAdapter = new HonorBadgeAdapter(new ArrayList<>());
        mRecyclerBadges.setAdapter(mBadgesAdapter);
        mRoomViewModel.getHonorBadgesLiveData().observe(this, honorBadgeResponseInfos -> {
            // Each call of this method adds another observer and reloads; addAll replaces the
            // badges shown, so repeated opens show them once.
            mBadgesAdapter.addAll(honorBadgeResponseInfos);
            mRecyclerBadges.setVisibility(View.VISIBLE);
        });
        mRoomViewModel.loadLiveBadges(mHostId);
        mBadgesAdapter.setOnItemClickListener((view, position) -> {
            HonorBadgeResponseInfo info = mBadgesAdapter.getData().get(position);
            // A badge of type 8 opens the host mission panel; every other badge opens its own
            // detail dialog.
            if (info.getType() == 8) {
                showHostMissionDialogFragment();
            } else {
                LiveHostBadgeDialog
                        .newInstance(info)
                        .show(getSupportFragmentManager(), null);
            }
        });
    }

    private void initBroadcastView() {
        // Past global broadcasts from the enter-room data are written into the chat page before
        // new ones arrive.
        addHistoryBroadcast(mEnterRoomData.getBroadcastListNew());
        getLifecycle().addObserver(mBroadcastView);
        mBroadcastView.setClickListener(() -> {
            onClickBroadcastView();
        });
    }

    private void initHighValueGiftView() {
        getLifecycle().addObserver(mHighValueGiftView);
        mHighValueGiftView.setCurrentRoomId(mRoomId);
        // The host id, as a string, and the host avatar go in as the fromType and extraInfo
        // arguments.
        mHighValueGiftView.setNavRoomListener(roomID -> showReEnterRoomDialog(roomID, String.valueOf(mHostId), mHostAvatar));
    }

    private void initSpotView() {
        getLifecycle().addObserver(mSpotView);
        mSpotView.setListener(new LiveSpotView.SpotListener() {
            @Override
            public void onLuckySpot(LuckySpotResponse spot, SpotMessage msg) {
                showLuckySpotDialog(spot, msg);
            }

            @Override
            public void onNavigate(String roomId) {
                reEnterRoom(roomId, mRoomId, mHostAvatar);
            }
        });
    }

    private void initFeatures() {
        // Share is hidden on the special channels. VIP level 7 and above also drops the queued
        // gift animations while CommonData.pendingFlag is set.
        if (SystemUtils.isSpecialChannel()) {
            mTabShare.setVisibility(View.GONE);
        }
        if (UserStore.getVip() >= 7) {
            if (CommonData.pendingFlag) {
                removeGiftPlayList();
            }
        }
    }

    private void initHostView(EnterRoomData enterRoomData) {
        // When the host is not yet followed, the delayed follow prompt is scheduled.
        LiveHostBean hostBean = mRoomViewModel.toLiveHostBean(enterRoomData);
        mLiveHostView.bindHost(hostBean);
        mLiveHostView.setListener(new LiveHostView.LiveHostListener() {
            @Override
            public void onAvatarClick() {
                showUserDialogFragment(mHostId, true);
            }

            @Override
            public void onLockClick() {
                showPkLockDialogFragment();
            }

            @Override
            public void onMiddleClick() {
                // toggles the host badge list, hiding the gift track while it is shown
                if (mRecyclerBadges.getVisibility() != View.VISIBLE) {
                    if (giftTrackView.getVisibility() == View.VISIBLE) {
                        giftTrackView.setVisibility(View.GONE);
                    }
                    initHostBadges();
                } else {
                    mRecyclerBadges.setVisibility(View.GONE);
                }
            }
        });

        if (!hostBean.isFollowed()) {
            delayShowAttentionDialog();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initInputView() {
        // Must run after mRoomData exists, because the chat helpers later write through
        // mRoomData.webView.
        mMsgShowingWebView = mInputView.getMsgShowingWebView();
        mRoomData.webView = mMsgShowingWebView;

        mInputView.setDefaultWhisperTarget(mHostId, mHostNick, mHostLevel);
        mInputView.setListener(new LiveInputView.InputCallback() {
            @Override
            public void onSendEmoticon(String emoticon, boolean isFirst, RoomAudienceInfo whisperUser) {
                // The emoticon goes to the chosen user's id. isFirst marks the public target, so
                // the whisper flag is its inverse.
                if (allowSendMessage(emoticon)) {
                    isWhisper = !isFirst;
                    qv_sendMsg(emoticon, whisperUser.getId());
                }
            }

            @Override
            public void onSendMessage(boolean checkSpeekState, boolean isFirst, EditText editText, RoomAudienceInfo whisperUser) {
                // With checkSpeekState the text goes through the fly-text sender. Otherwise it is
                // a normal chat message, which needs a logged-in user, a target id of 0 or above
                // and the speaking check. The field is cleared only when sending is allowed.
                isWhisper = !isFirst;
                String content = editText.getText().toString().trim();
                if (checkSpeekState) {
                    if (allowSendMessage(content)) {
                        flyTextUtil.onSendClick(mContext, editText, mRoomData.roomId);
                        mInputView.hideKeyboard();
                    } else {
                        mInputView.hideKeyboard();
                    }
                } else {
                    if (mRoomData.msgCount > 0) {
                        mInputView.hideKeyboard();

                        int targetUserId = whisperUser.getId();
                        // A negative target id shows a tip and nothing is sent.
                        if (targetUserId < 0) {
                            showToast(getString(R.string.imi_const_tip_taklfist));
                            return;
                        }
                        if (allowSendMessage(content)) {
                            editText.setText("");
                            qv_sendMsg(mRoomData.stripMarkup(content), targetUserId);
                        }
                        Analytics.onEvent(mContext, "entry_live_message");
                    } else {
                        showLiveLoginPromptDlg(2333);
                    }
                }
            }

            @Override
            public void onSendText(String text) {
                sendBroadcast(text);
            }

            @Override
            public void onInputHidden() {
                showInputRelativeViews();
            }
        });

        KPSwitchPanelLinearLayout kbPanel = mInputView.getKbPanel();

        // 键盘显示或隐藏时调整输入面板布局
        KeyboardUtil.attach(this, kbPanel, isShowing -> {
            // This listener runs each time the soft keyboard appears or disappears, and keeps the
            // private layout and bottom entries in step with it.
            Logger2.debug(String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            int emotionHeight = kbPanel.getMeasuredHeight();
            Logger2.debug("emotion: " + emotionHeight);

            // While the input's own keyboard is up, only the emotion icon changes. Otherwise the
            // private layout is shown or hidden to match isWhisper.
            if (mInputView.isKeyboardShown()) {
                mInputView.updateEmotionIcon(isShowing);
            } else {
                if (isWhisper) {
                    if (mLlPrivate.getVisibility() != View.VISIBLE) {
                        showPrivateLayout();
                    }
                } else {
                    if (mLlPrivate.getVisibility() == View.VISIBLE) {
                        hidePrivateLayout();
                    }
                }
            }

            // A hide event with the panel under 400 px tall is taken as the input being closed.
            if (!isShowing && emotionHeight < 400) {
                mInputView.hideKeyboard();
            }

            // The bottom entries are hidden while typing. showInputRelativeViews brings them back
            // 300 ms later.
            if (mInputView.isKeyboardShown()) {
                mTabGift.setVisibility(View.GONE);
                mSwitcherRechargeGift.setVisibility(View.GONE);
                mLlActivities.setVisibility(View.GONE);

            } else {
                showInputRelativeViews();
            }
        });

        EditText editText = mInputView.getAfterEditText();
        // Switching between keyboard and emotion panel moves focus. When focus is reported the
        // edit text releases it; otherwise it takes focus back.
        KPSwitchConflictUtil.attach(kbPanel, mInputView.getIvEmotion(), editText, (v, focus) -> {
            if (focus) {
                editText.clearFocus();
            } else {
                editText.requestFocus();
            }
        });
    }

    private void initGiftPanel() {
        // Created once. It stays invisible until showPanel. The ray-stone countdown starts only if
        // the room info has already supplied the seconds. The panel is anchored to the bottom of
        // the full-screen container.
        if (mGiftPanel == null) {
            int lastCount = CommonData.lastCount;
            int retryCount = CommonData.retryCount;
            float scaleFactor = CommonData.scaleFactor;

            mGiftPanel = new GiftPanel(mContext);
            getLifecycle().addObserver(mGiftPanel);
            mGiftPanel.setup(mRoomData, getSupportFragmentManager(), this, mExclusiveGiftList);

            mGiftPanel.setVisibility(View.INVISIBLE);

            if (mRayStoneRemainSeconds > 0) {
                mGiftPanel.startRayStoneCountdown(mRayStoneRemainSeconds);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.BOTTOM;
            mFlFullScreenContent.addView(mGiftPanel, layoutParams);
        }
    }

    private void initGiftUser() {
        if (mGiftPanel != null) {
            mGiftPanel.refreshSelectedUser();
        }
    }

    private void handleReqFreeGift(JSONObject response) {
        Logger2.debug("RoomLayoutInitActivity", "handleReqFreeGift:" + response.toString());
        // isLimited 1 ends the claim cycle by hiding the bar and stopping the 9-second ticks. The
        // event is published in every case, carrying -1 or the current progress.
        int isLimited = response.optInt("isLimited");
        if (isLimited == 1) {
            mFreeGiftPocessProgress = -1;
            mFreeGiftProgressBar.removeCallbacks(mFreeGiftRunnable);
            mFreeGiftProgressBar.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new FreeGiftEvent(1921, mFreeGiftPocessProgress));
    }

    private void hideUserActionBar() {
        toggleVideoRightBar(false);
        isUserActionBarShow = false;
    }

    private void hideMask() {
        mIvMask.setVisibility(View.GONE);
    }

    private void hidePrivateLayout() {
        // Slides the private layout down by one screen height over 200 ms. It becomes GONE only
        // when the animation ends, so visibility checks during the slide still see it as visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlPrivate, "translationY", 0f, ScreenUtils.getScreenHeight(mContext));
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLlPrivate.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void hideConversation() {
        // The field is kept after removal. hidePanels relies on isVisible to skip it later.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.imi_mob_user_dialog_off);
        ft.remove(mConversationFragment).commit();
    }

    private void hideContacts() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.imi_mob_user_dialog_off);
        ft.remove(mContactFragment).commit();
        // Clearing the field re-enables the conversation branch of hidePanels, which only acts
        // when no contacts fragment is present.
        mContactFragment = null;
    }

    private void hideEditGiftNumDlg() {
        mEditGiftNumDialog.dismiss();
        // -1 stops onGiftNumDialogDismiss from applying a number when the dialog is closed with
        // back.
        mEditGiftNumber = -1;
    }

    /**
     * 初始化视频
     */
    private void initVideoView() {
        // A player left from earlier playback is reset first. The view is then created and added
        // only once, and each call re-registers the first-frame listener that ends the loading
        // state.
        resetMediaPlayer();
        if (mVideoView == null) {
            mVideoView = new IjkVideoView(mContext);
            layoutContainer.addView(mVideoView);
        }
        mVideoView.setRenderingStartListener(() -> {
            Logger2.debug("onGetFirstFrame");
            startLive();
            backgroundView.setVisibility(View.GONE);
            hideMask();
        });

    }

    private void initViews() {
        mStatusHeight = ScreenUtils.getStatusBarHeight(mContext);
        // The default gift and chat target is the "all people" entry with id 0. webViewClicked
        // replaces it when a user name is tapped.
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
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.token = null;

        // The offline view can send the user to another room through reEnterRoom.
        mHostOfflineView.bind(mRoomData, RoomLayoutInitActivity.this::reEnterRoom);
        initLastRoomFromBroadcast();
        giftTrackView.setGiftTrackViewAction(() -> {
            if (null != giftTrackView) {
                giftTrackView.setVisibility(View.GONE);
            }
        });
        // The tada animation is bound to the lifecycle, so it stops with the activity.
        new GiftTadaAnim(getLifecycle(), mTabGift);
        getLifecycle().addObserver(mLiveGiftView);
        initActivities();

    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebViews() {

        // Below API 24, on devices SystemUtils' vendor check matches, an OldChatWebView is used
        // and registered through addJs with flag 0. Otherwise a ChatWebView on the application
        // context is registered through the ChatWebView overload. Both become
        // mRoomData.contentView and load the same asset page. The private WebView uses flag 1,
        // which makes it mRoomData.cachedWebView with PrivateWebInterface.
        boolean isOldWebView = Build.VERSION.SDK_INT < 24 && SystemUtils.isOppoOrVivo();
        if(isOldWebView){
            Logger3.log("Using old WebView");
            OldChatWebView oldChatWebView = new OldChatWebView(mContext);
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
            mPublicChatWebView = new ChatWebView(mContext.getApplicationContext());
            mFlChatContainer.addView(mPublicChatWebView, 0);
            mPublicChatWebView.setController(mBtnScroll);
            mPublicChatWebView.getSettings().setJavaScriptEnabled(true);
            mPublicChatWebView.getSettings().setDefaultTextEncodingName("utf-8");
            mPublicChatWebView.hideScrollBars();
            mPublicChatWebView.setBackgroundColor(0);
            addJs(mPublicChatWebView);
            mPublicChatWebView.loadUrl("file:///android_asset/quavevo/live_chat.html");
            mPublicChatWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mPublicChatWebView.setFocusable(false);
            mPublicChatWebView.setOnTouchListener(onHideGiftTouchListener);
        }
        mWebViewPrivate.setBackgroundColor(0x00000000);
        mWebViewPrivate.getSettings().setJavaScriptEnabled(true);
        mWebViewPrivate.getSettings().setDefaultTextEncodingName("utf-8");
        mWebViewPrivate.loadUrl("file:///android_asset/quavevo/live_chat.html");
        mWebViewPrivate.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        addJs(mWebViewPrivate, 1);
    }


    /**
     * 本地测试消息
     *
     * @param msg 测试消息
     */
    private void handleMockMessage(String msg) {
        // Feeds a raw message into the handler as if it had arrived on the WebSocket.
        mRoomRecvMsg.onRoomMessage(msg);
    }

    /**
     * 修改身价显示
     *
     * @param amount 新增身价值
     */
    private void modifyGiftGoldBean(int amount) {
        // Adds the delta to the balance and refreshes both displays. For example, 500 + 30 shows
        // 530.
        mRoomData.amount += amount;
        updateGiftGoldBean();
    }

    private void onBtnTextChangeOfGift(String text) {
        mGiftPanel.setBtnSendText(text);
    }

    private void onClickBroadcastView() {
        // Nothing happens unless the array exists and entries 2 and 3 are non-empty. A "1" link to
        // the current host's own id is ignored, so only another room offers the switch dialog.
        if (mGlobalSpeakerInfos != null && (!mGlobalSpeakerInfos[2].isEmpty()) && (!mGlobalSpeakerInfos[3].isEmpty())) {
            switch (mGlobalSpeakerInfos[2]) {
                case "0"://基本的网页链接
                    Intent intent_gif = new Intent(mContext, IvpWebViewActivity.class);
                    intent_gif.putExtra("actUrl", mGlobalSpeakerInfos[3]);
                    intent_gif.putExtra("roomId", mRoomData.roomId);
                    startActivity(intent_gif);
                    break;
                case "1"://房间链接
                    if (!mGlobalSpeakerInfos[3].equals(mRoomData.hostId + "")) {
                        showReEnterRoomDialog(mGlobalSpeakerInfos[3], String.valueOf(mEnterRoomData.getHostId()), mEnterRoomData.getHostAvatar());
                    }
                    break;
            }
        }
    }

    private void onClickLove(int loveState, String playId, String playerName) {
        // State 1 means the love relation is open, so the renew dialog opens with the love name
        // and end time. Any other state opens the pay dialog for a new relation.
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
        // Whispering is refused only when the user is both under rich level 8 and under VIP 2.
        // Either level is enough.
        if (getCurrentUser().getRichLevel() < 8 && UserStore.getVip() < 2) {
            showToast(R.string.imi_const_tip_whisper_limited);
            return;
        }

        mInputView.switchToWhisper(mWhisperUserInfo, isWhisper);
    }

    private void onGetFastFansList(List<FastFansListResponse.RankListBean> rankListBeans) {
        // Each result builds a fresh adapter, so the list shows only the latest ranking. Tapping
        // any fan opens rank tab 0.
        mRecyclerFans.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseListAdapter adapter = new FastFansRankAdapter(new ArrayList<>());
        mRecyclerFans.setAdapter(adapter);
        adapter.addAll(rankListBeans);
        adapter.setOnItemClickListener((view, position) -> {
            startLiveRankActivity(0);
        });
    }

    private void onGetFirstRechargeImg(String imgUrl) {
        BitmapHelper.loadImage(mContext, mIvFirstRecharge, imgUrl);
        // The tada animation runs only for users who have never recharged.
        if (!UserStore.hasRecharged()) {
            mFirstRechargeTadaAnim = new FirstRechargeTadaAnim(getLifecycle(), mIvFirstRecharge);
        }
    }

    private void onGetPkRankInfo(final PkInfoResponse pkInfo) {

        // Playback switches to the mix stream, falling back to the play URL with "_rtc". The PK
        // info is given this host's avatar and nickname before the view binds it.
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
                reEnterRoom(mPairRoomId, mRoomId, mHostAvatar);
            }

            @Override
            public void onWinningStreakClick() {
                LivePkDetailDialogFragment.newInstance(pkInfo).show(getSupportFragmentManager(), null);
            }
        });


    }

    private void onGiftLogin() {
        // Nothing can be built until the full gift list exists. The first call creates the panel,
        // refreshes the wealth view and picks the default gift. Later calls only rebind the gift
        // view to the current room data.
        if (CommonData.allGifts == null) {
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
            mGiftPanel.getGiftView().setup(mRoomData, getSupportFragmentManager(), this, mExclusiveGiftList);
        }
    }

    /**
     * 礼物面板、礼物加载和送礼发来的消息
     */
    @Override
    public void onRoomMsgSwitch(Message msg) {
        // Each message's what code chooses the action. Panel and package updates rebuild or
        // refresh the panel, balance messages refresh both balance displays, and package requests
        // go back to GiftLoader.
        switch (msg.what) {
            case 1007: // 礼物列表加载完成（未登录/已登录）
            case 1008:
            case 1009: // 包裹列表更新
                onGiftLogin();
                break;
            case 1010: // 身价值更新
                if (msg.obj instanceof TimeRange) { // a claimed package (1102) carries the balances it answered
                    mRoomData.amount = ((TimeRange) msg.obj).getStart();
                    mRoomData.timestamp = ((TimeRange) msg.obj).getEnd();
                }
                updateGiftGoldBean();
                break;
            case 1013:
                onBtnTextChangeOfGift((String) msg.obj);
                break;
            case 1014: // 送出包裹礼物
                onGiftStoreUpdate(msg);
                break;
            case 1015: // 重新请求包裹
                reqGiftStore();
                break;
            case 1017:
            case 1019: // 财神礼物送出后，重新拉取财神倒计时
                reqGodWealth();
                break;
            case 1021: // 守护礼物数量固定
                updateGiftSelectNum(msg.arg1);
                break;
            case 1029: // 礼物面板打开
                reqBalance();
                break;
            case 1028: // 领取打劫战果（礼包类型100099）
                reqGetLootStorage();
                break;
            case 1031: // 领取礼包
                // Claims the package given in arg1, with the current loot package passed along.
                GiftLoader.usePackage(msg.arg1, mLootStorage, this);
                break;
            case 1035:
                showEditGiftNumDlg();
                break;
            default:
                break;
        }
    }

    /**
     * 礼物数据更新
     */
    private void onGiftStoreUpdate(Message msg) {
        if (null != mGiftPanel) {
            mGiftPanel.getGiftView().handleGiftSent(msg);
        }
    }

    /**
     * 释放资源
     */
    private void onRelease() {

        // The room is exited first unless that has already happened. The video and gift threads
        // are released only when no room switch has already released them. Then the marquee and
        // message handler are released, every pending mHandler callback is dropped, and each
        // runnable posted on the progress bar is removed.
        Logger2.debug("RoomLayoutInitActivity", "==> onRelease()");

        if (!hasExitRoom) {
            doChatroomExit(false);
        }

        if (!isChangeHost) {
            releaseVideoView();
            GiftThread.onRelease();
        }

        mRoomData.marqueeText.release();
        // A null token removes every pending callback, including the delayed follow prompt, the
        // fast-message dialog and the one-yuan dialog.
        mHandler.removeCallbacksAndMessages(null);
        mRoomRecvMsg.release();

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
        // Closes the gift panel if it is showing.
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
        // 8001 prompts guests to log in. 8002 opens the gift panel with mRoomData.audienceInfo
        // preselected. 8007 recomputes the stored chat dialog height. Other codes are ignored.
        switch (resultCode) {
            case 8001: {
                if (mRoomData.msgCount <= 0) {
                    showLiveLoginPromptDlg(2333);
                }
                break;
            }
            case 8002: {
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
        // Whole minutes by integer division. For example, 150000 ms gives 2.
        int duration = (int) ((System.currentTimeMillis() - mEnterRoomMills) / 1000 / 60);
        Analytics.reportStayDuration(this, duration);
    }


    /**
     * 请求游戏token
     */
    private void queryGameREToken() {

        // Fetches the current token count and sends it to the RE game as an absolute value.
        HashMap<String, Object> params = RequestParams2.buildGiftSnParams(2459);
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
        // Checks run in order: a bind-mobile dialog for users without a phone number below VIP 4,
        // the chat connection, a guest id, an empty message, an active mute and a self-target.
        // Each failing check shows its own notice and returns.
        if (TextUtils.isEmpty(UserStore.getMobileNo()) && UserStore.getVip() < 4) {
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

        if (uid < 0) {
            showToast(getString(R.string.imi_const_tip_traveler_nottalk));
            return;
        }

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


        // A whisper is sent with flag "0" on channel 3. A public message is sent on channel 2,
        // with flag "1" only when a user id above 0 is the target. For example, public to user 42
        // gives "1" and 2, and public to everyone (id 0) gives "0" and 2.
        String whisper;
        int channel;
        if (isWhisper) {
            whisper = "0";
            channel = 3;
        } else {
            whisper = whisperId > 0 ? "1" : "0";
            channel = 2;
        }
        // Sensitive words are filtered before the send, and the filtered text is what goes to the
        // server.
        message = SensitiveWordFilter.filter(mContext, message, "");

        Analytics.onEvent(mContext, "newuser_message");


        if (!isFinishing()) {
            Logger2.info("RoomLayoutInitActivity", "==> ivp_rtmp_sendmsg...");
            // Argument order is message, target id, sender id, whisper flag and channel, matching
            // reqSendMessage's parameter positions.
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
        // A new receiver is created and registered on each call. unregisterDataChangeReceiver
        // removes the one held in mReceiver.
        mReceiver = new DateChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 释放video view
     */
    private void releaseVideoView() {
        // Runs on the UI thread because it removes a view. It is called from reEnterRoom,
        // onRelease and onDestroy, and the null check makes the later calls no-ops.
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
        // The view is detached from its parent before it is destroyed. Loading stops, JavaScript
        // is turned off and a blank page is loaded, so the page stops reaching the bridge before
        // destroy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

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
        // This is the same Vector as mGiftPlayStack, so queued gifts vanish for both.
        mRoomRecvMsg.giftPlayStack.removeAllElements();
    }

    private void removeRechargeItem(int type) {
        // The iterator's remove lets matches be dropped during the loop, and every entry of the
        // type is removed.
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


        // Balance in amount and conch count in timestamp are refreshed on every answer. When the
        // flag is set, the one-yuan state and recharge entries are updated too, and the game and
        // banner query runs once.
        ImiRequestMap params = RequestParams.buildUserIdMap(getUid());
        RtHttp
                .getInstance()
                .setObservable(GameApi.queryCurrency(params, 2377).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        mRoomData.amount = response.getAmount();
                        mRoomData.timestamp = response.getConchAmount();
                        updateGiftGoldBean();

                        if (ifUpdatePackageStatus) {
                            int isShowNewUserWelfare = response.getIsShowNewUserWelfare();
                            mOneYuanPackageStatus = response.getOneYuanPackageStatus();
                            mOneYuanPackageCountdownSeconds = response.getOneYPkCountDown();
                            updateRechargeEntries(isShowNewUserWelfare, response.is3DayUser());
                            // getGameInfo is set inside reqGameInfo, so date-change refreshes
                            // through this path do not append the server banner items again.
                            if (!getGameInfo) {
                                reqGameInfo();
                            }
                        }
                    }
                });
    }

    private void reqGameInfo() {
        getGameInfo = true;
        RtHttp.getInstance()
                .setObservable(GameApi.queryShake(RequestParams.buildUserIdOnlyParams(), 2369)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<ShakeResponse>() {
                    @Override
                    public void onNext(ShakeResponse shakeResponse) {
                        mGameList = shakeResponse.getTop();
                        // Server items are appended after the recharge entries, which stay at the
                        // front.
                        mActiveList.addAll(shakeResponse.getBottom());
                        updateActivities();
                    }
                });
    }

    private void reqGiftList() {
        // The special gifts and the free gift from the enter-room data shape the gift list
        // request; the loader reports back through onRoomMsgSwitch.
        String[] special = mEnterRoomData.getSpecialGifts();
        String free = mEnterRoomData.getFreeGift();
        GiftLoader.requestGiftList(mContext, special, free, this);
    }

    private void reqGiftStore() {
        // Guests have no packages, so nothing is requested.
        if (getUid() <= 0) {
            return;
        }

        GiftLoader.requestPackages(mLootStorage, this);
    }

    private void reqGodWealth() {
        HashMap<String, Object> params =
                RequestParams.buildUserIdRoomParams(mRoomId, mUid, mEnterRoomData.getUserSecretKey());
        RtHttp.getInstance()
                .setObservable(MiscApi.postJson(params, 2124).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optInt gives 0 when the field is missing, and that value goes straight
                        // to the panel's timer.
                        int userGodWealth = jsonObject.optInt("userGodWealth");
                        mGiftPanel.startGodWealthTimer(userGodWealth);
                    }
                });
    }

    private void reqMissionStatus() {
        // 拉取任务状态
        mRoomViewModel.missionLiveData.observe(this, hasMission -> {
            if (hasMission) {
                mIvTaskPoint.setVisibility(View.VISIBLE);
            }
        });
        mRoomViewModel.loadGoddessMission();
    }

    private void reqSendMessage(String content, int msgId, int isMe, int imiLevel, final int mode) {
        ImiRequestMap params = RequestParams.buildMsgParams(mRoomId, content, isMe, msgId, mode,
                imiLevel, "");
        RtHttp.getInstance()
                .setObservable(MiscApi.postJson(params, 2362).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Result 0 means the user is muted. Result 1 on channel 2, the public
                        // channel, closes the private layout if it is open.
                        try {
                            int result = jsonObject.getInt("result");
                            if (result == 0) {
                                ToastUtils.showToastResId(R.string.imi_const_tip_nottalk_five_minute);
                            }
                            if (result == 1) {
                                if (mode == 2 && mLlPrivate.getVisibility() == View.VISIBLE) {
                                    hidePrivateLayout();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void resetMediaPlayer() {
        // Resets an existing player on the UI thread without removing the view.
        runOnUiThread(() -> {
            if (mVideoView != null) {
                Logger2.debug("player playing, finish now");
                mVideoView.resetPlayer();
            }
        });
    }

    private void sendBroadcast(final String content) {
        // A String overload, separate from Context.sendBroadcast(Intent). It runs the speaking
        // check with level 0, asks for confirmation until "don't show again" has been saved, and
        // hides the keyboard whatever the outcome.
        if (ChatRestriction.canSpeakWithTip(content, isAdmin, 0, mEnterRoomData.getUserMsg().getWatch(),
                mEnterRoomData.getIsRoomLove() == 1)) {
            SharedPreferences preferences =
                    getSharedPreferences(RoomLayoutInitActivity.class.getSimpleName(), MODE_PRIVATE);
            if (!preferences.getBoolean("global_speaker", false)) {
                showGlobalSpeakerDialog(content, preferences);
            } else {
                sendGlobalSpeakerRequest(content);
            }
        }

        mInputView.hideKeyboard();
    }

    private void sendFastGift() {
        // Single send of the fast gift with the current id and count, or a loading toast while the
        // panel is missing.
        if (mGiftPanel != null) {
            mGiftPanel.sendGiftToUser(mFastGiftId, mFastGiftNum, mIsFromStore, false);
        } else {
            showToast(R.string.imi_toast_gift_loading_tip);
        }
    }

    private void sendGlobalSpeakerRequest(String content) {
        HashMap<String, Object> params = RequestParams.buildContentParams(getUid(), mRoomId, content);
        RtHttp.getInstance()
                .setObservable(MiscApi.postJson(params, 2157).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Error 10431 opens the balance prompt; other errors keep the default
                        // handling. On success the returned amount becomes the new balance.
                        if (e.getCode() == 10431) {
                            showBalancePromtDlg(mRoomData.roomId);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mRoomData.amount = jsonObject.optLong("amount");
                        updateGiftGoldBean();
                    }
                });
    }

    private void sendPkRescueGift() {
        // Sends one of a fixed gift to the host for the PK rescue. The answer is ignored.
        HashMap<String, Object> params = RequestParams.buildGiftSendParams(getUid(), mRoomData.roomId,
                2561, mHostId, 1, 1, 1, 0, 0, 0, "");
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectCached(params, 1006))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                    }
                });
    }

    private void sendTokenToGame(final String sendTo, final int deltaToken, final String toast) {
        int realToken = deltaToken;
        // gameRE counts the purchase in units of 12, so buying 5 sends 60. Other games get the
        // amount unchanged. gameToken -1 marks this as a change (deltaToken) rather than a new
        // total.
        if (sendTo.equals("gameRE")) {
            realToken = deltaToken * 12;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("sendTo", sendTo);
            json.put("msgType", 0);
            json.put("toast", toast);
            json.put("gameToken", -1);
            json.put("deltaToken", realToken);//发送数量
            getRoomC2dxUtils().sendJson(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendTokenToGameRE(final int gameToken) {
        try {
            JSONObject json = new JSONObject();
            json.put("sendTo", "gameRE");
            json.put("msgType", 0);
            json.put("gameToken", gameToken);
            getRoomC2dxUtils().sendJson(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setFreeGiftBarProgress(int percent) {
        // Sets the bar and publishes the same value, so gift views listening for the free-gift
        // event stay in step.
        mFreeGiftProgressBar.setProgress(percent);
        EventBus.getDefault().post(new FreeGiftEvent(1921, percent));
    }

    private void setPrimsgListener() {
        // This activity registers as a java.util.Observer on both event sources, and update
        // recounts unread messages. onDestroy removes both registrations.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    private void setUnreadState() {
        // Adds up unread counts over every conversation. The total is only logged.
        List<TIMConversation> conversionList = TIMManager.getInstance().getConversionList();
        int unreadMsgCount = 0;
        for (int i = 0; i < conversionList.size(); i++) {
            TIMConversation conversation = conversionList.get(i);
            unreadMsgCount += conversation.getUnreadMessageNum();
        }
        Logger2.debug("unreadMsgCount: " + unreadMsgCount);
    }

    private void shareHostMissions(ShareHostMissionEvent event) {
        HashMap<String, Object> params = RequestParams.buildEmceeUserParams(getUid(), mHostId);
        RtHttp.getInstance()
                .setObservable(GameApi.getHostMissions(params, 2395).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<HostMissionResponse>() {
                    @Override
                    public void onNext(HostMissionResponse data) {
                        // The JavaScript function name from the event is passed through to both
                        // chat pages along with the current stage's entry.
                        final String fn = event.getFn();
                        mMissionStage = data.getCurrStar();
                        // Only the stage reported by getCurrStar is appended, and it is read at
                        // index mMissionStage - 1, so stages are 1-based. For example, stage 3
                        // with 5 entries reads entry 2. A stage past the list size, or a stage of
                        // 0 or below, is skipped.
                        if (mMissionStage > 0 && mMissionStage <= data.getDatas().size()) {
                            JavaScriptHelper.appendMissions(mRoomData.contentView, fn, mMissionStage,
                                    RoomLayoutInitActivity.this, data.getDatas().get(mMissionStage - 1));
                            JavaScriptHelper.appendMissions(mMsgShowingWebView, fn, mMissionStage,
                                    RoomLayoutInitActivity.this, data.getDatas().get(mMissionStage - 1));
                        }
                    }
                });
    }

    private void showAnnualFinishDialog(ArrayList<AnnualFinishItem> annualFinishItemList) {
        AnnualFinishDialogFragment.newInstance(annualFinishItemList).show(getSupportFragmentManager(), null);
    }

    private void showAttentionHostDialog() {
        // While the keyboard is up, the prompt waits on the flag, which only onPostResume
        // consumes. It is skipped when the host avatar is empty.
        if (mInputView.isKeyboardShown()) {
            shouldShowAttentionHostDialog = true;
        } else {
            if (!TextUtils.isEmpty(mHostAvatar)) {
                AttentionHostDialog.newInstance(mHostAvatar, mHostNick, mHostLevel)
                        .show(getSupportFragmentManager(), AttentionHostDialog.class.getSimpleName());
            }
        }
    }

    private void showContacts() {
        // Opened from the conversation list. It is added into fl_container above it with a
        // slide-in animation.
        mContactFragment = ContactFragment.newInstance(true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.imi_mob_user_dialog_in, 0);
        fragmentTransaction.add(R.id.fl_container, mContactFragment).commit();
    }

    private void showEditGiftNumDlg() {
        // The panel is hidden while the number dialog is open. onGiftNumDialogDismiss shows it
        // again.
        mEditGiftNumber = 0;
        mGiftPanel.hidePanel();
        mEditGiftNumDialog = new EditGiftNumDialog();
        mEditGiftNumDialog.show(getSupportFragmentManager(), "EditGiftNum");
    }

    private void showFastMessageDialog() {
        // 一天一次
        String date = PrefsStore.getDefault().getString("SP_KEY_SHOW_FAST_MESSAGE");
        // The date is stored as yyMMdd, so the dialog appears at most once per calendar day. It
        // waits 20 s and shows only if the activity is resumed. The date is saved only when it
        // shows, so a skipped day is tried again on the next room entry.
        String currentDate = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        if (!currentDate.equals(date)) {
            mHandler.postDelayed(() -> {
                if (onPostResume) {
                    new FastMessageDialogFragment().show(getSupportFragmentManager(), null);
                    PrefsStore.getDefault().putValue("SP_KEY_SHOW_FAST_MESSAGE", (Object) currentDate);
                }
            }, 20000);
        }
    }

    private void showGameDialogFragment() {
        // mGameList stays null until reqGameInfo answers.
        if (mGameList == null) {
            ToastUtils.showToastMessage("游戏数据加载中，请稍候...");
        } else {
            GameDialogFragment.newInstance(mGameList, mRoomId)
                    .show(getSupportFragmentManager(), GameDialogFragment.class.getSimpleName());
        }
    }

    private void showGlobalSpeakerDialog(String content, SharedPreferences preferences) {
        // The cost in the text comes from mGlobalSpeakerPrice. The checkbox choice is saved only
        // when OK is pressed, so cancelling keeps the confirmation coming. OK with empty content
        // shows a tip instead of sending.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_fly_msg, null);
        TextView contentTv = (TextView) view.findViewById(R.id.msg_content_tv);
        contentTv.setText(getString(R.string.imi_global_speaker_cost_gold_tips, mGlobalSpeakerPrice));

        CheckBox dontShowCb = (CheckBox) view.findViewById(R.id.dont_show_again_ckb);
        AlertDialog dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        view.findViewById(R.id.dlg_ok_btn).setOnClickListener(view1 -> {
            preferences.edit().putBoolean("global_speaker", dontShowCb.isChecked()).apply();
            if (!TextUtils.isEmpty(content)) {
                sendGlobalSpeakerRequest(content);
            } else {
                showToast(getString(R.string.imi_const_tip_fly_msg_notempty));
            }

            dialog.dismiss();
        });
        view.findViewById(R.id.msg_content_hint).setVisibility(View.GONE);
        view.findViewById(R.id.dlg_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 主播任务面板
     */
    private void showHostMissionDialogFragment() {
        HostMissionFragment.newInstance(mHostId)
                .show(getSupportFragmentManager(), null);
    }

    private void showInputRelativeViews() {
        // Waits 300 ms before showing the bottom entries again.
        mHandler.postDelayed(() -> {
            mTabGift.setVisibility(View.VISIBLE);
            mSwitcherRechargeGift.setVisibility(View.VISIBLE);
            mLlActivities.setVisibility(View.VISIBLE);
        }, 300);
    }

    private void showLiveEndViews() {
        // The offline view appears 500 ms later unless the activity is finishing.
        showToast(R.string.imi_string_toast_video_ended);
        hideMask();
        backgroundView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(() -> {
            if (!isFinishing()) mHostOfflineView.showOffline();
        }, 500);
    }

    /**
     * 显示情侣对话框
     */
    private void showLoveDialogFragment(String picUrl, String hostNickName,
                                        String loveName, int hostId, boolean isChu, String startTime) {
        // On payment the relation is marked open with its new end time, so the next love click
        // opens the renew dialog.
        LovePayDarkDialogFragment payDarkDialogFragment
                = LovePayDarkDialogFragment.newInstance(picUrl, hostNickName, loveName, hostId, isChu, startTime);
        payDarkDialogFragment.setCallback(endTime -> {
            mLoveOpen = 1;
            mLoveEndTime = endTime;
        });
        payDarkDialogFragment.show(getSupportFragmentManager(), LovePayDarkDialogFragment.class.getSimpleName());
    }

    private void showLoveJoinDialog(int cost) {
        // Joining makes the host view follow the host.
        LoveJoinDialogFragment loveJoinDialogFragment = LoveJoinDialogFragment.newInstance(cost);
        loveJoinDialogFragment.setOnJoinListener(new LoveJoinDialogFragment.OnJoinListener() {
            @Override
            public void onJoin() {
                mLiveHostView.requestFollow(mHostId, true);
            }
        });
        loveJoinDialogFragment.show(getSupportFragmentManager(), LoveJoinDialogFragment.class.getSimpleName());
    }

    private void showLoveRenewDialogFragment(String picUrl, String loveEndTime) {
        // After a renewal, the pay dialog opens with the renew flag set and the current end time.
        LoveRenewDialogFragment payDarkDialogFragment =
                LoveRenewDialogFragment.newInstance(mHostAvatar, mHostNick, loveEndTime, mRoomId);
        payDarkDialogFragment.setOnRenewListener(maxLoveEndTime ->
                showLoveDialogFragment(mHostAvatar, mHostNick, picUrl, mHostId, true, loveEndTime));
        payDarkDialogFragment.show(getSupportFragmentManager(), LoveRenewDialogFragment.class.getSimpleName());
    }

    private void showLuckySpotDialog(LuckySpotResponse response, SpotMessage spotMessage) {
        LuckySpotDialogFragment dialog = LuckySpotDialogFragment.newInstance(response, spotMessage, mRoomId);
        // Picking a room from the dialog switches to it through the three-argument reEnterRoom.
        dialog.listener = targetRoomId -> reEnterRoom(targetRoomId, mRoomId, mHostAvatar);
        dialog.show(getSupportFragmentManager(), null);
    }

    private void showMineEnterAnimation() {
        // Both onGetEnterRoomData and the public page's onReady call this, so whichever comes
        // second plays the animation. The flag is set at once, before the UI-thread work runs, so
        // a second caller cannot queue another play.
        if (!hasShowEnterAnimation && mEnterRoomData != null && publicWebReady) {
            runOnUiThread(() -> {
                mEnterAnimation = new EnterAnimation(this, mRoomData);
                int imiLevel = mEnterRoomData.getUserMsg().getGoldLv();
                mEnterAnimation.playEnter(mUserMsg, mLoveLevel, mLoveName, imiLevel, mBadgeIds, mNickName, mUid, mEnterRoomData.getUserMsg().getCqjSkill());
                // When the animation ends, the activity entrance line is shown with the user's
                // nickname.
                mEnterAnimation.setCallback(() -> {
                    if (mRoomRecvMsg != null) {
                        mRoomRecvMsg.showActivityEnter(mEnterRoomData.getActiId(), getCurrentUser().getNickName());
                    }
                });
            });
            hasShowEnterAnimation = true;
        }
    }

    private void showMissionDialogFragment() {
        RoomMissionDialog.newInstance(mRoomData.roomId)
                .show(getSupportFragmentManager(), RoomMissionDialog.class.getSimpleName());
    }

    private void showOneYuanDrawDialog() {
        // Double taps, missing room info and a paused activity each return without showing
        // anything. Closing the dialog brings back the floating entry while the countdown still
        // runs.
        if (ClickFilter.isDoubleClick()) {
            return;
        }

        if (mCommonInfoResponse == null) {
            return;
        }

        if (onPostResume) {
            mOneYuanDrawDialogFragment = OneYuanDrawDialogFragment.
                    newInstance(mEnterRoomData.getRoomId(), mCommonInfoResponse.getSurplusDay(),
                            mCommonInfoResponse.getRegTime());
            mOneYuanDrawDialogFragment.show(getSupportFragmentManager(), null);
            mOneYuanDrawDialogFragment.setDismissCallback(() -> {
                if (mOneYuanPackageCountdownSeconds > 0) {
                    mFlOneYuanDraw.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showOneYuanNormalDialog() {
        if (mEnterRoomData == null) {
            return;
        }

        // Built once and reused on later opens.
        if (mOneYuanPackageDialog == null) {
            mOneYuanPackageDialog = OneYuanPackageDialogFragment.newInstance(mEnterRoomData.getRoomId());
        }

        mOneYuanPackageDialog.show(getSupportFragmentManager(), OneYuanPackageDialogFragment.class.getSimpleName());
    }

    /**
     * 显示一元抽奖成功弹窗
     */
    private void showOneYuanSuccessDialog() {
        OneYuanSuccessDialogFragment fragment = OneYuanSuccessDialogFragment.newInstance(mRoomId);
        fragment.show(getSupportFragmentManager(), null);
        // Clearing the flag means a pending request is not shown twice.
        showOneYuanSuccessDialog = false; // 处理完成后,重置标记
    }

    private void showPkLockDialogFragment() {
        // The dialog gets the remaining seconds at the moment it opens. Rescue sends the PK rescue
        // gift.
        PkLockDialogFragment fragment = PkLockDialogFragment.newInstance(mPkLockRemainTimeSeconds);
        fragment.setOnRescueListener(() -> sendPkRescueGift());
        fragment.show(getSupportFragmentManager(), PkLockDialogFragment.class.getSimpleName());
    }

    private void showPriNotice() {
        // Needs both a notice and a ready private page. The socket's onOpen and the private page's
        // onReady both call this. Clearing the notice keeps it to one showing, and the loot query
        // then follows. Guests are shown under the self-label string.
        Logger2.debug("show private roomData private notice: " + mRoomData.privNotice + ", " + privateWebReady);
        if (!TextUtils.isEmpty(mRoomData.privNotice) && privateWebReady) {
            mRoomRecvMsg.showPrivateNotice(mRoomData.privNotice, mRoomData.hostNick, mRoomData.hostId, getUid(),
                    getUid() > 0 ? getCurrentUser().getNickName() : getString(R.string.imi_room_chat_self));
            mRoomData.privNotice = "";
            reqQueryLootStorage();
        }
    }

    private void showPrivateLayout() {
        // Slides up from one screen height below. The layout becomes visible as the animation
        // starts, and the page switches to its private panel.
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
        mWebViewPrivate.loadUrl("javascript:togglePrivateOrPublicPanel(true)");
    }

    private void showPropExchangePanel() {
        // The panel is created on first use, and the other panels are closed without exit
        // semantics before it slides in.
        initSpritePropExchangePanel();
        if (mSpritePropExchangePanel != null) {
            hidePanels(false);
            mSpritePropExchangePanel.showWithAnimation();
        }
    }

    private void showReEnterRoomDialog(String roomId, String fromType, String extraInfo) {
        // Asks the server for the target's nickname and puts it into the confirm message. OK
        // switches rooms with the given type and extra info.
        HashMap<String, Object> map = RequestParams.buildUIdZUserParams(getUid(), roomId);
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(map, 1005).compose(bindUntilEvent(ActivityEvent.DESTROY)))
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
        // Any rebate dialog already showing under the same tag is dismissed first, so only one is
        // on screen.
        String simpleName = RechargeRebateDialogFragment.class.getSimpleName();
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(simpleName);
        if (dialog != null) {
            dialog.dismiss();
        }
        RechargeRebateDialogFragment.newInstance(content).show(getSupportFragmentManager(), simpleName);
    }

    private void showSendFastGiftDialog() {
        // Both icons are drawn inline at 24 dp in the message. Confirming sends the fast gift.
        Drawable applauseDrawable = ContextCompat.getDrawable(mContext, R.drawable.gift_applause);
        Drawable goldDrawable = ContextCompat.getDrawable(mContext, R.drawable.ivp_common_gold_fast_gift);
        int iconSize = ScreenUtils.dp2px(mContext, 24.0F);
        SpanUtils utils = new SpanUtils()
                .append((CharSequence) "\u70b9\u51fb\u793c\u7269\u6309\u94ae\u5373\u523b\u7ed9\u4e3b\u64ad\u9001\u51fa\u793c\u7269\uff0c\u672c\u6b21\u9001\u51fa")
                .appendImage(applauseDrawable, iconSize, iconSize).append((CharSequence) "x1\uff0c\u82b1\u8d3980").appendImage(goldDrawable, iconSize, iconSize);
        new LiveAlertDialog.Builder(mContext).setMessage(utils.create()).setPositiveButton(R.string.present, (dialog, which) -> sendFastGift())
                .setNegativeButton(R.string.imi_common_button_cancel, null).setGravity(Gravity.START).create().show();
    }

    private void showSetSpriteAttributesDialog() {
        // Muted means the room has an attribute set. A new dialog is made only when none is
        // showing.
        if (!mRoomData.muted) {
            if (mSetSpriteAttributesDialog == null || !mSetSpriteAttributesDialog.isShowing()) {
                mSetSpriteAttributesDialog = new SpriteAttributesDialog(this, mRoomId);
                mSetSpriteAttributesDialog.show();
            }
        }
    }

    private void showTakeWeekCardDialog(int weekCardType) {
        WeekCardDialogFragment.newInstanceWithTimes(1, weekCardType).show(getSupportFragmentManager(), null);
    }

    private void showUserActionBar() {
        toggleVideoRightBar(true);
        isUserActionBarShow = true;
    }

    private void showWelcomeNewUserAds() {
        Logger2.debug("RoomLayoutInitActivity", "======>showWelcomeNewUserAds");
        // Runs through the WebView's post and reads the cached WebView again inside the post. The
        // session, which is this activity, then shows the private red dot.
        WebView webView = mRoomData.cachedWebView;
        if (webView == null) {
            return;
        }
        webView.post(() -> {
            WebView privateWebView = mRoomData.cachedWebView;
            if (privateWebView != null) {
                privateWebView.loadUrl("javascript:toggleUserWelcome(true)");
            }
            EventBusUser listener = mRoomData.session;
            if (listener != null) {
                listener.onNewPrivateMessageReceived();
            }
        });
    }

    private void startFreeGiftFitchProcess() {
        // The first tick comes 9 seconds after claiming becomes possible.
        mFreeGiftRunnable = new FreeGiftFetchRunnable(this);
        mFreeGiftProgressBar.postDelayed(mFreeGiftRunnable, 9000L);
    }

    private void startLive() {
        // Called on the first rendered frame. The offline view is hidden half a second later.
        if (isPk) {
            mPkView.hideLoading();
        }
        mHandler.postDelayed(() -> {
            if (mHostOfflineView != null) {
                mHostOfflineView.hide();
            }
        }, 500L);
    }

    private void startLiveRankActivity(int rankIndex) {
        if (mEnterRoomData != null) {
            // The guardian type from the enter-room data decides the rank page's layout. Nothing
            // opens before that data exists.
            LiveRankActivity.start(mContext, rankIndex, mHostId, mRoomId, mEnterRoomData.getDeamonType());
        }
    }

    private void startNetworkStateReceiver() {
        // This action string is ConnectivityManager.CONNECTIVITY_ACTION, which
        // NetworkChangeReceiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mConnReceiver = new NetworkChangeReceiver();
        registerReceiver(mConnReceiver, filter);
    }

    private void startPkLockTimer() {
        // Under one second left, no timer is started. An existing timer is stopped and replaced,
        // and each tick takes one second off the remaining time.
        if (mPkLockRemainTimeSeconds < 1L) {
            return;
        }
        if (mPkLockTimer != null) {
            mPkLockTimer.stopTimer();
            mPkLockTimer = null;
        }
        mPkLockTimer = new PkLockTimer(getLifecycle(), mPkLockRemainTimeSeconds);
        mPkLockTimer.setListener(() -> mPkLockRemainTimeSeconds -= 1L);
    }

    // 连麦时播放混流地址，混流地址为空时使用播放地址加 _rtc 后缀
    private void startVideo(boolean useMixUrl) {
        // Empty URLs are not played. For example, an empty mPlayUrl with no mix URL gives "_rtc",
        // whose length of 4 fails the check.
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
        initVideoView();
        if (url.length() > 4) {
            mVideoView.setVideoUrl(url);
            mVideoView.startPlayback();
        }
    }

    private void stopNetworkStateReceiver() {
        // Null check and reset let this run safely before registration or twice.
        if (mConnReceiver != null) {
            unregisterReceiver(mConnReceiver);
            mConnReceiver = null;
        }
    }

    private void talk(RoomAudienceInfo info) {
        // A null info, as sent by the public tab, is passed on unchanged.
        isWhisper = false;
        if (mLlPrivate.getVisibility() == View.VISIBLE) {
            hidePrivateLayout();
        }
        mInputView.switchToPublic(info);
    }

    private void toggleVideoRightBar(boolean show) {
        // The right bar belongs to the PK view, so nothing changes while it is hidden.
        if (mPkView.getVisibility() == View.VISIBLE) {
            mPkView.setNavVisible(show);
        }
    }

    private void unregisterDataChangeReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void updateActivities() {
        // Every list change goes through here so the pager and indicator rebind to the new items.
        mLoopingAdapter.setItemList(mActiveList);
        mPagerActivities.reset();
        mIndicatorActivities.setViewPager(mPagerActivities);
    }

    private void updateFastGiftGold() {
        // The fast-gift balance text shows the raw amount, for example "530".
        if (mTvFastGiftGold != null) {
            mTvFastGiftGold.setText(String.valueOf(mRoomData.amount));
        }
    }

    private void updateGiftGoldBean() {
        updateGiftPanelBalance();
        updateFastGiftGold();
    }

    private void updateGiftPanelBalance() {
        // The conch balance (timestamp) and the gold balance go to the panel, but only once its
        // balance text exists.
        if (mGiftPanel != null && mGiftPanel.getTvMyGoldBeanNum() != null) {
            mGiftPanel.updateAmount(mRoomData.timestamp, mRoomData.amount);
        }
    }

    private void updateGiftSelectNum(int num) {
        mGiftPanel.setCurrentSelectedNum("" + num);
    }

    private void updateRechargeEntries(int entryType, boolean canAddOneYuan) {
        // Entry type 1 shows the welfare item (type 4) and watches date changes. Otherwise the
        // watch stops. A running countdown starts the timer, and only the first time ever opens
        // the draw dialog after 10 s. After that the floating entry shows directly.
        if (entryType == 1) {
            Logger2.debug("recharge entry: ShowNewUserWelfare");
            registerDataChangeReceiver();
            addRechargeItem(4);
        } else {
            unregisterDataChangeReceiver();
            if (mOneYuanPackageCountdownSeconds > 0L) {
                mRoomViewModel.startCountdown(mOneYuanPackageCountdownSeconds);
                if (PrefsStore.getDefault().getBoolean("one_draw_pop")) {
                    mFlOneYuanDraw.setVisibility(View.VISIBLE);
                } else {
                    // 首次延时弹出一元抽奖弹窗
                    mHandler.postDelayed(() -> {
                        showOneYuanDrawDialog();
                        PrefsStore.getDefault().putValue("one_draw_pop", Boolean.valueOf(true));
                    }, 10000L);
                }
            } else {
                mFlOneYuanDraw.setVisibility(View.GONE);
            }
            // Item 3 appears only with status 0, no countdown and a three-day user. For example,
            // status 0, a countdown of 0 and is3DayUser true adds it; any other mix removes it.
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
        // JavaScript bridge calls arrive off the UI thread, so the command runs through mHandler.
        // The URL's prefix chooses the command.
        mHandler.post(() -> {
            Logger2.debug("RoomLayoutInitActivity", url);
            if (url.startsWith("quavevo_seed:")) {
                // Everything after the 13-character "quavevo_seed:" prefix is split on '|': field 0
                // is the display name, field 1 the numeric user id. Fewer than two fields throws,
                // and so does a non-numeric id.
                String[] values = url.substring(13).split("\\|");
                Logger2.debug("RoomLayoutInitActivity", "value0:" + values[0]);
                Logger2.debug("RoomLayoutInitActivity", "value1:" + values[1]);
                int userId = Integer.parseInt(values[1]);
                // Ids of 0 and below and the user's own id are ignored. A third field turns on the
                // user card's extra option.
                if (userId > 0) {
                    if (userId != getUid()) {
                        mRoomData.audienceInfo.setId(userId);
                        mRoomData.audienceInfo.setName(values[0]);
                        if (mRoomData.audienceInfo.getId() > 0) {
                            int selectedId = mRoomData.audienceInfo.getId();
                            boolean hasExtra = values.length > 2;
                            showUserDialogFragment(selectedId, selectedId == mHostId, hasExtra);
                        }
                    }
                }
            } else if (url.startsWith("quavevo_charge:")) {
                // Recharging needs a login; guests get the login prompt instead.
                if (getUid() <= 0) {
                    showLiveLoginPromptDlg(2333);
                    return;
                }
                ChargeNavigator.openRecharge(mRoomId);
            } else if (url.startsWith("quavevo_login:")) {
                doLogin(2333);
            } else if (url.startsWith("quavevo_sendMsg:")) {
                // 16 is the length of "quavevo_sendMsg:"; the rest of the URL is sent as a public
                // message, so the whisper flag is cleared first.
                String message = url.substring(16);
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
        // The private layout is shown if hidden and the input switches to whispering to this user.
        isWhisper = true;
        if (mLlPrivate.getVisibility() != View.VISIBLE) {
            showPrivateLayout();
        }
        mInputView.switchToWhisper(info, isWhisper);
    }

    public void addEnterCarView(EnterCarView view) {
        // -2 is WRAP_CONTENT for both sides and 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (80 + 1).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 81);
        mFlFullScreenContent.addView(view, params);
    }

    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility"})
    public void addJs(ChatWebView webView) {
        // Both bridge objects are named "android" in the pages' JavaScript. This overload also
        // makes the view the room's public content view.
        webView.addJavascriptInterface(new JsInterface(), "android");
        mRoomData.contentView = webView;
    }

    public void dismissMissionDialog() {
        // The mission dialog is found by its class-name tag, the tag showMissionDialogFragment
        // gives it.
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(RoomMissionDialog.class.getSimpleName());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Action 0 is ACTION_DOWN. A back press first closes the top panel. Otherwise a press more
        // than 2000 ms after the last toast shows the toast again, and a press within 2000 ms
        // exits. For example, presses at 0 and 1500 ms exit; presses at 0 and 2500 ms toast twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
            if (hidePanels(true)) {
                return true;
            } else if (System.currentTimeMillis() - exitTimeStamp > 2000) {
                showToast(getString(R.string.imi_toast_exit_room));
                exitTimeStamp = System.currentTimeMillis();
                return true;
            } else {
                doChatroomExit(false);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void doChatroomExit(boolean isRoomDestroy) {
        // Order: clear the gift queue and stop the running gift, empty both stream URLs, reset the
        // room data, drop pending gifts, close the socket, finish, then mark the exit. The main
        // page opens only when both switches allow it and this is a plain exit; reEnterRoom passes
        // true to suppress it.
        Logger2.debug("RoomLayoutInitActivity", "==> doChatroomExit()");
        mRoomRecvMsg.giftPlayStack.clear();
        if (mRoomRecvMsg.currentGiftThread != null) {
            mRoomRecvMsg.currentGiftThread.stop();
        }
        mPlayUrl = "";
        mMixUrl = "";
        mRoomData.reset();
        CommonData.pendingGifts = null;
        cancelWebSocket();
        finish();
        hasExitRoom = true;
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
        // The shared queue set in initView, used by gift threads through the GiftThread callback.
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
                .setObservable(MiscApi.fetchObjectInfo(RequestParams.buildUserIdOnlyParams(), 2357).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        mRoomData.hasWelcome = jsonObject.optInt("wsfIsOpen") == 1;
                        Logger2.debug("RoomLayoutInitActivity", "getSkillWsfStatus, mRoomData.wsfIsOpen == " + mRoomData.hasWelcome);
                    }
                });
    }

    /**
     * Request codes of the QQ share flows. onActivityResult forwards them to
     * Tencent.onActivityResultData.
     */
    private static final int REQUEST_CODE_QQ_SHARE = 10103;
    private static final int REQUEST_CODE_QZONE_SHARE = 10104;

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
            mRoomWebViewPanel.hideAnimated();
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
        // The conversation closes only when no contacts fragment exists. Open contacts are closed
        // first, by the branch below.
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
        // A touch-down on the video, outside the loot game, closes the top panel or, if none was
        // open, shows the user action bar. The listener consumes every touch.
        super.initEvent();

        // touch video view hide tool
        mRlVideoContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isLootGamePlaying()) {
                if (!hidePanels(true)) {
                    showUserActionBar();
                }
            }
            return true;
        });
        mLlBottom.setOnTouchListener(onHideGiftTouchListener);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        Intent intent = getIntent();

        String action = intent.getAction();
        // Entries through this action clear CommonData.maxDownloads, switch to app mode 1 with a
        // logout when the mode differs, and log out authenticated users.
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
        // orEmpty keeps both URLs non-null, which initView's empty checks and startVideo rely on.
        mPlayUrl = NullSafeKt.orEmpty(intent.getStringExtra("play_url"));
        mMixUrl = NullSafeKt.orEmpty(intent.getStringExtra("mix_url"));
        Logger2.debug("initIntent: " + mLastRoomId + ", " + mLastHostAvatar);
    }

    public void initLuxuryGiftView(int type) {
        // Type 0 plays in the Cocos container and any other type in the private gift container.
        // Each play start clears the room name and extra info and rebinds to the container that
        // suits the head of the queue. An interruption drops the whole queue during the CC game,
        // or just the head otherwise, and starts the next gift.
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
                    if (isCCGamePlaying()) mGiftPlayStack.clear();
                    else mGiftPlayStack.remove(0);
                    onGiftPlayOver();
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        // Status bar icons are set to light and the bar is painted black.
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    @Override
    public void initView() {

        // Playback from the intent URLs starts before super.initView. The room data must exist
        // before addVideoSurface builds the message handler, and the handler must exist before its
        // queue replaces mGiftPlayStack. msgCount holds the user id.
        mRoomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        mPushViewModel = ViewModelProviders.of(this).get(PushViewModel.class);
        mRoomViewModel.getPkInfoLiveData().observe(this, this::onGetPkRankInfo);

        displayMaskGif();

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
        mGiftPlayStack = mRoomRecvMsg.getGiftPlayStack();
        initFeatures();
        setPrimsgListener();
        initFlyTextUtil();
        initRedEnvelope();
    }

    public boolean isCCGamePlaying() {
        // Compares the engine's current mode with a fixed value. hidePanels and onPlayInterrupted
        // use this; isLootGamePlaying does the same with another value.
        return mRoomC2dxUtils.getEngine().getCurrentMode() == 242;
    }

    public boolean isLootGamePlaying() {
        return mRoomC2dxUtils.getEngine().getCurrentMode() == 240;
    }

    public boolean isOnPostResume() {
        return onPostResume;
    }

    /**
     * From here on dialogs may be shown; what waited for the room to come back (the follow prompt,
     * the annual rank) shows now.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        // The flag is cleared before the follow prompt is shown, so a keyboard still open can set
        // it again for the next resume.
        onPostResume = true;
        isForeground = true;
        if (shouldShowAttentionHostDialog) {
            shouldShowAttentionHostDialog = false;
            showAttentionHostDialog();
        }
        if (delayShowAnnualFinishDialog) {
            delayShowAnnualFinishDialog = false;
            showAnnualFinishDialog(mAnnualFinishRankList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deferred dialogs now wait for the next onPostResume.
        onPostResume = false;
        isForeground = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger3.i("requestCode: " + requestCode + ", resultCode: " + resultCode);

        // 2333 is the request code passed to showLiveLoginPromptDlg and doLogin. After login an
        // authenticated user leaves; anyone else re-enters the same room under the new user id.
        // 2337 only closes the bind-mobile dialog.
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

        if (requestCode == REQUEST_CODE_QQ_SHARE || requestCode == REQUEST_CODE_QZONE_SHARE) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }


    }

    @Override
    public void onAnnualFinish(ArrayList<AnnualFinishItem> rankList) {
        // The list is kept in case the dialog has to wait for onPostResume.
        mAnnualFinishRankList = rankList;
        if (onPostResume) {
            showAnnualFinishDialog(rankList);
        } else {
            delayShowAnnualFinishDialog = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionDialogClick(AttentionEvent event) {
        // Follows the host from the follow-prompt dialog and records the click.
        requestAttention();
        Analytics.onFollowClick(mContext);
    }

    /**
     * The user card's actions: 0 gift to the user, 1 talk to them in public, 2 whisper to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAction(UserActionEvent event) {
        RoomAudienceInfo info = event.getInfo();
        if (event.getType() == 0) {
            mRoomData.audienceInfo = info; // the audience member that onUserInfoAction's gift case preselects
            onUserInfoAction(8002);
        } else if (event.getType() == 1) {
            talk(info);
        } else if (event.getType() == 2) {
            whisper(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyGuardian(GuardBuyEvent event) {
        // Only a successful purchase of guardian type 2 triggers the submission with 0.
        if (!event.isSuccess() || event.getGuardianType() != 2) {
            return;
        }

        mRoomViewModel.submitSilverGuardian(mRoomId, 0);
    }

    // query the global speaker price, then switch the input view to global speaker mode
    public void onClickGlobalSpeaker() {
        // The mode is entered even when the price query fails; it then uses the last known price.
        RtHttp.getInstance()
                .setObservable(GameApi.querySystemBroadcastPrice(RequestParams.buildUserIdOnlyParams(), 2394)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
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
        // Resources are released first, then the private WebView is destroyed and the public one
        // too if it exists. The exit event is posted before super.onDestroy. After that come
        // stay-time reporting, the date receiver, the observer registrations, and a final video
        // and socket release that the null checks make harmless.
        releaseWebView(mRoomData.cachedWebView);
        if (mPublicChatWebView != null) {
            mPublicChatWebView.destroy();
        }
        if (ExitGuard.isEnabled()) {
            EventBus.getDefault().post(new ExitEvent());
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
        // Entered numbers are capped at 3344. For example, 5000 becomes 3344.
        mEditGiftNumber = Math.min(num, 3344);
    }

    @Override
    public void onGiftNumDialogDismiss() {
        // The number dialog hid the gift panel; it comes back with the entered number, if any.
        mGiftPanel.showPanel();
        // Only a positive entry is applied; 0 and the -1 set on back close leave the previous
        // count.
        if (mEditGiftNumber > 0) {
            updateGiftSelectNum(mEditGiftNumber);
        }
    }

    /**
     * Called by this activity's own welcome-ads code and through the EventBusUser session.
     */
    @Override
    public void onNewPrivateMessageReceived() {
        // 私信区域有新消息：私聊按钮显示红点，点开私聊时隐藏
        mIvPrivatePoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGiftPlayOver() {
        // 礼物播放完成后启动 playStack 中的第一个礼物线程
        if (mGiftPlayStack != null && !mGiftPlayStack.isEmpty()) {
            // The head of the queue runs on a new thread named giftThread. It is not removed here;
            // removal happens in onPlayInterrupted or elsewhere.
            new Thread(mGiftPlayStack.firstElement(), "giftThread").start();
        }
    }

    /**
     * 全服广播历史消息显示在消息 WebView 中
     */
    private void onMsgWebViewSpeakerHistory(String message) {
        // Appended as a seed, which respects the chat-only mode.
        JavaScriptHelper.appendSeed(mMsgShowingWebView, message, true, mContext, isChatOnly);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeConch(ExchangeConchEvent event) {
        // A successful exchange closes the dialog and publishes the new conch amount for other
        // listeners.
        ConchExchangeDialog conchExchangeDialog = new ConchExchangeDialog();
        conchExchangeDialog.setAmountListener((conchAmount, goldAmount) -> {
            conchExchangeDialog.dismiss();
            ExchangeConchSuccessEvent successEvent = new ExchangeConchSuccessEvent();
            successEvent.setConchAmount(conchAmount);
            EventBus.getDefault().post(successEvent);
        });
        conchExchangeDialog.show(getSupportFragmentManager(), "LianDanConchExchangeDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastMessage(FastMessageEvent event) {
        // The quick message goes to the host's id on whichever channel isWhisper currently
        // selects.
        qv_sendMsg(event.getMessage(), mEnterRoomData.getHostId());
    }

    @Override
    public void onGetEnterRoomData() {
        Logger2.debug("roomId:" + mRoomId);
        // init chat beans

        mUid = mEnterRoomData.getUid();
        EnterRoomData.UserMsgBean userMsgBean = mEnterRoomData.getUserMsg();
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
        // The host level is stored in mRoomData.retryCount and the user's secret key in
        // mRoomData.giftName; the loot and CC game requests read the key from giftName.
        mRoomData.retryCount = mHostLevel;
        mRoomData.giftName = mEnterRoomData.getUserSecretKey();
        mRoomData.hostAvatarUrl = mEnterRoomData.getDefaultRedPackageCommand();
        mRoomData.level = mEnterRoomData.getPubChatState();
        isAdmin = mEnterRoomData.getIsAdmin();
        // Any non-empty room attribute counts as muted, which blocks the sprite attributes dialog.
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
        // A PK room restarts playback on the mix stream only when it differs from the intent's,
        // and loads PK info. A live room does the same for the play URL. Otherwise the ended views
        // show. Both URLs are then saved, so later comparisons use the server values.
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
        // The emoticon list is rebuilt from this room's gift-star serial numbers, so entries from
        // the last room are dropped.
        if (mEnterRoomData.getGiftStar() != null && mEnterRoomData.getGiftStar().size() > 0) {
            for (EnterRoomData.GiftStarBean giftStarBean : mEnterRoomData.getGiftStar()) {
                ChatEmotion.emoticonList.add(giftStarBean.getGiftSn());
            }
        }

        // Order of requests: gift list, packages, balance with recharge entries, chat connection,
        // free gift, festival ticket, welcome skill status, then the daily quick-message dialog.
        reqGiftList();
        reqGiftStore();
        reqBalanceAndPackageStatus(true);
        doChatConnection();
        initFreeGift();
        initFestivalTicket();
        getSkillWsfStatus();
        showFastMessageDialog();

        mEnterRoomMills = System.currentTimeMillis();
        // The LiveData fires when the one-hour stay is reached and submits with 1. Guardian type 2
        // submits 0 right away on entry.
        mRoomViewModel.getSilverGuardianLiveData().observe(this, v -> {
            Logger3.i("silver guardian stay room reach one hour");
            mRoomViewModel.submitSilverGuardian(mRoomId, 1);
        });
        if (mEnterRoomData.getDeamonType() == 2) {
            mRoomViewModel.submitSilverGuardian(mRoomId, 0);
        }
        showMineEnterAnimation();

        mRoomViewModel.loadRoomInfo(mRoomId);
        // Room info sets the week-card prompt, the first-recharge image, the ray-stone seconds,
        // the love state with its click handler, and the PK lock.
        mRoomViewModel.getRoomInfoLiveData().observe(this, roomInfo -> {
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

        // A UTC time zone turns a millisecond count into minutes and seconds. For example, 125000
        // shows "02:05"; counts of an hour or more lose the hours.
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        mRoomViewModel.countdownLiveData.observe(this, l -> {
            // At 0 or below the countdown is over: the draw dialog closes, the floating entry
            // hides and banner item 3 is added.
            if (l > 0) {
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

        // Checks the push registration for this host.
        mPushViewModel.checkPushId(mHostId);
    }

    @OnClick({R2.id.live_tab_public, R2.id.live_tab_private, R2.id.iv_live_input_before_public,
            R2.id.input_talk_edt, R2.id.iv_live_input_before_emotion, R2.id.live_tab_mission,
            R2.id.live_tab_game, R2.id.live_tab_share, R2.id.live_tab_more, R2.id.live_tab_gift,
            R2.id.iv_live_guardian, R2.id.iv_live_audience, R2.id.iv_live_close, R2.id.rl_fast_gift,
            R2.id.fl_live_one_yuan, R2.id.iv_live_first_recharge}) public void onViewClicked(View view) {
        // The public tab clears the whisper target. The private tab shows the private page and
        // clears its red dot. Input, mission, game, share, more, gift, rank, close, fast-gift,
        // one-yuan and first-recharge clicks each map to one action.
        int viewId = view.getId();
        if (viewId == R.id.live_tab_public) {
            talk(null);
        } else if (viewId == R.id.live_tab_private) {
            showPrivateLayout();
            mIvPrivatePoint.setVisibility(View.GONE);
            mWebViewPrivate.loadUrl("javascript:togglePrivateOrPublicPanel(true)");
        } else if (viewId == R.id.iv_live_input_before_public) {
            hidePrivateLayout();
        } else if (viewId == R.id.input_talk_edt) { // 公聊
            onClickWhisper(false);
        } else if (viewId == R.id.iv_live_input_before_emotion) { // 私聊
            onClickWhisper(true);
        } else if (viewId == R.id.live_tab_mission) {  // 任务
            onClickMission();
        } else if (viewId == R.id.live_tab_game) { // 游戏
            showGameDialogFragment();
            Analytics.reportEvent(mContext,"newuser_entry_game");
        } else if (viewId == R.id.live_tab_share) {// 分享
            // Sharing is offered only while the host is live (isLive positive).
            if (mEnterRoomData.getIsLive() > 0) {
                LiveShareDialogFragment dialogFragment =
                        LiveShareDialogFragment.newInstance(mHostId, mHostAvatar, mHostNick);
                dialogFragment.show(getSupportFragmentManager(), null);
            }
        } else if (viewId == R.id.live_tab_more) {// 更多
            showMoreDialogFragment();
        } else if (viewId == R.id.live_tab_gift) {// 礼物
            // When teenager mode is on, its dialog replaces the gift panel and the fast gift.
            if (CommonData.teenagerStatusOk) {
                DialogUtils.showTeenagerDialog(mContext, true);
            } else {
                showGiftPanel();
            }
        } else if (viewId == R.id.iv_live_guardian) {// 守护
            startLiveRankActivity(1);
        } else if (viewId == R.id.iv_live_audience) {// 观众
            startLiveRankActivity(2);
        }
        else if (viewId == R.id.iv_live_close) {
            doChatroomExit(false);
        }else if (viewId == R.id.rl_fast_gift) {
            if (CommonData.teenagerStatusOk) {
                DialogUtils.showTeenagerDialog(mContext, true);
                return;
            }
            // Users who have recharged, or who have already seen the confirmation once, send
            // straight away. The flag is saved when the dialog opens, so the confirmation never
            // shows a second time.
            if (UserStore.hasRecharged() || PrefsStore.getDefault().getBoolean("fast_gift")) {
                sendFastGift();
            } else {
                showSendFastGiftDialog();
                PrefsStore.getDefault().putValue("fast_gift", true);
            }
            Analytics.recordEvent(mContext, "entry_live_fastgift");
        } else if (viewId == R.id.fl_live_one_yuan) {
            showOneYuanDrawDialog();
        } else if (viewId == R.id.iv_live_first_recharge) {// 首充礼包
            hasClickFirstRecharge = true;
            if (mFirstRechargeTadaAnim != null) {
                mFirstRechargeTadaAnim.onEntranceClicked();
            }
            firstCharge();
            // After the click the switcher shows its second child.
            mSwitcherRechargeGift.setDisplayedChild(1);
        }
    }

    public void playCCGame() {
        // A token query comes first. Its answer builds the game's JSON setup with user, room, VIP,
        // nickname, balance and token. The panels are then closed and the engine starts in the
        // full-screen container. A listener reply with code 1 and type 1 buys more tokens.
        HashMap map = RequestParams2.buildGiftSnParams(2461);
        RtHttp.getInstance().setObservable(GameApi.queryGameToken(map
                , 2391)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryGameTokenResponse>() {
                    @Override
                    public void onNext(QueryGameTokenResponse response) {
                        Logger2.debug(Thread.currentThread().getName());
                        JSONObject object = new JSONObject();
                        try {
                            object.put("domain",UrlHelper.getGameCCUrl());
                            object.put("userId",getUid());
                            object.put("userKey",mRoomData.giftName);
                            object.put("roomId",mRoomData.roomId);
                            object.put("vipLevel",mEnterRoomData.getVip());
                            object.put("nickName",getCurrentUser().getNickName());
                            object.put("myCoin",mRoomData.amount);
                            object.put("gameToken",response.getGiftNum());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePanels(false);
                        Logger2.debug("RoomLayoutInitActivity",object.toString());
                        mRoomC2dxUtils.startWithCcListener(mFlFullScreenContent,
                                object.toString(), (CcGameListener) (code, msg) -> {
                                    Logger2.debug(code + msg.toString());
                                    if(code == 1) {
                                        int type = msg.optInt("type");
                                        int count = msg.optInt("count");
                                        if(type == 1) {
                                            buyGameToken("gameCC",count);
                                        }
                                    }
                                });

                    }
                });
    }


    /**
     * 启动礼物打劫游戏
     */
    public void playLootGame(String s) {
        // Panels close before the engine starts. Code 1 with type 1 buys tokens for the RE game;
        // code 9 fetches the token count again.
        hidePanels(false);
        mRoomC2dxUtils.startWithReListener(mFlFullScreenContent, s, (ReGameListener) (code, msg) -> {
            if(code == 1) {
                int type = msg.optInt("type");
                int count = msg.optInt("count");
                if(type == 1) {
                    buyGameToken("gameRE",count);
                }
            } else if(code == 9) {
                queryGameREToken();
            }

        });
    }
    public void playPrivateGiftInRoom(String giftMsg) {
        // Loads and plays the gift message with type 1.
        mRoomRecvMsg.loadAndPlayGift(giftMsg, 1);
    }

    /**
     * 切换房间
     */
    public void reEnterRoom(String hostId) {
        // Double taps are filtered. isChangeHost tells onRelease not to repeat the video and gift
        // release, and passing true to doChatroomExit stops it from opening the main page before
        // the new room is entered.
        if (ClickFilter.isDoubleClick()) {
            return;
        }
        isChangeHost = true;
        releaseVideoView();
        GiftThread.onRelease();
        doChatroomExit(true);
        enterChatroom(hostId);
    }

    /**
     * 提取抢到的宝物
     */
    public void reqGetLootStorage() {
        // Result 1 shows either the received or the nothing-to-receive toast, drops the loot
        // package and resets the panel's package request count. Result -9 shows the level tip for
        // level 6. The catch also covers a missing data object.
        HashMap<String, String> map = RequestParams2.buildUserSecretParams(getUid(), mRoomData.giftName);
        RtHttp.getInstance().setObservable(ApiClient
                .requestByPath(map
                , "user_storage/receive", 3).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        try {
                            int result = data.optInt("result");
                            if (result == 1) {
                                JSONObject dataObj = data.optJSONObject("data");
                                if (dataObj.optInt("giftCount") > 0) {
                                    showToast(R.string.imi_loot_gift_receive_ok);
                                    GiftSelectionUtil.clearGiftSelection();
                                } else {
                                    showToast(R.string.imi_loot_gift_receive_none);
                                }
                                mLootStorage = null;
                                if (mGiftPanel != null) {
                                    mGiftPanel.getGiftView().setReqGiftStoreTimes(0);
                                }
                            } else if (result == -9) {
                                showToast(getString(R.string.imi_loot_gift_receive_not_reachable,
                                        BonusCodes.levelName(6)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查询抢到的宝物
     */
    public void reqQueryLootStorage() {
        // Guests and users whose skip flag is saved make no query. The answer is a comma list of
        // "count#type#id" items. For example, "100#1#0,2#2#4001" gives gold 100 and then gift
        // 4001. Gold text goes to the front of the summary and the gold item to the front of the
        // list. Badges (type 4) add text only, and unknown types are skipped.
        if (getUid() <= 0 || PrefsUtil.getFlag("LootStorage" + getUid())) {
            return;
        }

        HashMap<String, String> map = RequestParams2.buildUserSecretParams(getUid(), mRoomData.giftName);
        RtHttp.getInstance().setObservable(ApiClient
                .requestByPath(map
                        , "user_storage/query", 3).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (data.optInt("result") == 1) {
                            JSONObject dataObj = data.optJSONObject("data");
                            String receiveData = dataObj.optString("data");
                            if (!TextUtils.isEmpty(receiveData)) {
                                ArrayList<GiftItemInfo> packageItemInfos = new ArrayList<>();
                                String subTitle = "";
                                String[] resultArray = receiveData.split(",");
                                for (String result : resultArray) {
                                    String[] itemArray = result.split("#");
                                    int type = Integer.parseInt(itemArray[1]);
                                    int itemNum = Integer.parseInt(itemArray[0]);
                                    int id = Integer.parseInt(itemArray[2]);
                                    if (type == 1) { // 金豆
                                        subTitle =
                                                new StringBuilder(subTitle).insert(0, getString(
                                                        R.string.imi_loot_result_gain_gold,
                                                        itemNum))
                                                        .toString();
                                        GiftItemInfo item = new GiftItemInfo();
                                        item.setName("金豆");
                                        item.setType(1);
                                        item.setNum(itemNum);
                                        packageItemInfos.add(0, item);
                                    } else if (type == 2) { // 礼物
                                        String giftName;
                                        if (id == 4001) {
                                            giftName = getString(R.string.imi_gift_id_4001);
                                        } else {
                                            giftName = GiftTypeUtil.getGiftName(id);
                                        }
                                        subTitle +=
                                                getString(R.string.imi_loot_result_gain, itemNum,
                                                        giftName);
                                        GiftItemInfo item = new GiftItemInfo();
                                        item.setName(giftName);
                                        item.setType(2);
                                        item.setId(id);
                                        item.setNum(itemNum);
                                        packageItemInfos.add(item);
                                    } else if (type == 3) { // 经验值
                                        subTitle += getString(R.string.imi_loot_result_gain_exp,
                                                itemNum);
                                        GiftItemInfo item = new GiftItemInfo();
                                        item.setName("经验值");
                                        item.setType(7);
                                        item.setNum(itemNum);
                                        packageItemInfos.add(item);
                                    } else if (type == 4) { // 徽章
                                        if (id < 4) {
                                            subTitle += getString(R.string.imi_loot_result_gain,
                                                    itemNum, getString(R.string.imi_loot_badge_overlord));
                                        } else if (id == 4) {
                                            subTitle += getString(R.string.imi_loot_result_gain,
                                                    itemNum, getString(R.string.imi_loot_badge_knight));
                                        }
                                    } else if (type == 5) { // 阳光值
                                        subTitle += getString(R.string.imi_loot_result_gain,
                                                itemNum, getString(R.string.imi_sunshine));
                                        GiftItemInfo item = new GiftItemInfo();
                                        item.setName(getString(R.string.imi_sunshine));
                                        item.setType(3);
                                        item.setNum(itemNum);
                                        packageItemInfos.add(item);
                                    }
                                }
                                // The summary becomes a chat line with a receive link; its command
                                // reaches webViewClicked and calls reqGetLootStorage. The package
                                // is then stored as mLootStorage with package type 100099.
                                String title = getString(R.string.imi_loot_gift_need_receive_title);
                                title += (subTitle);
                                title += getString(R.string.imi_loot_gift_need_receive_want);
                                title +=  JavaScriptHelper.lootStorageReceiveTag(getString(R.string.imi_loot_gift_need_receive_do));
                                mRoomRecvMsg.addChatMessage(title); // 添加提示信息

                                GiftInfo info = new GiftInfo();
                                info.setGiftId(0);
                                info.setGiftName("打劫战果");
                                info.setStoreNum(1);
                                info.setStoreType(11);
                                info.setGiftCategoryType(6);
                                info.setVipLevel(0);
                                info.setRichLevel(6);
                                info.setItems(packageItemInfos);
                                info.setPackageType(100099);
                                mLootStorage = info;
                            }
                        } else if (data.optInt("result") == -7) {
                            // A -7 result clears the package. From rich level 6 it also saves the
                            // flag so later queries are skipped.
                            mLootStorage = null;
                            if (getCurrentUser().getRichLevel() >= 6) {
                                PrefsUtil.putFlag("LootStorage" + getUid(), true);
                            }

                        }
                    }
                });
    }

    public void requestAttention() {
        // Follows the host through the host view, which tracks the follow state.
        mLiveHostView.follow(mHostId);
    }

    @Override public void sendEnvelope(RedEnvelopeBean bean) {
        Logger2.debug("RedEnvelopeUtil", "sendEnvelope()");
        // Envelopes for other rooms are ignored. Matching ones are queued and the next one is
        // started.
        if (bean.getRoomId().equals(mRoomData.roomId)) {
            RedEnvelopeUtil.getInstance().addBean(bean).startNext();
        }
    }

    public void sendJsonMsgToLootGame(String result) {
        // JSON goes to the engine only while the loot game is running.
        if (!isLootGamePlaying()) {
            return;
        }
        mRoomC2dxUtils.sendJson(result);
    }

    public void setDialogHeight() {
        // Screen height minus the status bar and the video container's bottom. For example, 2340 -
        // 80 - 700 stores 1560 under "chat_height".
        int paddingTop = ScreenUtils.getViewBottom(findViewById(R.id.rlVideoContainer));
        int dialogHeight = ScreenUtils.getScreenHeight(this) - mStatusHeight - paddingTop;
        PrefsStore.getDefault().putValue("chat_height", dialogHeight);
    }

    /**
     * 判断是否显示小红点
     */
    public void setShakeRedState() {
        // Only the package flag decides the red dot. The IM flag is only logged.
        boolean hasImMsg = PrefsStore.getDefault().getBoolean("shake_pri_msg");
        boolean hasPackage = PrefsStore.getDefault().getBoolean("shakeVipPkg");
        Logger2.debug("hasImMsg:" + hasImMsg + ", hasPackage: " + hasPackage);
        if (hasPackage) {
            mIvMoreRed.setVisibility(View.VISIBLE);
        } else {
            mIvMoreRed.setVisibility(View.GONE);
        }
    }

    //显示消息列表
    public void showConversation() {
        // A new conversation fragment is added each call. Its private-message callback opens the
        // contacts list, and the chat height is stored afterwards.
        mConversationFragment = ConversationFragment.newInstance(mHostId);
        mConversationFragment.setOnPriMsgListener(this::showContacts);
        FragmentTransaction fragmentTransactionCompat =
                getSupportFragmentManager().beginTransaction();
        fragmentTransactionCompat.setCustomAnimations(R.anim.imi_mob_user_dialog_in, 0);
        fragmentTransactionCompat.add(R.id.fl_container, mConversationFragment).commit();
        setDialogHeight();
    }

    /**
     * 显示礼物面板
     */
    public void showGiftPanel() {
        // Opens the panel, or shows the loading toast while it has not been built yet.
        if (mGiftPanel != null) {
            mGiftPanel.showPanel();
        } else {
            showToast(getString(R.string.imi_toast_gift_loading_tip));
        }
    }

    public void showGodDescentView(final int type, final String userId, final String userName,
            final long amount) {
        // The previous-room button is hidden so it does not overlap this view.
        if (mIvBroadcastNav.getVisibility() == View.VISIBLE) {
            mIvBroadcastNav.setVisibility(View.GONE);
        }
        // The view and its redirect observer are created only on the first call, so the observer
        // re-enters the room of the userId given on that first call. Each call updates the shown
        // name and amount and the click request.
        if (mGodDescentView == null) {
            mGodDescentView = new GodDescentView(mContext);
            getLifecycle().addObserver(mGodDescentView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            params.topMargin = ScreenUtils.dp2px(mContext, 35.0F);
            mBottomContainer.addView(mGodDescentView, params);

            mRoomViewModel.redirectLiveData.observe(this, hostChanged -> {
                mGodDescentView.hide();
                if (hostChanged) {
                    reEnterRoom(userId, mRoomId, mHostAvatar);
                }
            });
        }

        mGodDescentView.setGodDescentInfo(new AvatarInfo(userName, amount));
        mGodDescentView.setOnClickListener(view -> {
            if (ClickFilter.isDoubleClick()) {
                return;
            }
            mRoomViewModel.requestGodDescent(getUid(), mRoomId, type, userId);
        });
    }

    /**
     * 更多面板
     */
    public void showMoreDialogFragment() {
        // Reporting, effect shielding and chat-only changes come back through this callback.
        // Chat-only mode is pushed to all three chat WebViews and to the handler.
        LiveMoreDialogFragment moreDialog = LiveMoreDialogFragment.newInstance(isChatOnly);
        moreDialog.setDismissCallback(new LiveMoreDialogFragment.LiveMoreListener() {
            @Override public void onReport() {
                showReportDialog();
            }

            @Override public void onEffectShielded() {
                removeGiftPlayList();
            }

            @Override public void onChatOnlyChanged(boolean apply) {
                isChatOnly = apply;
                mRoomRecvMsg.setChatOnly(apply);
                JavaScriptHelper.toggleChatOnly(mRoomData.contentView, RoomLayoutInitActivity.this, apply);
                JavaScriptHelper.toggleChatOnly(mRoomData.webView, RoomLayoutInitActivity.this, apply);
                JavaScriptHelper.toggleChatOnly(mRoomData.cachedWebView, RoomLayoutInitActivity.this, apply);
            }
        });
        moreDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 展示举报界面
     */
    public void showReportDialog() {

        // Size 340 by 400 is applied after show, in whatever units DialogUtils.setDialogSize uses.
        ReportDialog df =
                new ReportDialog(mContext, R.style.imi_GiftStarDialog, mRoomId, mHostId,
                        mHostNick, mHostAvatar, mHostLevel, 0, true);
        df.show();
        DialogUtils.setDialogSize(df, 340, 400);
    }

    /**
     * 打开用户面板
     *
     * @param broadcasterId 主播id
     */
    public void showUserDialogFragment(int broadcasterId, boolean showAttention) {
        // Without the extra user-card option.
        showUserDialogFragment(broadcasterId, showAttention, false);
    }

    public void showWebPanelByUrl(String receiveUrl) {
        // A different URL builds a new panel before it is shown. The user and room parameters are
        // appended to the URL.
        if (!mWebUrl.equals(receiveUrl)) {
            InitLiaoMeiPanel();
        }
        mWebUrl = receiveUrl;
        if (mRoomWebViewPanel != null) {
            String url = UrlHelper.appendUserParams(receiveUrl, mRoomId);
            mRoomWebViewPanel.showUrl(url);
        } else {
            showToast(R.string.imi_toast_common_connecting_server);
        }
    }

    public void stopCCGame() {
        // Stopping the engine ends the CC game.
        mRoomC2dxUtils.stopEngine();
    }

    /**
     * 停止礼物打劫
     */
    public void stopLootGame(boolean isReconnect) {
        // In a reconnectable state the engine stops after 4 seconds; otherwise it stops at once.
        if (isReconnect) { // 若是可重连状态
            mHandler.postDelayed(() -> mRoomC2dxUtils.stopEngine(), 4000);
        } else {
            mRoomC2dxUtils.stopEngine();
        }
    }

    @Override public void update(Observable observable, Object data) {
        // Any message or refresh event recounts unread messages.
        setUnreadState();
    }

    public void updateConchAmount(Long conchAmount) {
        // The conch balance lives in mRoomData.timestamp; only the panel shows it.
        mRoomData.timestamp = conchAmount;
        updateGiftPanelBalance();
    }

    public void updateGiftStarList(String badgeStr) {
        // Badges are parsed and replaced only while the list is visible.
        if (mRecyclerBadges.getVisibility() == View.VISIBLE) {
            List<HonorBadgeResponseInfo> list =
                    mRoomViewModel.parseGiftStarBadges(badgeStr, mHostId);
            mBadgesAdapter.replaceData(list);
        }
    }

    /**
     * 打开用户面板
     *
     * @param broadcasterId 主播id
     */
    public void showUserDialogFragment(int broadcasterId, boolean showAttention,
            boolean showTurnToUid) {
        // Ignored unless resumed, so no fragment is shown after the state has been saved.
        if (!onPostResume) {
            return;
        }
        LiveUserDialogFragment dialogFragment =
                LiveUserDialogFragment.newInstance(broadcasterId, mRoomId, showTurnToUid,
                        showAttention);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void updateGiftGoldBean(Long giftGoldBean) {
        // Replaces the balance with the given value and refreshes both displays.
        mRoomData.amount = giftGoldBean;
        updateGiftGoldBean();
    }

    @SuppressLint({"AddJavascriptInterface", "ClickableViewAccessibility"})
    public void addJs(LollipopFixedWebView view, int flag) {
        // Flag 0 makes the view the public content view with JsInterface. Flag 1 makes it the
        // cached private view with PrivateWebInterface. Other flags attach nothing.
        if (flag == 0) {
            mRoomData.contentView = view;
            view.addJavascriptInterface(new JsInterface(), "android");
        } else if (flag == 1) {
            mRoomData.cachedWebView = view;
            view.addJavascriptInterface(new PrivateWebInterface(), "android");
        }
    }

    public void reEnterRoom(String roomId, String userName, String avatar) {
        // Same sequence as the one-argument overload, but without the double-tap filter. The two
        // extra values go to enterChatroom.
        isChangeHost = true;
        releaseVideoView();
        GiftThread.onRelease();
        doChatroomExit(true);
        enterChatroom(roomId, userName, avatar);
    }

    private void mockMessage() {
    }

    @Override
    public boolean useEventBus() {
        // Makes the base class register this activity for the @Subscribe handlers.
        return true;
    }

    /**
     * Each tick adds 5 and reposts after 9 s, so the bar fills after 20 ticks, or 180 s. It draws
     * only when mFastGiftId is 1921. At 100 or more it sends the claim request, resets to 0,
     * republishes one second later through freeGiftDelayRunnable and keeps ticking until
     * handleReqFreeGift removes it.
     */
    public static class FreeGiftFetchRunnable implements Runnable {
        public WeakReference<RoomLayoutInitActivity> activityRef;

        public FreeGiftFetchRunnable(RoomLayoutInitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            final RoomLayoutInitActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            activity.mFreeGiftPocessProgress += 5;
            if (activity.mFastGiftId == 1921) {
                activity.mFreeGiftProgressBar.setProgress(activity.mFreeGiftPocessProgress);
            }

            EventBus.getDefault().post(new FreeGiftEvent(1921, activity.mFreeGiftPocessProgress));

            // 进度条满，重置进度条
            if (activity.mFreeGiftPocessProgress >= 100) {
                final HashMap<String, Object> params = RequestParams.buildUserRoomParams(activity.mUid, activity.mRoomId);
                //activity绑定rxLifecyle
                RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2178).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)))
                        .subscribe(new ErrorHandlingObserver<JSONObject>() {
                            @Override
                            public void onNext(JSONObject object) {
                                activity.handleReqFreeGift(object);
                            }
                        });
                activity.mFreeGiftPocessProgress = 0;
                activity.mFreeGiftProgressBar.postDelayed(activity.freeGiftDelayRunnable, 1000L);
            }

            activity.mFreeGiftProgressBar.postDelayed(this, 9000L);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Handles connectivity broadcasts registered by startNetworkStateReceiver.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // A missing network info counts as connected. The room is left only when both
                    // infos exist and neither is connected, for example mobile and Wi-Fi both
                    // present but down.
                    if (mobile == null || mobile.isConnected() || wifi == null || wifi.isConnected()) {
                        return;
                    }

                    Logger2.info("RoomLayoutInitActivity", "==> disconnected");
                    showToast("网络连接已断开");
                    doChatroomExit(false);
                }
            }
        }
    }

    /**
     * Bridge for the public chat page, called on the WebView's JavaScript thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void onReady() {
            // The page is ready: the entrance animation may play, two-week users get the welcome
            // ads, both panes are cleared, and guests get the login line while members get the
            // charge line.
            publicWebReady = true;
            showMineEnterAnimation();

            if (UserStore.isTwoWeekUser()) {
                showWelcomeNewUserAds();
            }

            JavaScriptHelper.clear(mRoomData.contentView, mContext);
            JavaScriptHelper.clear(mRoomData.webView, mContext);
            StringBuilder sb = new StringBuilder();
            if (mRoomData.msgCount <= 0) {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_welcome)));
                sb.append(JavaScriptHelper.loginTag(getString(R.string.imi_room_web_login)));
                sb.append(getString(R.string.imi_room_web_communication));
            } else {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_loading)));
                sb.append(JavaScriptHelper.chargeTag(getString(R.string.imi_room_web_charge)));
            }
            JavaScriptHelper.appendSeed(mRoomData.contentView, sb.toString(), true, mContext, isChatOnly);
            JavaScriptHelper.appendSeed(mRoomData.webView, sb.toString(), true, mContext, isChatOnly);

            sb = new StringBuilder();
            // Channel 1110 also shows the saved official domain, or the default string when none
            // is saved.
            if (AppConfig.channelId == 1110) {
                sb.append(JavaScriptHelper.richLevelPromotionImg(getString(R.string.imi_room_web_url)));
                sb.append(PrefsStore.getDefault().getStringOrDefault("officialDomainInfo", getString(R.string.imi_quavevo_netaddress)));
            }
            JavaScriptHelper.appendSeed(mRoomData.contentView, sb.toString(), true, mContext, isChatOnly);
            JavaScriptHelper.appendSeed(mRoomData.webView, sb.toString(), true, mContext, isChatOnly);
        }

        @JavascriptInterface
        public void onWebViewClick(String argument) {
            webViewClicked(argument);
        }
    }

    /**
     * Bridge for the private message page.
     */
    public class PrivateWebInterface {
        @JavascriptInterface
        public void onBlock(String argument) {
            Logger2.debug("on private prize message: " + argument);
            // Stores the current time under "<userId>_<argument>".
            PrefsStore.getDefault().putValue(getUid() + "_" + argument, Long.valueOf(System.currentTimeMillis()));
        }

        @JavascriptInterface
        public void onReady() {
            privateWebReady = true;
            showPriNotice();
        }

        @JavascriptInterface
        public void onWebViewClick(String argument) {
            webViewClicked(argument);
        }

        @JavascriptInterface
        public void onNavRoom(String argument, String argument2) {
            Logger2.debug("on private prize message: " + argument + "," + argument2);
            // The room id is the text before the first "-" with every "*" removed. For example,
            // "*123*-abc" gives "123". Switching waits for OK and runs on the UI thread.
            String priRoomId = argument.split("-")[0].replace("*", "");
            DialogUtils.showTipDialogTwoButtons(mContext, "是否进入" + argument2 + "的房间", R.string.imi_common_button_ok, R.string.imi_common_button_cancel, (dialog, which) -> {
                runOnUiThread(() -> {
                    if (null != mHostAvatar)
                        reEnterRoom(priRoomId, mRoomId, mHostAvatar);
                });
            });
        }

        @JavascriptInterface
        public void onWelcomeNewUserItemClick(int index) {
            // Index 0 opens the gift panel on the host with the package tab selected; index 1
            // opens recharge with type 81. Other indexes do nothing.
            switch (index) {
                case 0:
                    runOnUiThread(() -> {
                        if (mGiftPanel != null) {
                            mGiftPanel.selectUser(mRoomData.hostId, mRoomData.hostNick);
                            mGiftPanel.showPanel();
                            Logger2.debug("RoomLayoutInitActivity", "mGiftPanel is show ");
                            mGiftPanel.getGiftView().getTvStore().performClick();
                        }
                    });
                    break;
                case 1:
                    ChargeNavigator.openRechargeWithType(mRoomId, 81);
                    break;
            }
        }
    }

}
