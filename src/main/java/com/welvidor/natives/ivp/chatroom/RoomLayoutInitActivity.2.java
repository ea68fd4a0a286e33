package com.welvidor.natives.ivp.chatroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.entity.LiveHostBean;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.LiveBroadcastView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.LiveSpotView;
import com.welvidor.natives.ivp.chatroom.util.RedEnvelopeUtil;
import com.welvidor.natives.ivp.common.activity.IvpNewNobleActivity;
import com.welvidor.natives.ivp.common.activity.X5WebViewActivity;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.bean.response.QueryAnnualTicketResponse;
import com.welvidor.natives.ivp.common.widget.LiveGiftTrackView;
import com.welvidor.natives.ivp.common.widget.LiveHostBadgeDialog;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.common.widget.PagerIndicator;
import com.welvidor.natives.ivp.gift.HighValueGiftView;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.qcloud.timchat.ui.ContactFragment;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

import app.gift3.Analytics;
import app.base.CommonData;
import api.client.GameApi;
import api.client.MiscApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.chatroom.viewmodel.RoomViewModel;
import app.roomutil.UserStore;
import dalnelin.BitmapHelper;

import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import app.gift4.BaseChatroomActivity;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;

import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.SystemUtils;
import app.util.FlyMessageSender;

import app.chatroom.adapter.HonorBadgeAdapter;
import app.chatroom.adapter.ShakeActiveBannerAdapter;

import callback.EventBusUser;
import callback.ChatroomLifecycleListener;
import chatroom.dialog.SpritePropExchangeView;
import chatroom.dialog.EditGiftNumDialog;

import app.gift2.GiftDialogListener;
import listener.ChatHostListener;

@Route(path="/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity implements GiftThread.c, EventBusUser, ChatHostListener, Observer, ChatroomLifecycleListener, GiftDialogListener, RoomMessageHandler.RoomEventListener {
    @BindView(R.id.tab_gift)
    public ImageView mTabGift;
    @BindView(R.id.tab_share)
    public ImageView mTabShare;
    @BindView(R.id.gift_track_view)
    public LiveGiftTrackView giftTrackView;
    @BindView(R.id.lbv_broadcast)
    public LiveBroadcastView mBroadcastView;
    @BindView(R.id.ll_private)
    public LinearLayout mLlPrivate;
    @BindView(R.id.input_view)
    public LiveInputView mInputView;

    @BindView(R.id.ll_activities)
    public LinearLayout mLlActivities;
    @BindView(R.id.pager_activities)
    public LoopingViewPager mPagerActivities;
    @BindView(R.id.indicator_activities)
    public PagerIndicator mIndicatorActivities;

    @BindView(R.id.spot_view)
    public LiveSpotView mSpotView;
    @BindView(R.id.high_value_gift_view)
    public HighValueGiftView mHighValueGiftView;
    @BindView(R.id.iv_mask)
    public ImageView mIvMask;
    @BindView(R.id.iv_broadcast_nav)
    public ImageView mIvBroadcastNav;
    @BindView(R.id.switcher_recharge_gift)
    public ViewSwitcher mSwitcherRechargeGift;
    @BindView(R.id.iv_fast_gift)
    public ImageView mIvFastGift;
    @BindView(R.id.rl_fast_gift)
    public RelativeLayout mRlFastGift;
    @BindView(R.id.rv_badge)
    public RecyclerView mRecyclerBadges;

    @BindView(R.id.live_host)
    public LiveHostView mLiveHostView;

    public HonorBadgeAdapter mBadgesAdapter;

    public ShakeActiveBannerAdapter mLoopingAdapter;
    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();

    public RoomDataHolder mRoomData;
    public FrameLayout mFlFullScreenContent;

    public GiftPanel mGiftPanel;

    public ConversationFragment mConversationFragment;
    public ContactFragment mContactFragment;

    public FlyMessageSender flyTextUtil;
    public EditGiftNumDialog mEditGiftNumDialog;
    public int mEditGiftNumber = 0;
    public SpritePropExchangeView mSpritePropExchangePanel;

    public List<String> mExclusiveGiftList;
    public Handler mHandler = new Handler();

    public String mLastHostAvatar;
    public String mHostAvatar;
    public String mHostNick;
    public int mHostId;
    public int mHostLevel;
    public int mUid;
    public long mRayStoneRemainSeconds;
    public boolean isUserActionBarShow = false;
    public boolean isWhisper;

    public RoomViewModel mRoomViewModel;
    public NumberCircleProgressBar mFreeGiftProgressBar;

    public String mLastRoomId;


    //免费礼物
    public FreeGiftRunnable mFreeGiftRunnable;
    public int mFreeGiftPocessProgress = -1;

    public TextView mTvFastGiftNum;
    //右下快接礼物
    public int mFastGiftNum = 1;//快接礼物数量
    public boolean mFastClickLongClick;


    public TextView mTvFastGiftGold;

    public AnnualTicketProgressRunnable mAnnualRunnable;


    public LollipopFixedWebView mMsgShowingWebView;

    @SuppressLint("ClickableViewAccessibility")
    private void initFastGiftView() {
        mFreeGiftProgressBar = findViewById(R.id.pb_freegift);
        mTvFastGiftNum = findViewById(R.id.tv_fast_gift_num);
        mTvFastGiftNum.setText(String.format(Locale.getDefault(), "x%d", mFastGiftNum));

        mIvFastGift.setImageResource(R.drawable.gift_applause);
        mTvFastGiftGold = findViewById(R.id.tv_fast_gift_gold);
        // Returning false lets the long-click listener still see the gesture. On release after a
        // long press, the repeated fast-gift posting stops and the gold label hides again.
        mRlFastGift.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mFastClickLongClick) {
                    mFastClickLongClick = false;
                    mFreeGiftProgressBar.removeCallbacks(mFastGiftRunnable);
                    mTvFastGiftGold.setVisibility(View.INVISIBLE);
                }
            }
            // Not consuming the event keeps long-click detection working.
            return false;
        });
        mRlFastGift.setOnLongClickListener(view -> {
            mTvFastGiftGold.setVisibility(View.VISIBLE);
            mFastClickLongClick = true;
            // Starts the repeated fast-gift runnable 100 ms after the long press. The touch
            // listener removes it on ACTION_UP.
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
        // Created lazily once and added hidden at the bottom of the content.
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
        // Only logged-in users (positive uid) query free gift status. The same check guards the
        // festival ticket query.
        if (mUid <= 0) {
            return;
        }

        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first, so the
        // handler never touches released views.
        RtHttp.getInstance().subscribe(MiscApi.postG02(RequestParams.buildUserInfoParams(mUid),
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
                        CommonData.lastDownloadId = queryAnnualTicketResponse.getTotalNum();
                        // getNextTime is in seconds; multiplied by 1000 to get milliseconds, e.g.
                        // 30 becomes 30000. A result of 0 means no countdown is pending, so no
                        // progress runnable is started.
                        int nextTime = queryAnnualTicketResponse.getNextTime() * 1000;
                        if (nextTime == 0) {
                            return;
                        }

                        // Kept in a field so the repeating chain can be reached later. A second
                        // response replaces the reference, but the earlier chain is not cancelled
                        // here.
                        mAnnualRunnable = new AnnualTicketProgressRunnable(RoomLayoutInitActivity.this, nextTime);
                        mHandler.postDelayed(() -> {
                            mAnnualRunnable.run();
                            // Another ticket is requested only while the server reports some
                            // remaining.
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

        mRoomViewModel.getFansRankListLiveData().a(this, list -> {
            onGetFastFansList(list);
        });
        mRoomViewModel.loadFansRankList(mRoomId);
    }

    private void initLastRoomFromBroadcast() {
        // The return shortcut appears only when a previous room id exists, and it hides itself
        // after 15 seconds.
        if (!TextUtils.isEmpty(mLastRoomId)) {
            mIvBroadcastNav.setVisibility(View.VISIBLE);
            BitmapHelper.loadImageNoAnimationPlaceholder(mContext, mIvBroadcastNav, mLastHostAvatar, R.drawable.ivp_common_default_avatar_80);
            mIvBroadcastNav.setOnClickListener(view -> {
                // Checked again at click time because mLastRoomId may change after the listener
                // was set.
                if (!TextUtils.isEmpty(mLastRoomId)) {
                    reEnterRoom(mLastRoomId);
                }
            });

            // Uses mHandler, so the hide runs even if the button was clicked first.
            mHandler.postDelayed(() -> mIvBroadcastNav.setVisibility(View.GONE), 15 * 1000);
        }
    }

    private void initActivities() {
        mLoopingAdapter = new ShakeActiveBannerAdapter(mContext, mActiveList, true);
        mPagerActivities.setAdapter(mLoopingAdapter);
        getLifecycle().a(mIndicatorActivities);
        mIndicatorActivities.setViewPager(mPagerActivities);

        mLoopingAdapter.setItemClickListener(position -> {
            // The position indexes mActiveList, so the adapter must be built over this same list
            // instance.
            ShakeResponse.ShakeActiveBean bean = mActiveList.get(position);
            int type = bean.getType();
            String url = bean.getUrl();
            // Banner types: 1 opens a web activity, 2 an in-room web panel, 4 the noble page, and
            // 3 a dialog. Other types are ignored.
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
        mRecyclerBadges.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; badges arrive through the LiveData observer, and the list is shown only
        // after data comes in.
        mBadgesAdapter = new HonorBadgeAdapter(new ArrayList<>());
        mRecyclerBadges.setAdapter(mBadgesAdapter);
        mRoomViewModel.getHonorBadgesLiveData().a(this, honorBadgeResponseInfos -> {
            // addAll appends, so each call of this method adds another observer and reloads.
            // Repeated opens can add the same badges again.
            mBadgesAdapter.addAll(honorBadgeResponseInfos);
            mRecyclerBadges.setVisibility(View.VISIBLE);
        });
        mRoomViewModel.loadLiveBadges(mHostId);
        mBadgesAdapter.setOnItemClickListener((view, position) -> {
            HonorBadgeResponseInfo info = mBadgesAdapter.getData().get(position);
            // Type 8 opens the host mission dialog instead of the generic badge dialog.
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
        addHistoryBroadcast(mEnterRoomData.getBroadcastListNew());
        getLifecycle().a(mBroadcastView);
        mBroadcastView.setClickListener(() -> {
            onClickBroadcastView();
        });
    }

    private void initHighValueGiftView() {
        getLifecycle().a(mHighValueGiftView);
        mHighValueGiftView.setCurrentRoomId(mRoomId);
        mHighValueGiftView.setNavRoomListener(roomID -> showReEnterRoomDialog(roomID, String.valueOf(mHostId), mHostAvatar));
    }

    private void initSpotView() {
        getLifecycle().a(mSpotView);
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
        if (SystemUtils.isSpecialChannel()) {
            mTabShare.setVisibility(View.GONE);
        }
        // Only applied for vip2 level 7 or higher, and only when the pending flag is set.
        if (UserStore.getVip2() >= 7) {
            if (CommonData.pendingFlag) {
                removeGiftPlayList();
            }
        }
    }

    private void initHostView(EnterRoomData enterRoomData) {
        LiveHostBean hostBean = mRoomViewModel.toLiveHostBean(enterRoomData);
        mLiveHostView.bindHost(hostBean);
        mLiveHostView.setListener(new LiveHostView.LiveHostListener() {
            @Override
            public void onAvatarClick() {
                showUserDialogFragment(mHostId, true);
            }

            @Override
            public void onPkLockClick() {
                showPkLockDialogFragment();
            }

            @Override
            public void onBadgesClick() {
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

        // The follow prompt is scheduled only when the host is not yet followed.
        if (!hostBean.isFollowed()) {
            delayShowAttentionDialog();
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initInputView() {
        mMsgShowingWebView = mInputView.getMsgShowingWebView();
        // The room data shares the same web view instance as the input view.
        mRoomData.webView = mMsgShowingWebView;

        mInputView.setDefaultWhisperTarget(mHostId, mHostNick, mHostLevel);
        mInputView.setListener(new LiveInputView.InputCallback() {
            @Override
            public void onSendEmoticon(String emoticon, boolean isFirst, RoomAudienceInfo whisperUser) {
                if (allowSendMessage(emoticon)) {
                    // isFirst marks the public channel; anything else is a whisper, which decides
                    // whether the private layout shows once the keyboard hides.
                    isWhisper = !isFirst;
                    qv_sendMsg(emoticon, whisperUser.getId());
                }
            }

            @Override
            public void onSendMessage(boolean checkSpeekState, boolean isFirst, EditText editText, RoomAudienceInfo whisperUser) {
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
                    // A positive msgCount is required to chat; otherwise a login prompt is shown.
                    if (mRoomData.msgCount > 0) {
                        mInputView.hideKeyboard();

                        int targetUserId = whisperUser.getId();
                        // A negative target id cannot receive messages, so a tip is shown and
                        // sending stops before the text is cleared.
                        if (targetUserId < 0) {
                            showToast(getString(R.string.imi_const_tip_taklfist));
                            return;
                        }
                        if (allowSendMessage(content)) {
                            // The input is cleared only when sending is allowed, so rejected text
                            // stays editable.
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
        z3.c.a(this, kbPanel, isShowing -> {
            Logger2.debug(String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            int emotionHeight = kbPanel.getMeasuredHeight();
            Logger2.debug("emotion: " + emotionHeight);

            // While the keyboard is up, only the emotion icon changes; the private layout is
            // toggled only after it goes away.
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

            // A panel shorter than 400 px while hiding is treated as closed, so the keyboard state
            // is reset.
            if (!isShowing && emotionHeight < 400) {
                mInputView.hideKeyboard();
            }

            // While typing, the gift, recharge and activity views hide to make room; they come
            // back through showInputRelativeViews.
            if (mInputView.isKeyboardShown()) {
                mTabGift.setVisibility(View.GONE);
                mSwitcherRechargeGift.setVisibility(View.GONE);
                mLlActivities.setVisibility(View.GONE);

            } else {
                showInputRelativeViews();
            }
        });

        EditText editText = mInputView.getAfterEditText();
        z3.a.a(kbPanel, mInputView.getIvEmotion(), editText, focus -> {
            // Tapping the emotion icon moves focus off the edit text while the panel is open and
            // back onto it when the panel closes.
            if (focus) {
                editText.clearFocus();
            } else {
                editText.requestFocus();
            }
        });
    }

    private void initGiftPanel() {
        // Created once and added to the full-screen container; later calls reuse the same panel.
        if (mGiftPanel == null) {
            int lastCount = CommonData.lastCount;
            int retryCount = CommonData.retryCount;
            float scaleFactor = CommonData.scaleFactor;

            mGiftPanel = new GiftPanel(mContext);
            getLifecycle().a(mGiftPanel);
            mGiftPanel.setup(mRoomData, getSupportFragmentManager(), this, mExclusiveGiftList);

            // INVISIBLE rather than GONE keeps the panel measured for its first display.
            mGiftPanel.setVisibility(View.INVISIBLE);

            // Only a positive remaining time is passed on; zero or less leaves the panel's
            // default.
            if (mRayStoneRemainSeconds > 0) {
                mGiftPanel.setRayStoneRemainSeconds(mRayStoneRemainSeconds);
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
        // Does nothing until the gift panel has been created.
        if (mGiftPanel != null) {
            mGiftPanel.refreshSelectedUser();
        }
    }

    private void handleReqFreeGift(JSONObject response) {
        Logger2.debug("RoomLayoutInitActivity", "handleReqFreeGift:" + response.toString());
        int isLimited = response.optInt("isLimited");
        // When the server reports the limit, progress is reset to -1 and the bar's pending
        // runnable is cancelled. The event below then publishes -1.
        if (isLimited == 1) {
            mFreeGiftPocessProgress = -1;
            mFreeGiftProgressBar.removeCallbacks(mFreeGiftRunnable);
            mFreeGiftProgressBar.setVisibility(View.GONE);
        }
        // Always posted, so listeners also learn the current progress when the limit is not
        // reached.
        rj.c.e().c(new FreeGiftEvent(1921, mFreeGiftPocessProgress));
    }

    /**
     * Drives the annual ticket progress in steps of 5 every delayMillis / 20 milliseconds and
     * publishes each step as a FreeGiftEvent.
     */
    public static class AnnualTicketProgressRunnable implements Runnable {
        /**
         * Held weakly so a pending post does not keep a destroyed activity in memory. When the
         * reference is cleared, run does nothing and the chain stops.
         */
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

                // Each tick adds 5, and ticks come every delayMillis / 20, so progress gains 100
                // over one full delayMillis interval.
                activity.mAnnualTicketGiftProgress = activity.mAnnualTicketGiftProgress + 5;
                if (activity.mFastGiftId == 2418) {
                    // Progress is shown modulo 100, so the bar wraps back to the start after each
                    // full interval while the event carries the running total.
                    activity.mFreeGiftProgressBar.setProgress(activity.mAnnualTicketGiftProgress % 100);
                }
                rj.c.e().c(new FreeGiftEvent(1921, activity.mAnnualTicketGiftProgress));
                // The runnable reposts itself on the progress bar, so it keeps ticking until the
                // activity is gone or finishing. It is reposted only after the finishing check.
                activity.mFreeGiftProgressBar.postDelayed(this, delayMillis / 20);
            }
        }
    }

    private void hideUserActionBar() {
        toggleVideoRightBar(false);
        isUserActionBarShow = false;
    }

    private void hideMask() {
        mIvMask.setVisibility(View.GONE);
    }

    private void hidePrivateLayout() {
        // Slides the layout a full screen height down and marks it GONE only when the animation
        // ends, so it stays visible during the 200 ms slide.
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
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.imi_mob_user_dialog_off);
        ft.d(mConversationFragment).e();
    }

    private void hideContacts() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, R.anim.imi_mob_user_dialog_off);
        ft.d(mContactFragment).e();
        // The contact fragment is removed and its reference cleared, unlike the conversation
        // fragment, which is kept.
        mContactFragment = null;
    }

    private void hideEditGiftNumDlg() {
        mEditGiftNumDialog.dismiss();
        // -1 marks that no edited number is pending after the dialog closes.
        mEditGiftNumber = -1;
    }

}
