/*
 * Runs a timed betting game inside a chat room. onStart enters the room over HTTP, loads the
 * current game state, and opens a chat connection on a background thread. A loop of four phases
 * drives the game: betting (1), transition (2), fighting (3) and rest (4). A one-second Timer
 * countdown and delayed Handler posts move the loop from one phase to the next. Bets are posted to
 * the server and shown in both the role grid and the tag grid. The result from getPrize starts a
 * chain of frame animations, ending in a win or lost dialog and a return to rest. Chat data comes
 * in through RoomMessageHandler and goes out as HTML to two WebViews, which call back through the
 * JavaScript bridge. The stopped flag keeps animation and network callbacks from touching the UI
 * after onStop.
 */
package com.welvidor.natives.ivp.game.wulin;

import app.base.BaseActivity;
import app.base.CommonData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import chat.ChatService;
import chat2.ChatConnection;

import app.fenvavio.WulinHistoryAdapter;
import app.fenvavio.WulinTagAdapter;
import app.fenvavio.WulinWinAdapter;
import api.client.GameApi;
import api.client.MiscApi;
import game.wulin.WulinTables;
import app.audience.UserInfoDialog;
import app.audience.WulinAudienceFragment;
import app.audience.WulinPagerAdapter;
import chat.FruitDialog;
import chat.RoomMessageHandler;
import app.gift5.ChatRestriction;
import app.gift5.JavaScriptHelper;
import app.http.ApiClient;
import app.http.RtHttp;
import app.mapper.StringToJsonMapper;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.RequestParams2;
import app.request.UrlHelper;
import app.roomutil.UserStore;
import app.statusbar.StatusBarUtils;
import app.live.ui.BindMobileDialog;
import app.live.ui.CommonDialog;
import app.live.ui.ConchExchangeDialog;
import app.util.DialogUtils;
import app.util.FrameAnimation;
import app.util.JsonUtils;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.listener.JsBridgeRegistrar;

import com.google.android.material.tabs.TabLayout;
import com.welvidor.natives.ivp.chatroom.entity.message.WinMsgBean;
import com.welvidor.natives.ivp.common.bean.AudienceInfoBean;
import com.welvidor.natives.ivp.common.bean.HistoryLotteryInfoBean;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.bean.UserInfoEntity;
import com.welvidor.natives.ivp.common.bean.WulinBetInfo;
import com.welvidor.natives.ivp.common.bean.WulinBetResult;
import com.welvidor.natives.ivp.common.bean.WulinInfo;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.StrokeTextView;
import com.welvidor.natives.ivp.game.wulin.role.WulinFightView;
import com.welvidor.natives.ivp.game.wulin.store.WulinPackDialogFragment;
import com.welvidor.natives.ivp.game.wulin.user.WulinInputView;
import com.welvidor.natives.ivp.game.wulin.user.WulinPrivateChatFragment;
import com.welvidor.natives.ivp.game.wulin.user.WulinPublicChatFragment;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.qcloud.timchat.utils.GiftPlayUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object takes the callbacks from the chat connection, the message handler, the input bar, the
 * WebView bridge and click events. All game and chat state lives in the public fields below, so
 * any of these callbacks can read or change it.
 */
public class WulinActivity extends BaseActivity implements JsBridgeRegistrar,
        ChatService.Listener, RoomMessageHandler.MessageListener, WulinInputView.InputListener, View.OnClickListener {

    /**
     * Tab indices must match the order in which initViewPager adds the fragments and the position
     * values that addJs switches on.
     */
    public static final int TAB_PUBLIC = 0;
    public static final int TAB_PRIVATE = 1;
    public static final int TAB_AUDIENCE = 2;

    /**
     * Phase lengths in seconds. BET_TIME reloads the countdown after rest, TRANSITION_TIME plus
     * one second delays fighting, and FIGHTING_TIME caps the fight phase, measured from
     * mFightingStartTime.
     */
    public static final int BET_TIME     = 18;
    public static final int TRANSITION_TIME   = 7;
    public static final int FIGHTING_TIME     = 15;

    /**
     * HOST_ID is sent as the host when connecting to chat and exchanging gifts. ROOM_ID goes into
     * every game request and into the chat URL.
     */
    public static final int HOST_ID = 9009;
    public static final String ROOM_ID = "9009-14-dc91ebdf465a8b3f92f836dbe153bce7";

    /**
     * Held by onSendMessage while it checks chatFmsReleasing and sends, so one send is not split
     * by a change of that flag made under the same lock.
     */
    public final byte[] mLock = new byte[0];
    /**
     * Built with this activity as its listener, so every connection event arrives in the
     * ChatService.Listener methods below.
     */
    public ChatConnection mChatConn = new ChatConnection(this);
    /**
     * Set true only by a successful onConnectResult and false on failure; onSendMessage refuses to
     * send while it is false.
     */
    public boolean chatFMSConnected;
    /**
     * Set true by releaseChatFms and back to false when a new ChatFmsConnectTask begins; once
     * true, onSendMessage drops messages.
     */
    public boolean chatFmsReleasing;
    /**
     * Non-null while a connect thread has been started; reqEnterChatroom and the retry path start
     * a new thread only when it is null.
     */
    public Thread mChatFmsThread;
    /**
     * Counts connection retries; onConnectResult retries while it is below 3 and then resets it to
     * zero.
     */
    public int  mChatFmsReconCount;
    /**
     * Time in milliseconds of the last back press that showed the exit toast, used for the
     * two-second double-press rule in dispatchKeyEvent.
     */
    public double mExitTimeStamps;
    /**
     * Non-null only while a countdown runs. startBet and startRestTimer create a new Timer only
     * when none exists; otherwise they just reset mCount.
     */
    public Timer mTimer;
    public CountDownTask mCountDownTask;
    /**
     * Stays null until reqEnterChatroom succeeds. The game requests, chat connect and message
     * sending all read the secret key or URLs from it.
     */
    public EnterRoomData mEnterRoomData;
    public String mUserMsg;
    public RoomAudienceInfo mSelectedAudience;
    /**
     * True once a bet succeeds in the current round. startBet reads it to decide whether to show
     * the repeat button, then clears it.
     */
    public boolean hasBet;
    public boolean isPrivate;
    public boolean stopped;
    public boolean isForeground;
    /**
     * acceptBet is open from startBet until startTransition. requestingBet blocks a second role
     * tap while a bet request is in flight.
     */
    public boolean acceptBet;
    public boolean requestingBet;
    /**
     * Seconds left in the current countdown; CountDownTask shows the value and then lowers it once
     * per tick.
     */
    public int mCount;
    public WulinAudienceFragment mAudienceFragment;
    public FrameLayout mGiftContainer;
    public GiftPlayUtil mGiftPlayUtil;
    public WulinInputView mInput;
    public ViewPager mPager;
    public MediaPlayer mMediaPlayer;
    public FruitDialog frDialog;
    public boolean shutUp;
    public boolean hasShowSelfAnim;
    /**
     * True only while initStatus() runs, so that setViewByStatus can tell restored state from live
     * phase changes.
     */
    public boolean initStatus;
    /**
     * Role bet cells in the same order as mNames; a cell index is the server fruitId minus one.
     */
    public game.wulin.WulinBetAdapter mRoleAdapter;
    public List<WulinBetInfo> mRoleList;
    public WulinTagAdapter mTagAdapter;
    public List<WulinBetInfo> mTagList;
    public app.fenvavio.WulinBetAdapter mChipAdapter;
    public WulinHistoryAdapter mWulinHistoryAdapter;
    public List<HistoryLotteryInfoBean> mHistoryList = new ArrayList<>();
    /**
     * History list from the last getPrize response; the list is shown only after the final fight
     * animation ends.
     */
    public List<HistoryLotteryInfoBean> mHistoryLotteryList;
    /**
     * Index into mChipAmount of the chip used for new bets; starts at 0, the first chip.
     */
    public int mSelectedChipPosition;
    /**
     * mChipAmount holds the numeric strings sent to the server. mRoleAmount holds the display
     * labels for the same four coin values, 1000, 5000, 10000 and 100000, by index.
     */
    public String[] mChipAmount;
    public String[] mRoleAmount;
    public LinearLayout mBetView;
    public ImageView mIvStatus;
    public RelativeLayout mRlArenaStatus;
    /**
     * Status images by index: 0 betting, 1 fighting, 2 rest.
     */
    public int[] mStatusDrawableIds = {R.drawable.ivp_game_wulin_state_bet, R.drawable.ivp_game_wulin_state_fighting, R.drawable.ivp_game_wulin_state_rest};
    public CommonDialog mWinDialog;
    public CommonDialog mLostDialog;
    /**
     * Maps a role position (0-5) to the last amount bet on it, so the repeat button can place the
     * same bets again.
     */
    public SparseIntArray mBetList = new SparseIntArray();
    public ImageView mIvRepeat;
    public StrokeTextView mTvTimer;
    public FrameLayout mFightRootView;
    public TextView mTvHistoryAmount;
    public RelativeLayout mRlFight;
    /**
     * Ten fighter images, two per bracket slot: groups one to four fill indices 0-7 and the final
     * pair takes 8 and 9. mAnimViewList holds the overlay views at the same indices.
     */
    public List<ImageView> mFighterList;
    public List<ImageView> mAnimViewList;
    public ImageView mIvWinner1;
    public ImageView mIvWinner2;
    public TabLayout mTabLayout;
    /**
     * Current phase: 1 betting, 2 transition, 3 fighting, 4 rest; setViewByStatus, CountDownTask
     * and onClickMute branch on it.
     */
    public int mCurrentStatus;
    /**
     * Carries every delayed phase step and dialog post; onDestroy removes all of its callbacks.
     */
    public Handler mHandler = new Handler();
    public RoomMessageHandler mWulinRecMsg;
    public LollipopFixedWebView mPublicWebView;
    public LollipopFixedWebView mPrivateWebView;
    /**
     * Display names indexed by fruitId minus one, used in the bet success toast.
     */
    public String[] mNames = {"扫地僧", "萧峰", "郭靖", "杨过", "韦小宝", "双儿"};
    public UserInfoDialog mUserDialog;
    public long mFightingStartTime;
    /**
     * Slot indices of the winners found by dealWithWinner; read when the winner images are set at
     * the end of round three.
     */
    public int mWinId1, mWinId2;
    /**
     * Running frame animations by key: first-round animations count up from 0, second-round ones
     * from 4, and the third round and the final use 6 and 7. stopDrawableAnimation stops whatever
     * is still stored.
     */
    public SparseArray<FrameAnimation> mDrawableContainers = new SparseArray<>();
    public BindMobileDialog mBindMobileHintDialog;
    public int mRemainingTime;
    public ConchExchangeDialog mConchExchangeDialog;
    public CommonDialog mExchangeDialog;
    /**
     * The pack item and exchange amount last chosen in the pack dialog, passed back to it on the
     * next open; -1 means no amount chosen yet.
     */
    public int mPackItemPos;
    public int mPackExchangeAmount = -1;

    /**
     * Turns on EventBus registration so onUserInfoAction gets UserInfoEntity events.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wulin;
    }

    @Override
    public void initStatusBar() {
        unLightStatusBar();
        StatusBarUtils.setColor(this, Color.BLACK);
    }

    /**
     * Type 8003 starts a public reply and type 8004 a whisper; both switch tabs and set the input
     * hint. Any other type only stores the selected audience member, whose id onSendMessage uses
     * as the target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoAction(UserInfoEntity which) {
        mSelectedAudience = which.getAudienceInfo();
        switch (which.getType()) {
            case 8003:
                isPrivate = false;
                changeToTab(TAB_PUBLIC);
                mInput.setHint(getString(R.string.imi_chatroom_chat_to, mSelectedAudience.getName()));
                break;
            case 8004:
                isPrivate = true;
                changeToTab(TAB_PRIVATE);
                mInput.setHint(getString(R.string.ivp_chatroom_whisper_to, mSelectedAudience.getName()));
                break;
        }
    }

    /**
     * Does nothing if no tab exists at that index.
     */
    private void changeToTab(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }


    /**
     * initViews must run first, because initInputToolBar and initEvents use mInput and mPager,
     * which it looks up. Entering the room is left to onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        initInputToolBar();
        initEvents();
    }


    /**
     * Exposes this activity to the page as the "android" object, so onWebViewClick and onReady can
     * be called from script. Keeps the public and private views for onPublic and onPrivate; any
     * other position only gets the interface.
     */
    @Override
    @SuppressLint("AddJavascriptInterface")
    public void addJs(LollipopFixedWebView mWebView, int position) {
        mWebView.addJavascriptInterface(this, "android");
        Logger2.info("webview position: " + position);
        switch (position) {
            case TAB_PUBLIC:
                mPublicWebView = mWebView;
                break;
            case TAB_PRIVATE:
                mPrivateWebView = mWebView;
                break;
        }
    }


    /**
     * Also called from onRestart, because onStop stops the engine and clears mGiftPlayUtil.
     */
    private void initGiftPlayer() {
        mGiftPlayUtil = new GiftPlayUtil(WulinActivity.this);
        mGiftPlayUtil.initC2DxView(mGiftContainer);
    }

    /**
     * Needs mEnterRoomData, so it runs only after reqEnterChatroom succeeds; until then
     * mWulinRecMsg is null.
     */
    private void initRecvMsg() {
        mWulinRecMsg = new RoomMessageHandler(this, mEnterRoomData);
        mWulinRecMsg.setListener(this);
    }

    /**
     * Fetches the balance early so the label is filled before room entry finishes.
     */
    private void initEvents() {
        findViewById(R.id.iv_wulin_back).setOnClickListener(this);
        getMoney();
        mInput.setListener(this);
        initGiftPlayer();
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Reports the leftmost visible page while scrolling, so isPrivate follows the
                // private tab as soon as it becomes the leftmost page.
                isPrivate = position == 1;
            }

            @Override
            public void onPageSelected(final int position) {
                // Hides the chat input on the audience tab only.
                mInput.setVisibility(position == TAB_AUDIENCE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
    }

    private void initInputToolBar() {
        mInput.setListener(this);
    }

    /**
     * Order matters: initBetView calls getChipList, which fills mChipAmount before any chip can be
     * clicked.
     */
    private void initViews() {
        mTvTimer = (StrokeTextView) findViewById(R.id.tv_wulin_timer);
        mIvStatus = (ImageView) findViewById(R.id.iv_wulin_status);
        RecyclerView historyRecyclerView = (RecyclerView) findViewById(R.id.recycler_wulin_history);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        historyRecyclerView.setAdapter(mWulinHistoryAdapter = new WulinHistoryAdapter(mHistoryList));
        mTvHistoryAmount = (TextView) findViewById(R.id.tv_wulin_history_amount);
        initTagView();
        mRlArenaStatus = (RelativeLayout) findViewById(R.id.rl_wulin_status);
        initBetView();
        initFightView();
        initViewPager();
        mInput = (WulinInputView) findViewById(R.id.input_wulin);
        mGiftContainer = (FrameLayout) findViewById(R.id.container_wulin_gift);
    }

    /**
     * Six tags start with no amount. The role bet handlers later write labels at the same index as
     * the role grid, laid out in three columns.
     */
    private void initTagView() {
        int[] tagImages = {R.drawable.ivp_game_wulin_tag_sds, R.drawable.ivp_game_wulin_tag_xf, R.drawable.ivp_game_wulin_tag_gj,
                R.drawable.ivp_game_wulin_tag_yg, R.drawable.ivp_game_wulin_tag_wxb, R.drawable.ivp_game_wulin_tag_se};

        mTagList = new ArrayList<>();
        for (int mTagImage : tagImages) {
            WulinBetInfo wulinTagInfo = new WulinBetInfo();
            wulinTagInfo.setDrawableId(mTagImage);
            mTagList.add(wulinTagInfo);
        }
        RecyclerView tagRecyclerView = (RecyclerView) findViewById(R.id.recycler_wulin_tag);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagRecyclerView.setAdapter(mTagAdapter = new WulinTagAdapter(mTagList));
    }

    /**
     * Fills mFighterList and mAnimViewList in the same order, group one A and B first and the
     * final pair last at indices 8 and 9, so one index finds a fighter and its overlay.
     */
    private void initFightView() {
        mFightRootView= (FrameLayout) findViewById(R.id.fl_wulin_root_fight);
        mRlFight = (RelativeLayout) findViewById(R.id.rl_wulin_fight);
        WulinFightView wulinFightView1 = (WulinFightView) findViewById(R.id.fight_group1);
        WulinFightView wulinFightView2 = (WulinFightView) findViewById(R.id.fight_group2);
        WulinFightView wulinFightView3 = (WulinFightView) findViewById(R.id.fight_group3);
        WulinFightView wulinFightView4 = (WulinFightView) findViewById(R.id.fight_group4);
        WulinFightView wulinFightView5 = (WulinFightView) findViewById(R.id.fight_group_final);

        mIvWinner1 = (ImageView) findViewById(R.id.iv_wulin_winner1);
        mIvWinner2 = (ImageView) findViewById(R.id.iv_wulin_winner2);

        ImageView iv11 = wulinFightView1.getFighterA();
        ImageView iv12 = wulinFightView1.getFighterB();

        ImageView iv21 = wulinFightView2.getFighterA();
        ImageView iv22 = wulinFightView2.getFighterB();

        ImageView iv31 = wulinFightView3.getFighterA();
        ImageView iv32 = wulinFightView3.getFighterB();

        ImageView iv41 = wulinFightView4.getFighterA();
        ImageView iv42 = wulinFightView4.getFighterB();

        // final result
        ImageView iv51 = wulinFightView5.getFighterA();
        ImageView iv52 = wulinFightView5.getFighterB();

        ImageView iv11Anim = wulinFightView1.getAnimA();
        ImageView iv12Anim = wulinFightView1.getAnimB();

        ImageView iv21Anim = wulinFightView2.getAnimA();
        ImageView iv22Anim = wulinFightView2.getAnimB();

        ImageView iv31Anim = wulinFightView3.getAnimA();
        ImageView iv32Anim = wulinFightView3.getAnimB();

        ImageView iv41Anim = wulinFightView4.getAnimA();
        ImageView iv42Anim = wulinFightView4.getAnimB();

        // final result
        ImageView iv51Anim = wulinFightView5.getAnimA();
        ImageView iv52Anim = wulinFightView5.getAnimB();

        mAnimViewList = new ArrayList<>();
        mAnimViewList.add(iv11Anim);
        mAnimViewList.add(iv12Anim);
        mAnimViewList.add(iv21Anim);
        mAnimViewList.add(iv22Anim);
        mAnimViewList.add(iv31Anim);
        mAnimViewList.add(iv32Anim);
        mAnimViewList.add(iv41Anim);
        mAnimViewList.add(iv42Anim);
        mAnimViewList.add(iv51Anim);
        mAnimViewList.add(iv52Anim);

        // render the frame animations in software layers
        for (ImageView imageView :mAnimViewList) {
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mFighterList = new ArrayList<>();
        mFighterList.add(iv11);
        mFighterList.add(iv12);
        mFighterList.add(iv21);
        mFighterList.add(iv22);
        mFighterList.add(iv31);
        mFighterList.add(iv32);
        mFighterList.add(iv41);
        mFighterList.add(iv42);
        mFighterList.add(iv51);
        mFighterList.add(iv52);
    }


    /**
     * Starts with the three-chip list (type 0) and the first chip selected. initWulinRequest may
     * replace the list with four chips.
     */
    private void initBetView() {
        mBetView = (LinearLayout) findViewById(R.id.ll_wulin_root_bet);
        List<WulinBetInfo> chipList = getChipList(0);
        RecyclerView betChipRecyclerView = (RecyclerView) findViewById(R.id.recycler_bet_chips);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        betChipRecyclerView.setLayoutManager(linearLayoutManager);
        betChipRecyclerView.setAdapter(mChipAdapter = new app.fenvavio.WulinBetAdapter(chipList));
        mChipAdapter.setSelectedIndex(0);
        mChipAdapter.setOnItemClickListener((view, position) -> {
            // Position 3 is the 100000 chip, present only in the four-chip list. Users at VIP 5 or
            // below get a toast, and mSelectedChipPosition stays unchanged.
            if (position == 3) {
                if (UserStore.getVip() <= 5) {
                    ToastUtils.showToastText(mContext, "VIP6及以上等级可选");
                    return;
                }
            }
            mSelectedChipPosition = position;
            if (!mChipAdapter.isSelected(position)) {
                mChipAdapter.setSelectedIndex(position);
            }
        });
        int[] roleImages = new int[]{R.drawable.ivp_game_wulin_bet_sds, R.drawable.ivp_game_wulin_bet_xf, R.drawable.ivp_game_wulin_bet_gj,
                R.drawable.ivp_game_wulin_bet_yg, R.drawable.ivp_game_wulin_bet_wxb, R.drawable.ivp_game_wulin_bet_se};
        mRoleAmount = new String[]{"1千", "5千", "1万", "10万"};
        mRoleList = new ArrayList<>();
        for (int mRoleImage : roleImages) {
            WulinBetInfo wulinBetInfo = new WulinBetInfo();
            wulinBetInfo.setDrawableId(mRoleImage);
            mRoleList.add(wulinBetInfo);
        }
        RecyclerView betRoleRecyclerView = (RecyclerView) findViewById(R.id.recycler_bet_role);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.HORIZONTAL, false);
        betRoleRecyclerView.setLayoutManager(gridLayoutManager);
        betRoleRecyclerView.setAdapter(mRoleAdapter = new game.wulin.WulinBetAdapter(mRoleList));
        // A role takes at most one bet per round: the tap goes through only if the cell has no
        // amount label yet, betting is open and no request is pending. Example: with chip index 1
        // selected, tapping role 2 sends requestBet(2, 5000, 0).
        mRoleAdapter.setOnItemClickListener((view, position) -> {
            String amount = mRoleList.get(position).getAmount();
            Logger2.debug("position:" + position + ",amount:" + amount + ",acceptBet:" + acceptBet + ", requesting: " + requestingBet);
            if (mSelectedChipPosition == -1) {
                return;
            }
            if (amount == null || amount.isEmpty()) {
                if (acceptBet && !requestingBet) {
                    requestBet(position, Integer.valueOf(mChipAmount[mSelectedChipPosition]), 0);
                }
            }
        });
        mIvRepeat = (ImageView) findViewById(R.id.iv_bet_repeat);
        mIvRepeat.setOnClickListener(this);
    }

    /**
     * Also replaces mChipAmount, so the amounts array always matches the list last built. Type 1
     * gives four chips including 100000; any other value gives three.
     */
    @NonNull
    private List<WulinBetInfo> getChipList(int type) {
        int[] chipImages;
        if (type == 1) {
            mChipAmount = new String[]{"1000", "5000", "10000", "100000"};
            chipImages = new int[]{R.drawable.ivp_game_wulin_1k, R.drawable.ivp_game_wulin_5k,
                    R.drawable.ivp_game_wulin_10k, R.drawable.ivp_game_wulin_100k};
        } else {
            mChipAmount = new String[]{"1000", "5000", "10000"};
            chipImages = new int[]{R.drawable.ivp_game_wulin_1k, R.drawable.ivp_game_wulin_5k,
                    R.drawable.ivp_game_wulin_10k};
        }
        List<WulinBetInfo> chipList = new ArrayList<>();
        for (int i = 0; i < chipImages.length; i++) {
            WulinBetInfo wulinBetIfno = new WulinBetInfo();
            wulinBetIfno.setAmount(mChipAmount[i]);
            wulinBetIfno.setDrawableId(chipImages[i]);
            chipList.add(wulinBetIfno);
        }
        return chipList;
    }

    /**
     * Fragments are added in TAB_PUBLIC, TAB_PRIVATE, TAB_AUDIENCE order. An offscreen limit of 3
     * keeps all three pages alive, so both chat WebViews survive tab switches.
     */
    private void initViewPager() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_wulin);
        mPager = (ViewPager) findViewById(R.id.pager_wulin);
        List<Fragment> fragmentList = new ArrayList<>();
        WulinPublicChatFragment publicChatFragment = WulinPublicChatFragment.newInstance();
        WulinPrivateChatFragment privateChatFragment = WulinPrivateChatFragment.newInstance();
        mAudienceFragment = WulinAudienceFragment.newInstance();

        fragmentList.add(publicChatFragment);
        fragmentList.add(privateChatFragment);
        fragmentList.add(mAudienceFragment);

        WulinPagerAdapter adapter = new WulinPagerAdapter(getSupportFragmentManager(), this, fragmentList);
        mPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mPager.setOffscreenPageLimit(3);
        reflex(mTabLayout);
    }

    /**
     * Reaches into the tab strip, the TabLayout's first child, and makes every tab 95dp wide with
     * a 4dp left margin.
     */
    public void reflex(TabLayout tabLayout) {
        LinearLayout linearLayout = (LinearLayout) tabLayout
                .getChildAt(0);
        int left = ScreenUtils.dp2px(mContext, 4);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                    .getLayoutParams();
            params.width = ScreenUtils.dp2px(mContext, 95);
            params.leftMargin = left;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Restores the round from the server. Result -11 or -12 shows the quit dialog, and a VIP level
     * below the room limit quits too. Otherwise existing bets are restored, then the history, then
     * the phase, then the chip list.
     */
    private void initWulinRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        String url = UrlHelper.getGameWulinUrl() + "user/loadInitData";
        ApiClient.getSecondaryService().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(final Throwable e) {
                        Logger2.error("init:" + e.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            int result = jsonObject.getInt("result");
                            if (result == -11 || result == -12) {
                                frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 4);
                                showFruitQuitDialog();
                                return;
                            }
                            String msg = jsonObject.getString("msg");
                            if (msg.equals("OK")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                WulinInfo wulinInfo = JsonUtils.fromJson(data.toString(), WulinInfo.class);
                                int vipLevel = wulinInfo.getVipLimit();
                                if (UserStore.getVip() < vipLevel) {
                                    frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 0, vipLevel);
                                    showFruitQuitDialog();
                                    return;
                                }
                                // Must be set before initStatus, since startBet and
                                // startRest(true) read mRemainingTime.
                                mRemainingTime = wulinInfo.getRemainingTime();
                                if (data.has("bet")) {
                                    if (data.getJSONArray("bet").length() > 0) {
                                        JSONArray betJsonArray = data.getJSONArray("bet");
                                        for (int i = 0; i < betJsonArray.length(); i++) {
                                            JSONObject obj = (JSONObject)betJsonArray.get(i);
                                            // fruitId is 1-based. Example: fruitId 3 with coin
                                            // 5000 labels tag and role index 2 with
                                            // mRoleAmount[1]; coin values outside the four cases
                                            // leave the cells unchanged.
                                            int fruitId = obj.getInt("fruitId");
                                            int fruitCoin = obj.getInt("coin");
                                            switch (fruitCoin) {
                                                case 1000:
                                                    mTagList.get(fruitId - 1).setAmount(mRoleAmount[0]);
                                                    mTagAdapter.notifyItemChanged(fruitId - 1);
                                                    mRoleList.get(fruitId - 1).setAmount(mRoleAmount[0]);
                                                    mRoleAdapter.notifyItemChanged(fruitId - 1);
                                                    break;
                                                case 5000:
                                                    mTagList.get(fruitId - 1).setAmount(mRoleAmount[1]);
                                                    mTagAdapter.notifyItemChanged(fruitId - 1);
                                                    mRoleList.get(fruitId - 1).setAmount(mRoleAmount[1]);
                                                    mRoleAdapter.notifyItemChanged(fruitId - 1);
                                                    break;
                                                case 10000:
                                                    mTagList.get(fruitId - 1).setAmount(mRoleAmount[2]);
                                                    mTagAdapter.notifyItemChanged(fruitId - 1);
                                                    mRoleList.get(fruitId - 1).setAmount(mRoleAmount[2]);
                                                    mRoleAdapter.notifyItemChanged(fruitId - 1);
                                                    break;
                                                case 100000:
                                                    mTagList.get(fruitId - 1).setAmount(mRoleAmount[3]);
                                                    mTagAdapter.notifyItemChanged(fruitId - 1);
                                                    mRoleList.get(fruitId - 1).setAmount(mRoleAmount[3]);
                                                    mRoleAdapter.notifyItemChanged(fruitId - 1);
                                                    break;
                                            }
                                        }
                                    }
                                }
                                setHistory(wulinInfo.getHistoryLotteryInfo());
                                initStatus(wulinInfo);
                                // A value of 1 adds the 100000 chip. If the field is missing, the
                                // JSONException is caught after the phase has already started, and
                                // the chip list stays at three.
                                int isCoinHundredThousand = data.getInt("show100kBtn");
                                mChipAdapter.addAll(getChipList(isCoinHundredThousand));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Maps the server phase to a local start. Status 1 resumes betting with the server's remaining
     * time, and status 2 restarts the transition with its fixed delay. Status 3 and 4 both enter
     * rest and count down mRemainingTime. initStatus stays true only during this switch.
     */
    private void initStatus(WulinInfo wulinInfo) {
        initStatus = true;
        mCount = wulinInfo.getRemainingTime();
        Logger2.debug("init status: " + wulinInfo.getCurrentStatus() + ", remain time: " + wulinInfo.getRemainingTime());
        switch (wulinInfo.getCurrentStatus()) {
            case 1:
                startBet(mRemainingTime);
                break;
            case 2:
                startTransition();
                break;
            case 3:
            case 4:
                startRest(true);
                break;
            default:
                break;
        }
        initStatus = false;
    }

    /**
     * Builds the dialog but does not show it. startRound3 shows it two seconds after the last
     * animation and dismisses it when rest starts.
     */
    private void createWinDialog(WulinBetResult.GiftsBean giftsBean) {
        List<WulinBetResult.GiftsBean.ItemsBean> prizesGiftList = giftsBean.getItems();
        int coin = giftsBean.getCost();
        View winView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wulin_win, null);
        RecyclerView winRecyclerView = (RecyclerView) winView.findViewById(R.id.recycler_wulin_win);
        StrokeTextView tvWin = (StrokeTextView) winView.findViewById(R.id.tv_wulin_win);
        winRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        winRecyclerView.setAdapter(new WulinWinAdapter(prizesGiftList));
        tvWin.setText(String.valueOf(coin));
        mWinDialog = new CommonDialog.CommonDialogBuilder(mContext)
                .setCustomView(winView)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create();
    }

    /**
     * Builds a dialog only if the user bet this round. Otherwise mLostDialog stays null, as
     * getPrize left it, and nothing is shown.
     */
    private void createLostDialog() {
        if (hasBet) {
            View lostView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wulin_lost, null);
            TextView tvLostHint = (TextView) lostView.findViewById(R.id.tv_wulin_hint);
            tvLostHint.setText("运气不好，再来一次！");
            Button btnHint = (Button) lostView.findViewById(R.id.btn_wulin_hint);
            mLostDialog = new CommonDialog.CommonDialogBuilder(mContext)
                    .setCustomView(lostView)
                    .setButton(btnHint, (dialog, which) -> dialog.dismiss())
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .create();
        }
    }

    /**
     * Clears both dialogs first, so a dialog from the last round cannot be shown with this round's
     * result. serialId is sent as the fixed value 1.
     */
    private void getPrize() {
        mWinDialog = null;
        mLostDialog = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        params.put("serialId", String.valueOf(1));
        String url = UrlHelper.getGameWulinUrl() + "user/getPrize";
        ApiClient.getSecondaryService().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(final Throwable e) {
                        Logger2.error("getPrize:" + e.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            String msg = jsonObject.getString("msg");
                            if (msg.equals("OK")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                WulinBetResult wulinBetResult =
                                        JsonUtils.fromJson(data.toString(), WulinBetResult.class);
                                WulinBetResult.PrizeBean prizeBean = wulinBetResult.getPrize();
                                mHistoryLotteryList = wulinBetResult.getHistoryLotteryInfo();
                                List<Integer> cell = prizeBean.getCell();
                                if (cell != null) {
                                    // isLuck 0 means a single winner, taken from cell[0], with
                                    // firstId passed as 0. Otherwise cell[1] and cell[2] give two
                                    // winners and the final round runs.
                                    if (prizeBean.getIsLuck() == 0) {
                                        int secondId = cell.get(0);
                                        dealWithWinner(0, secondId);
                                    } else {
                                        int firstId = cell.get(1);
                                        int secondId = cell.get(2);
                                        dealWithWinner(firstId, secondId);
                                    }
                                }
                                // The result dialog is chosen even when cell is null; it then
                                // appears only if a fight animation chain reaches its end.
                                WulinBetResult.GiftsBean giftsBean = wulinBetResult.getGifts();
                                if (giftsBean != null) {
                                    createWinDialog(giftsBean);
                                } else {
                                    createLostDialog();
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the newest six entries in reverse order. Example: with 10 entries, indices 4 to 9 are
     * taken and reversed. subList is a view, so the reverse also reorders those entries in the
     * caller's list. Skipped after onStop.
     */
    private void setHistory(List<HistoryLotteryInfoBean> historyLotteryInfo) {
        if (stopped) {
            return;
        }
        int size = historyLotteryInfo.size();
        List<HistoryLotteryInfoBean> subList = historyLotteryInfo.subList(Math.max(0, size - 6), size);
        Collections.reverse(subList);
        mWulinHistoryAdapter.addAll(subList);
    }

    /**
     * Runs on every onStart and on retry from the error dialog; a failure finishes the activity.
     * On success it stores the room data and user message, then starts the game load, the message
     * handler, the audience list and, if none is running, the chat connect thread.
     */
    private void reqEnterChatroom() {
        HashMap<String, Object> params = RequestParams.buildPubParams(getUid(), ROOM_ID, "0");
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 1004)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // The response can arrive after finish() was called; nothing is set up in that
                // case.
                if (isFinishing()) {
                    return;
                }
                mEnterRoomData = JsonUtils.fromJson(jsonObject.toString(), EnterRoomData.class);
                mUserMsg = jsonObject.optString("userMsg");

                Logger2.debug(mEnterRoomData.toString());
                mInput.setRoomData(mEnterRoomData);

                initWulinRequest();
                initRecvMsg();
                mAudienceFragment.loadAudienceList(mEnterRoomData.getUserMsg());
                if (mChatFmsThread == null) {
                    mChatFmsThread = new Thread(new ChatFmsConnectTask(), "chatfms_Thread");
                    mChatFmsThread.start();
                }
                setUserAll();
            }
        });
    }

    private void setUserAll() {
        RoomAudienceInfo mRoomUser  = new RoomAudienceInfo();
        mRoomUser.setName(getString(R.string.imi_const_allpeople));
    }

    /**
     * Sets which panels show in each phase. Betting shows the bet panel and timer, and transition
     * shows only the fight area. Fighting hides the timer and shows the bracket. Rest shows the
     * timer, the fight area and the bracket together.
     */
    private void setViewByStatus() {
        switch (mCurrentStatus) {
            case 1:
                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[0]);
                mBetView.setVisibility(View.VISIBLE);
                mFightRootView.setVisibility(View.GONE);
                mRlFight.setVisibility(View.GONE);
                break;
            case 2:
                mRlArenaStatus.setVisibility(View.INVISIBLE);
                mBetView.setVisibility(View.GONE);
                mFightRootView.setVisibility(View.VISIBLE);
                mRlFight.setVisibility(View.GONE);
                break;
            case 3:
                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.INVISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[1]);
                if (initStatus) {
                    mHandler.postDelayed(() -> mRlFight.setVisibility(View.VISIBLE), mRemainingTime * 1000);
                } else {
                    mRlFight.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                mRlArenaStatus.setVisibility(View.VISIBLE);
                mTvTimer.setVisibility(View.VISIBLE);
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageResource(mStatusDrawableIds[2]);
                mBetView.setVisibility(View.GONE);
                mFightRootView.setVisibility(View.VISIBLE);
                mRlFight.setVisibility(View.VISIBLE);
                break;
            default:break;
        }
    }

    /**
     * The repeat button's visibility is set only for VIP 9 and above, from hasBet before it is
     * reset, so it shows only after a round in which they bet. An already running timer is kept
     * and simply continues from the new mCount.
     */
    private void startBet(int remainingTime) {
        mCurrentStatus = 1;
        setViewByStatus();
        playSound(R.raw.wulin_bet);
        if (UserStore.getVip() >= 9) {
            mIvRepeat.setVisibility(hasBet ? View.VISIBLE : View.GONE);
        }
        hasBet = false;
        acceptBet = true;
        mCount = remainingTime;
        if (mTimer == null) {
            mTimer = new Timer();
            mCountDownTask = new CountDownTask();
            mTimer.schedule(mCountDownTask, 0, 1000);
        }
    }

    /**
     * Closes betting and plays the transition animation. After eight seconds (TRANSITION_TIME + 1)
     * fighting starts, unless the activity was stopped in the meantime.
     */
    private void startTransition() {
        mCurrentStatus = 2;
        setViewByStatus();
        playSound(R.raw.wulin_fight);
        acceptBet = false;
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.playWulinAnim();
        }
        mHandler.postDelayed(() -> {
            if (!stopped) {
                startFighting();
            }
        }, (TRANSITION_TIME + 1) * 1000);
    }

    /**
     * Records the start time that limits the whole fight to FIGHTING_TIME. The animations start
     * only when the getPrize response arrives.
     */
    private void startFighting() {
        mCurrentStatus = 3;
        setViewByStatus();
        mFightingStartTime = System.currentTimeMillis();
        getPrize();
    }

    /**
     * Clears the bracket, bet labels and winner images for the next round. isReboot is true only
     * when restoring from the initial load, which already has the remaining time. After a live
     * round the server is asked for the waiting time.
     */
    private void startRest(boolean isReboot) {
        mCurrentStatus = 4;
        setViewByStatus();
        playSound(R.raw.wulin_bet);
        stopDrawableAnimation();
        for (ImageView imageView : mFighterList) {
            imageView.setSelected(false);
            imageView.setImageResource(0);
        }
        for (int i = 0; i < mRoleList.size(); i++) {
            mRoleList.get(i).setAmount("");
            mRoleAdapter.notifyItemChanged(i);
        }
        for (int i = 0; i < mTagList.size(); i++) {
            mTagList.get(i).setAmount("");
            mTagAdapter.notifyItemChanged(i);
        }
        mIvWinner1.setImageResource(0);
        mIvWinner2.setImageResource(0);
        if (isReboot) {
            startRestTimer(mRemainingTime);
        } else {
            syncStatus();
        }
    }

    /**
     * Like startBet, creates a timer only if none exists; an active one continues with the new
     * count.
     */
    private void startRestTimer(int remainingTime) {
        mCount = remainingTime;
        if (mTimer == null) {
            mTimer = new Timer();
            mCountDownTask = new CountDownTask();
            mTimer.schedule(mCountDownTask, 0, 1000);
        }
    }

    /**
     * Asks the server how long rest lasts before the next betting phase. Result -11 or -12 quits,
     * as in initWulinRequest.
     */
    private void syncStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", ROOM_ID);
        params.put("userId", String.valueOf(getUid()));
        params.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        String url = UrlHelper.getGameWulinUrl() + "user/syncStatus";
        ApiClient.getSecondaryService().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(final Throwable e) {
                        Logger2.error("sync:" + e.getMessage());
                        showHttpErrorDialog();
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        try {
                            int result = jsonObject.getInt("result");
                            if (result == -11 || result == -12) {
                                frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 4);
                                showFruitQuitDialog();
                                return;
                            }
                            if (jsonObject.getString("msg").equals("OK")) {
                                int waitingTime = jsonObject.getJSONObject("data").getInt("waitingTime");
                                Logger2.debug("sycStatus: wait time: " + waitingTime);
                                startRestTimer(waitingTime);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 第二轮
     */
    private void startRound2(final int index, boolean isFinalRound) {
        // Second bracket round: each nonzero entry in the table for this index plays on the
        // overlay view at the same position, with keys starting at 4. Only the animation stored
        // under key 4, the first one started, moves the game on to round three when it finishes.
        final int[] animRes = WulinTables.getPayoutsForRound(index);
        int drawableContainerIndex = 4;
        for (int i = 0; i < animRes.length; i++) {
            if (animRes[i] != 0) {
                FrameAnimation drawable = WulinTables.getBetModel(animRes[i]);
                ImageView imageView = mAnimViewList.get(i);
                drawable.setImageView(imageView);
                drawable.start();
                mDrawableContainers.put(drawableContainerIndex, drawable);
                imageView.setVisibility(View.VISIBLE);
                final int finalIndex = drawableContainerIndex;
                final int finalJ = i;
                // On finish, marks that fighter as selected and hides its overlay. The stopped
                // check keeps a stopped activity from advancing the bracket.
                drawable.setOnFinishListener(() -> {
                    if (stopped) {
                        return;
                    }
                    mDrawableContainers.remove(finalIndex);
                    mFighterList.get(finalJ).setSelected(true);
                    mAnimViewList.get(finalJ).setVisibility(View.INVISIBLE);
                    if (finalIndex == 4) {
                        startRound3(index, isFinalRound);
                    }
                });
                drawableContainerIndex++;
            }
        }
    }

    private void startRound3(final int index, boolean isFinalRound) {
        // Third round: every nonzero flag animation is stored under key 6, so a later one replaces
        // an earlier one in the map. Each animation's finish handler then runs the final step.
        final int[] animRes = WulinTables.getFlagsForRound(index);
        for (int i = 0; i < animRes.length; i++) {
            if (animRes[i] != 0) {
                FrameAnimation drawable = WulinTables.getBetModel(animRes[i]);
                ImageView imageView = mAnimViewList.get(i);
                drawable.setImageView(imageView);
                drawable.start();
                mDrawableContainers.put(6, drawable);
                imageView.setVisibility(View.VISIBLE);
                final int finalJ = i;
                drawable.setOnFinishListener(() -> {
                    if (stopped) {
                        return;
                    }
                    mDrawableContainers.remove(6);
                    mAnimViewList.get(finalJ).setVisibility(View.INVISIBLE);
                    // Marks all eight first-stage fighters as selected before the final pair is
                    // drawn.
                    for (int i1 = 0; i1 < 8; i1++) {
                        if (!mFighterList.get(i1).isSelected()) {
                            mFighterList.get(i1).setSelected(true);
                        }
                    }
                    int[] winners = WulinTables.getFightImages(index);
                    // Index 9 is the last fighter slot; it takes the last image of the bracket
                    // set, which dealWithWinner does not fill.
                    mFighterList.get(9).setImageResource(winners[winners.length - 1]);
                    final FrameAnimation model;
                    // In a two-winner round the final animation plays on view 9 using the partner
                    // index. Otherwise it plays on view 8 using this flag's animation.
                    if (isFinalRound) {
                        int id = WulinTables.getPartnerIndex(index);
                        model = WulinTables.getBetModel(id);
                        ImageView finalImg = mAnimViewList.get(9);
                        model.setImageView(finalImg);
                        model.start();
                        finalImg.setVisibility(View.VISIBLE);
                    } else {
                        model = WulinTables.getBetModel(animRes[finalJ]);
                        ImageView finalImg = mAnimViewList.get(8);
                        model.setImageView(finalImg);
                        model.start();
                        finalImg.setVisibility(View.VISIBLE);
                    }
                    mDrawableContainers.put(7, model);
                    model.setOnFinishListener(() -> {
                        if (stopped) {
                            return;
                        }
                        mDrawableContainers.remove(7);
                        // Winner 2 is shown in every round; winner 1 only in the final round, when
                        // dealWithWinner got two ids.
                        mIvWinner2.setImageResource(WulinTables.getWinnerImageId(mWinId2));
                        mIvWinner2.setVisibility(View.VISIBLE);
                        if (isFinalRound) {
                            mIvWinner1.setImageResource(WulinTables.getWinnerImageId(mWinId1));
                            mIvWinner1.setVisibility(View.VISIBLE);
                        }
                        if (isFinalRound) {
                            mAnimViewList.get(9).setVisibility(View.INVISIBLE);
                            mFighterList.get(9).setSelected(true);
                        } else {
                            mAnimViewList.get(8).setVisibility(View.INVISIBLE);
                            mFighterList.get(8).setSelected(true);
                        }
                        setHistory(mHistoryLotteryList);
                        // Time left in the fight phase. Example: if the animations end 11 seconds
                        // after fighting began, 15000 - 11000 leaves 4000 ms before rest starts.
                        // The result dialog is posted separately, 2000 ms after the animations
                        // end.
                        long delayMills = FIGHTING_TIME * 1000 - (System.currentTimeMillis() - mFightingStartTime);
                        Logger2.debug("fighting delayMills: " + delayMills);
                        mHandler.postDelayed(() -> {
                            if (mWinDialog != null) {
                                playSound(R.raw.wulin_win);
                                mWinDialog.show();
                            }
                            if (mLostDialog != null) {
                                mLostDialog.show();
                            }
                        }, 2000);
                        mHandler.postDelayed(() -> {
                            if (mWinDialog != null) {
                                mWinDialog.dismiss();
                                mWinDialog = null;
                            }
                            if (mLostDialog != null) {
                                mLostDialog.dismiss();
                                mLostDialog = null;
                            }
                            startRest(false);
                        }, delayMills);
                    });
                });
            }
        }
    }

    /**
     * Stops every animation still in the map and hides all overlays, so a rest that starts
     * mid-animation leaves nothing playing on screen.
     */
    private void stopDrawableAnimation() {
        for (int i = 0; i < mDrawableContainers.size(); i++) {
            FrameAnimation drawable = mDrawableContainers.valueAt(i);
            if (drawable != null) {
                drawable.stop();
            }
        }
        for (ImageView animView :mAnimViewList) {
            animView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the bracket layout from the winner ids. With one winner (firstId 0), the layout index
     * is the winner's slot. With two winners, the index is the first winner's opponent, or the
     * second winner's opponent if that would point at the second winner's slot. Fills fighters 0
     * to 8 from the layout; slot 9 is filled in round three.
     */
    private void dealWithWinner(int firstId, int secondId) {
        mWinId1 = WulinTables.getSlotIndex(firstId);
        mWinId2 = WulinTables.getSlotIndex(secondId);
        int index;
        if (firstId == 0) {
            index = WulinTables.getSlotIndex(secondId);
        } else {
            index = WulinTables.getOpponentIndex(mWinId1);
        }
        if (firstId != 0 && index == WulinTables.getSlotIndex(secondId)) {
            index = WulinTables.getOpponentIndex(mWinId2);
        }
        int[] winners = WulinTables.getFightImages(index);
        for (int i = 0; i < mFighterList.size() - 1; i++) {
            mFighterList.get(i).setImageResource(winners[i]);
        }
        int[] animRes = WulinTables.getOddsForRound(index);
        int animCount = 0;
        // First-round animations are keyed from 0 upward, one per nonzero entry. Only the
        // animation with key 0 starts round two, with the final round enabled when there are two
        // winners.
        for (int i = 0; i < animRes.length; i++) {
            if (animRes[i] != 0) {
                FrameAnimation drawable = WulinTables.getBetModel(animRes[i]);
                ImageView imageView = mAnimViewList.get(i);
                drawable.setImageView(imageView);
                drawable.start();
                mDrawableContainers.put(animCount, drawable);
                imageView.setVisibility(View.VISIBLE);
                final int finalAnimCount = animCount;
                final int finalI = i;
                final int finalIndex = index;
                drawable.setOnFinishListener(() -> {
                    if (stopped) {
                        return;
                    }
                    mDrawableContainers.remove(finalAnimCount);
                    ImageView iv = mFighterList.get(finalI);
                    iv.setSelected(true);
                    mAnimViewList.get(finalI).setVisibility(View.INVISIBLE);
                    if (finalAnimCount == 0) {
                        startRound2(finalIndex, firstId != 0);
                    }
                });
                animCount++;
                Logger2.debug("animCount:"+animCount);
            }
        }
    }

    /**
     * Scheduled every second on the Timer thread; all work is posted to the UI thread. Example:
     * mCount 3 shows 3S, 2S and 1S. The fourth tick cancels the timer and advances: from betting
     * to transition, or from rest to a new betting phase of BET_TIME.
     */
    public class CountDownTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(() -> {
                if (mCount > 0) {
                    mTvTimer.setText(String.format(Locale.getDefault(), "%dS", mCount));
                    mCount--;
                } else {
                    if (mTimer != null) {
                        // The timer must be cleared before startBet runs, or startBet would keep
                        // the cancelled timer and never schedule a new count.
                        mTimer.cancel();
                        mTimer = null;
                    }
                    // The second check cannot fire right after the first, because startTransition
                    // sets the status to 2.
                    if (mCurrentStatus == 1) {
                        startTransition();
                    }
                    if (mCurrentStatus == 4) {
                        startBet(BET_TIME);
                    }
                }
            });
        }
    }

    /**
     * The back button closes the screen. Repeat places every nonzero bet from the last round
     * again, for positions 0 to 5, with the reset flag 1, but only while betting is open.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.iv_wulin_back) {
            finish();
        } else if (id == R.id.iv_bet_repeat) {
            if (acceptBet) {
                for (int i = 0; i < 6; i++) {
                    int amount = mBetList.get(i);
                    if (amount != 0) {
                        requestBet(i, amount, 1);
                    }
                }
            }
        }
    }

    /**
     * Sends the bet for fruitId = position + 1; requestingBet is cleared on both success and
     * error. The label comes from the amount, and amounts other than the four chip values leave it
     * empty.
     */
    private void requestBet(int position, int amount, int isReset) {
        requestingBet = true;
        int fruitId = position + 1;
        HashMap<String, String> params = RequestParams2.buildFruitParams(ROOM_ID, String.valueOf(getUid()), mEnterRoomData.getUserSecretKey(),
                fruitId, amount, isReset);
        String url = UrlHelper.getGameWulinUrl() + "userBet/bet";
        ApiClient.getSecondaryService().post(url, params)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        requestingBet = false;
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        requestingBet = false;
                        String curAmount = "";
                        switch (amount) {
                            case 1000:
                                curAmount = "1千";
                                break;
                            case 5000:
                                curAmount = "5千";
                                break;
                            case 10000:
                                curAmount = "1万";
                                break;
                            case 100000:
                                curAmount = "10万";
                                break;
                        }
                        try {

                            int result = jsonObject.getInt("result");
                            // After onStop the reply is dropped, so no labels or toasts are
                            // updated off screen.
                            if (stopped) {
                                return;
                            }
                            // Result 1: the first success of a round clears mBetList, so repeat
                            // keeps only the current round's bets. The repeat button is hidden and
                            // both grids are labelled. Result -8 offers a currency exchange; other
                            // results are ignored.
                            if (result == 1) {
                                if (!hasBet) {
                                    mBetList.clear();
                                }
                                hasBet = true;
                                mIvRepeat.setVisibility(View.GONE);
                                mRoleList.get(position).setAmount(curAmount);
                                mRoleAdapter.notifyItemChanged(position);
                                mTagList.get(position).setAmount(curAmount);
                                mTagAdapter.notifyItemChanged(position);
                                mBetList.put(position, amount);
                                ToastUtils.showToastMessage(mNames[fruitId - 1] + "，选择成功");
                                getMoney();
                            } else if (result == -8) {
                                showExchangeDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Built once and reused; the positive button opens the conch exchange dialog.
     */
    private void showExchangeDialog() {
        if (mExchangeDialog == null) {
            mExchangeDialog = new CommonDialog.CommonDialogBuilder(mContext)
                    .setTitle("提示")
                    .setMessage("贝壳不足，是否马上兑换？")
                    .setNegativeButton("稍后兑换", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("马上兑换", (dialog, which) -> showConchExchangeDialog())
                    .create();
        }
        mExchangeDialog.show();
    }

    /**
     * Shows the user's conch balance in the amount label; called after each successful bet and
     * each gift exchange.
     */
    private void getMoney() {
        ImiRequestMap params = RequestParams.buildUserIdMap(getUid());
        RtHttp.getInstance().setObservable(GameApi.queryCurrency(params, 2377).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        mTvHistoryAmount.setText(String.valueOf(response.getConchAmount()));
                    }
                });
    }

    /**
     * The caller must assign frDialog first. Four seconds after the dialog shows, the countdown
     * stops and the room is left.
     */
    private void showFruitQuitDialog() {
        if (!isFinishing()) {
            frDialog.setContentView(R.layout.ivp_common_fruit_dialog);
            frDialog.show();
            new Handler().postDelayed(() -> {
                frDialog.dismiss();
                cleanGameStatus();
                doChatroomExit();
            }, 4000);
        }
    }

    /**
     * Nulls both fields so that a later startBet or startRestTimer creates a fresh timer.
     */
    private void cleanGameStatus() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCountDownTask != null) {
            mCountDownTask.cancel();
            mCountDownTask = null;
        }
    }

    private void doChatroomExit() {
        releaseChatFms();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clearing mChatFmsThread lets a later reconnect start a new thread; the releasing flag stops
     * onSendMessage from using the connection.
     */
    private void releaseChatFms() {
        chatFmsReleasing = true;
        mChatFmsThread = null;
        mChatConn.shutdown();
    }

    /**
     * Choice 1 retries room entry; any other choice leaves the room. Back (4) and search (84) keys
     * are consumed, so the dialog closes only through a choice. The countdown stops while it is
     * shown.
     */
    private void showHttpErrorDialog() {
        frDialog = new FruitDialog(mContext, R.style.imi_fruitDialog, 5, choice -> {
            if (choice == 1) {
                reqEnterChatroom();
            } else {
                doChatroomExit();
            }
        });
        if (!isFinishing()) {
            frDialog.setContentView(R.layout.ivp_common_fruit_dialog);
            frDialog.setCanceledOnTouchOutside(false);
            frDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == 84 || keyCode == 4) { // 84: KEYCODE_SEARCH
                    return true;
                }
                return false;
            });
            frDialog.show();
            cleanGameStatus();
        }
    }


    @Override
    public void onGetChatMessages(List<String> list) {

    }

    /**
     * Checks run in order: connection, a target for private chat, guest users (negative uid), no
     * messages to oneself, then mute state. Mode 3 is private; mode 2 is public, with submode 1
     * when a target is set.
     */
    @Override
    public void onSendMessage(String msgTxt) {
        if (!chatFMSConnected) {
            ToastUtils.showToastResId(R.string.imi_toast_common_connecting_server);
            return;
        }
        int touid = 0;
        if (mSelectedAudience != null) {
            touid = mSelectedAudience.getId();
        }
        int uid = getUid();
        if (isPrivate && 0 == touid) {
            ToastUtils.showToastResId(R.string.imi_const_tip_taklfist);
            return;
        }
        if (uid < 0) {
            ToastUtils.showToastResId(R.string.imi_const_tip_traveler_nottalk);
            return;
        }
        if (touid == uid) {
            ToastUtils.showToastResId(R.string.imi_const_tip_nottakl_to_yourself);
            return;
        }
        long banChatTime = PrefsStore.getDefault().getLong(String.valueOf(mEnterRoomData.getHostId()));

        // A ban lasts five minutes from the time stored under the host id. Example: banned at T,
        // now T + 240000 ms, which is below 300000, so the message is blocked.
        boolean isBan = (System.currentTimeMillis() - banChatTime) < 1000 * 60 * 5;
        if (shutUp || isBan) {// 被禁言
            ToastUtils.showToastResId(R.string.imi_const_tip_nottalk_five_minute);
            return;
        }
        int chatMode;
        int chatSubmode = 0;
        if (isPrivate) {
            chatMode = 3;
        } else {
            chatMode = 2;
            if (touid > 0) {
                chatSubmode = 1;
            }
        }
        if (!isFinishing()) {
            synchronized (mLock) {
                if (chatFmsReleasing) {
                    return;
                }
                ChatRestriction.sendSpeechRequest(mContext, ROOM_ID, msgTxt, uid, touid, chatMode,
                        chatSubmode, "");
            }
        }
    }

    /**
     * On success it marks the connection live and starts reading messages 200 ms later, or
     * releases the connection if the activity is finishing. On failure it releases, then retries
     * up to three times with a new connect thread, which releaseChatFms made possible by clearing
     * the old one.
     */
    @Override
    public void onConnectResult(int retval) {
        if (retval > 0) {
            Logger2.info("chat connect success");
            chatFMSConnected = true;
            if (!Thread.currentThread().isInterrupted()) {
                if (isFinishing()) {
                    releaseChatFms();
                } else {
                    mHandler.postDelayed(() -> {
                        if (!isFinishing()) {
                            mChatConn.getMessage();
                        }
                    }, 200);
                }
            }
        } else {
            releaseChatFms();
            if (mChatFmsReconCount < 3) {
                mChatFmsReconCount++;
                if (mChatFmsThread == null) {
                    mChatFmsThread = new Thread(new ChatFmsConnectTask(), "chatfms_Thread");
                    mChatFmsThread.start();
                }
            } else {
                mChatFmsReconCount = 0;
            }
            chatFMSConnected = false;
            Logger2.error("chat connect failed");
        }
    }

    /**
     * Clears the releasing flag before connecting, so messages can be sent once the connection
     * reports success.
     */
    public class ChatFmsConnectTask implements Runnable {
        @Override
        public void run() {
            chatFmsReleasing = false;
            doChatFmsConnect();
        }
    }

    /**
     * Connects to the room's message URL with ROOM_ID appended as a path segment. An IOException
     * is only logged; it does not trigger a retry here.
     */
    private void doChatFmsConnect() {
        String url = String.format("%s/%s", mEnterRoomData.getMessageFmsUrl(), ROOM_ID);
        try {
            mChatConn.connect(url,
                    getUid(),
                    getCurrentUser().getNickName(),
                    HOST_ID,
                    "view",
                    ROOM_ID,
                    1,
                    "1",
                    "1",
                    mUserMsg,
                    mEnterRoomData.getVerifyCode()
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendMsg(String s) {
        // Hands the raw chat data to the message handler, which calls back onPublic or onPrivate.
        mWulinRecMsg.dispatchMessages(s);
    }

    @Override
    public void onShutUp(boolean isMuted) {
        shutUp = isMuted;
    }

    @Override
    public void onSocketException() {

    }

    @Override
    public void onForceClose() {

    }

    @Override
    public void onGetStreamInfo(final String s) {

    }

    @Override
    public void onSetShowBox(final int ret) {

    }

    @Override
    public void onLiveEnd() {

    }

    /**
     * Public messages go to the public WebView and to the input view; private ones go only to the
     * private WebView.
     */
    @Override
    public void onPublic(String html, final boolean insertSeed) {
        JavaScriptHelper.appendSeed(mPublicWebView, html, insertSeed, this);
        mInput.sendToWebView(html, insertSeed ,this);
    }

    @Override
    public void onPrivate(String html, final boolean insertSeed) {
        JavaScriptHelper.appendSeed(mPrivateWebView, html, insertSeed,this);
    }

    @JavascriptInterface
    public void onWebViewClick(String msg) {
        // Called from page script, which on Android runs on a background thread, not the UI
        // thread. Only clicks with the 13-character "quavevo_seed:" prefix are handled; the user
        // id is the second |-separated field.
        if (msg.startsWith("quavevo_seed:")) {
            if (mUserDialog != null && mUserDialog.isShowing()) {
                return;
            }
            String parseMsg = msg.substring(13);
            String[] segs = parseMsg.split("\\|");
            int uid = Integer.valueOf(segs[1]);
            // Ignores clicks on the current user and non-positive ids, and ignores all clicks
            // while a profile dialog is already open.
            if (uid <= 0 || uid == getUid()) {
                return;
            }
            HashMap<String, Object> paramsMap = RequestParams.buildUserIdParamsTwo(uid);
            RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(paramsMap, 2185)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    AudienceInfoBean entity = JsonUtils.fromJson(jsonObject.toString(), AudienceInfoBean.class);
                    mUserDialog = new UserInfoDialog(mContext, R.style.imi_GiftStarDialog);
                    RoomAudienceInfo mInfo = new RoomAudienceInfo();
                    mInfo.setAvatarUrl(entity.getAvatar());
                    mInfo.setId(entity.getUserId());
                    mInfo.setBadgeIds(entity.getBadgeIds());// 勋章
                    mInfo.setCar(entity.getCar());
                    mInfo.setGoodNum(entity.getGoodnum());// 靓号
                    mInfo.setLevel(entity.getLevel());
                    mInfo.setName(entity.getNickName());
                    mInfo.setVip(entity.getVipLevel());
                    mInfo.setGoodNum(entity.getGoodnum());
                    mUserDialog.showUserInfo(mInfo);
                    mUserDialog.show();
                    DialogUtils.setDefaultDialogSize(mUserDialog);
                }
            });
        }
    }

    @Override
    public void onUserExist(final int flag) {
        // Leaves the room when the reported flag matches the current user's id.
        if (getUid() == flag) {
            doChatroomExit();
        }
    }

    @JavascriptInterface
    public void onReady() {
        Logger2.debug("webView onReady");
        // Runs the user's entry message once. If the message handler does not exist yet, nothing
        // is marked done, so a later onReady can still run it.
        if (!hasShowSelfAnim) {
            if (mWulinRecMsg != null) {
                mWulinRecMsg.handleUserMsg(mUserMsg);
                hasShowSelfAnim = true;
            }
        }
    }

    /**
     * Muting stops any sound now playing. Unmuting plays the betting sound in betting and rest,
     * and the fight sound in the other phases.
     */
    @Override
    public void onClickMute(final boolean mute) {
        if (mute) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                stopSound();
            }
        } else {
            switch (mCurrentStatus) {
                case 1:
                case 4:
                    playSound(R.raw.wulin_bet);
                    break;
                default:
                    playSound(R.raw.wulin_fight);
                    break;
            }
        }
    }

    /**
     * Does nothing before room entry. The dialog reopens on the last chosen item, and its
     * callbacks keep the selection and the balance label up to date.
     */
    @Override
    public void onClickPack() {
        if (null == mEnterRoomData) {
            return;
        }
        WulinPackDialogFragment packDialog =
                WulinPackDialogFragment.newInstance(String.valueOf(mEnterRoomData.getHostId()), mEnterRoomData.getUserSecretKey(),
                        mPackItemPos, mPackExchangeAmount);
        packDialog.setListener(new WulinPackDialogFragment.PackListener() {
            @Override
            public void onGiftSelected(final int pos, final int exchangeAmount) {
                mPackItemPos = pos;
                mPackExchangeAmount = exchangeAmount;
            }

            @Override
            public void onClickConch() {
                showConchExchangeDialog();
            }

            @Override
            public void onConchUpdated(final int conch) {
                mTvHistoryAmount.setText(String.valueOf(conch));
            }
        });
        packDialog.show(getSupportFragmentManager(), WulinPackDialogFragment.class.getSimpleName());
    }

    @Override
    public void onNeedBindMobile() {
        // The dialog is created once and shown again on later requests.
        if (mBindMobileHintDialog == null) {
            mBindMobileHintDialog = new BindMobileDialog(mContext);
        }
        mBindMobileHintDialog.show();
    }

    @Override
    public void onClickConch() {
        showConchExchangeDialog();
    }

    /**
     * Created once; the exchange listener shows the balance prompt for this room and the amount
     * listener updates the conch label.
     */
    private void showConchExchangeDialog() {
        if (mConchExchangeDialog == null) {
            mConchExchangeDialog = new ConchExchangeDialog();
            mConchExchangeDialog.setExchangeListener(() -> showBalancePromtDlg(ROOM_ID));
            mConchExchangeDialog.setAmountListener((conch, coins) -> {
                mTvHistoryAmount.setText(String.valueOf(conch));
            });
        }
        mConchExchangeDialog.show(getSupportFragmentManager(), ConchExchangeDialog.class.getSimpleName());
    }

    /**
     * Reloads the audience list on every join. The joiner's message is dispatched only for other
     * users and only if it is not empty.
     */
    @Override
    public void onParticipantJoined(final int uid, final String msg) {
        if (mAudienceFragment != null && mEnterRoomData != null) {
            mAudienceFragment.loadAudienceList(mEnterRoomData.getUserMsg());
        }
        if (getUid() == uid) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            mWulinRecMsg.dispatchMessages(msg);
        }
    }

    @Override
    public void onParticipantLeft(final int uid, final String msg) {
        if (mAudienceFragment != null && mEnterRoomData != null) {
            mAudienceFragment.loadAudienceList(mEnterRoomData.getUserMsg());
        }
    }

    @Override
    public void onWinPrize(final List<WinMsgBean.GiftsBean> giftsBeen) {
        // Exchanges every won gift automatically, but only when exchange mode is on and the user
        // is VIP 8 or above.
        if (CommonData.isExchangeMode()      // 用户允许自动兑换
                && UserStore.getVip() >= 8) { // VIP8以上自动兑换
            for (WinMsgBean.GiftsBean bean :giftsBeen) {
                giftAutoExchange(bean);
            }
        }
    }

    /** 手机APP兑换中奖的礼物 */
    private void giftAutoExchange(final WinMsgBean.GiftsBean bean) {
        // Sends one exchange request per gift with its id and count; the balance is refreshed only
        // when the result is 1.
        final int giftId = bean.getGiftId();
        final int nums = bean.getNums();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("callback", "mobile");
        parameters.put("userId", String.valueOf(getUid()));
        parameters.put("hostId", String.valueOf(HOST_ID));
        parameters.put("userSecretKey", mEnterRoomData.getUserSecretKey());
        parameters.put("giftId", "" + giftId);
        parameters.put("nums", "" + nums);
        String url = UrlHelper.getGameWulinUrl() + "user/giftExchange";
        ApiClient.getSecondaryService().post(url, parameters)
                .map(new StringToJsonMapper())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (jsonObject.optInt("result") == 1) {
                            getMoney();
                        }
                    }
                });
    }

    @Override
    public void onClearTalkUser() {
        mSelectedAudience = null;
    }

    /**
     * Skipped when muted or in the background. The previous player is released first.
     * MediaPlayer.create returns null on failure, hence the null check.
     */
    private void playSound(int resid) {
        if (CommonData.isMuteMode()) {
            return;
        }
        if (!isForeground) {
            return;
        }
        stopSound();
        try {
            mMediaPlayer = MediaPlayer.create(this, resid);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Stops and releases the player and clears the field, so a second call does nothing.
     */
    private void stopSound() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the gift engine when one exists.
        super.onActivityResult(requestCode, resultCode, data);
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.C2dxOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every start enters the room again, which reloads the game state and restarts the phase loop
     * after a stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
        isForeground = true;
        reqEnterChatroom();
    }

    /**
     * stopped makes pending animation and bet callbacks exit early. The gift engine is shut down
     * here and rebuilt in onRestart.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("stopped");
        stopped = true;
        isForeground = false;
        stopSound();

        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.stopC2DxEngine();
            mGiftPlayUtil = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removing all Handler callbacks stops delayed phase changes and dialog posts from running
        // after destruction.
        super.onDestroy();
        stopSound();
        cleanGameStatus();
        releaseChatFms();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The first back press shows a toast and is consumed. A second press within two seconds passes
     * through to the default handling. Example: presses at 10.0 s and 11.5 s are 1500 ms apart, so
     * the second one exits.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - mExitTimeStamps > 2000) {
                ToastUtils.showToastResId(R.string.imi_toast_exit_wulin);
                mExitTimeStamps = System.currentTimeMillis();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("onResume");
        // isForeground lets playSound skip audio while the screen is not shown.
        isForeground = true;
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.C2DxOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("onPause");
        isForeground = false;
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.C2DxOnPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs before onStart, so the gift player exists again before the room is
        // re-entered.
        if (mGiftPlayUtil == null) {
            initGiftPlayer();
        }
    }

    @Override
    public void onSeal(int sealType, int sealValue) {
        // The seal update is posted to the UI thread, since this callback may arrive from the chat
        // connection's thread.
        getMoney();
        runOnUiThread(() -> {
            if (mAudienceFragment != null) {
                mAudienceFragment.updateSeal(sealType, sealValue);
            }
        });
    }
}
