package com.welvidor.natives.ivp.chatroom;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.GiftItemInfo;
import com.welvidor.natives.ivp.chatroom.entity.HonorBadgeResponseInfo;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.GodDescentView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveMoreDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.LiveShareDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.WebViewPanel;
import com.welvidor.natives.ivp.chatroom.util.FirstRechargeTadaAnim;
import com.welvidor.natives.ivp.chatroom.util.RedEnvelopeUtil;
import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;
import com.welvidor.natives.ivp.common.bean.response.QueryGameTokenResponse;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.qcloud.timchat.ui.ConversationFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.chatroom.adapter.HonorBadgeAdapter;
import api.client.ApiClient;
import api.client.GameApi;
import app.base.CommonData;
import chat.ChatHostListener;
import chat.GameResultCallback;
import chat.LootGameCallback;
import chatroom.dialog.AvatarInfo;
import chatroom.dialog.ReportDialog;
import eventbus.ChatroomLifecycleListener;
import eventbus.EventBusUser;
import gift.GiftTypeUtil;
import app.gift2.GiftDialogListener;
import app.gift5.GiftSelectionUtil;
import app.gift5.JavaScriptHelper;
import app.http.RtHttp;
import n1.n_2;
import app.observer.ErrorHandlingObserver;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;
import app.request.RequestParams2;
import app.request.UrlHelper;
import app.gift4.BaseChatroomActivity;
import app.gift4.RoomDataHolder;
import app.gift4.RoomMessageHandler;
import app.gift3.Analytics;
import app.roomutil.UserStore;
import app.util.BonusCodes;
import app.util.ClickFilter;
import app.util.DialogUtil;
import app.util.DialogUtils;
import app.util.Logger2;
import app.util.PrefsStore;
import app.util.PrefsUtil;
import app.util.ScreenUtils;
import app.chatroom.viewmodel.RoomViewModel;

@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseChatroomActivity
        implements
        GiftThread.c, EventBusUser, ChatHostListener, Observer, ChatroomLifecycleListener,
        GiftDialogListener, RoomMessageHandler.RoomEventListener {

    public RoomDataHolder mRoomData;
    public RoomMessageHandler mRoomRecvMsg;

    public ConversationFragment mConversationFragment;

    public String mWebUrl = "";
    public GiftPanel mGiftPanel;
    public GodDescentView mGodDescentView;
    public Handler mHandler = new Handler();
    public int mHostId;
    public String mHostAvatar;
    public int mHostLevel;
    public String mHostNick;
    // 是否是只聊天房间
    public boolean isChatOnly;
    public boolean isChangeHost;
    public boolean hasClickFirstRecharge;
    public boolean onPostResume;
    public int mStatusHeight;
    @BindView(R2.id.iv_broadcast_nav) public ImageView mIvBroadcastNav;

    @BindView(R2.id.iv_private_point) public ImageView mIvPrivatePoint;
    @BindView(R2.id.web_view_private) public LollipopFixedWebView mWebViewPrivate;
    @BindView(6163) public ViewSwitcher mSwitcherRechargeGift;
    @BindView(R2.id.iv_more_red_point) public ImageView mIvMoreRed;
    @BindView(R2.id.bottom_container) public FrameLayout mBottomContainer;
    /**
     * 全屏内容容器，用于展示游戏
     */
    public FrameLayout mFlFullScreenContent;

    @BindView(R2.id.live_host_view) public LiveHostView mLiveHostView;

    @BindView(5569) public RecyclerView mRecyclerBadges;
    public HonorBadgeAdapter mBadgesAdapter;

    public FirstRechargeTadaAnim mFirstRechargeTadaAnim;

    public WebViewPanel mRoomWebViewPanel;
    public RoomViewModel mRoomViewModel;
    public GiftInfo mLootStorage;

    @OnClick({R2.id.live_tab_public, R2.id.live_tab_private, R2.id.iv_live_input_before_public,
            R2.id.input_talk_edt, R2.id.iv_live_input_before_emotion, R2.id.live_tab_mission,
            R2.id.live_tab_game, R2.id.live_tab_share, R2.id.live_tab_more, R2.id.live_tab_gift,
            R2.id.iv_live_guardian, R2.id.iv_live_audience, R2.id.iv_live_close, R2.id.rl_fast_gift,
            R2.id.fl_live_one_yuan, R2.id.iv_live_first_recharge}) public void onViewClicked(View view) {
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
            // Sharing is offered only while liveState is positive.
            if (mRoomData.liveState > 0) {
                LiveShareDialogFragment dialogFragment =
                        LiveShareDialogFragment.newInstance(mHostId, mHostAvatar, mHostNick);
                dialogFragment.show(getSupportFragmentManager(), null);
            }
        } else if (viewId == R.id.live_tab_more) {// 更多
            showMoreDialogFragment();
        } else if (viewId == R.id.live_tab_gift) {// 礼物
            // Teenager mode blocks gifting; the gift and fast gift entries show the teenager
            // dialog instead.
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
            // The confirmation dialog appears only once: for users who have not recharged, the
            // first tap shows it and sets "fast_gift", and every tap after that sends directly.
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
            // Set before the animation and dialog calls, so later code sees the click even if they
            // fail.
            hasClickFirstRecharge = true;
            if (mFirstRechargeTadaAnim != null) {
                mFirstRechargeTadaAnim.onEntranceClicked();
            }
            firstCharge();
            // Switches the recharge/gift switcher to its second child once the first recharge
            // entry has been tapped.
            mSwitcherRechargeGift.setDisplayedChild(1);
        }
    }

    public void playCCGame() {
        // Requests are bound to DESTROY, so no callback runs after the activity is destroyed.
        HashMap map = RequestParams2.buildGiftSnParams(2461);
        RtHttp.getInstance().setObservable(GameApi.queryGameToken(map
                , 2391)
                .a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryGameTokenResponse>() {
                    @Override
                    public void onNext(QueryGameTokenResponse response) {
                        Logger2.debug(Thread.currentThread().getName());
                        JSONObject object = new JSONObject();
                        try {
                            object.put("domain",UrlHelper.getGameCCUrl());
                            object.put("userId",getUid());
                            object.put("userKey",mRoomData.userKey);
                            object.put("roomId",mRoomData.roomId);
                            object.put("vipLevel",mEnterRoomData.getVip());
                            object.put("nickName",getCurrentUser().getNickName());
                            object.put("myCoin",mRoomData.goldBean);
                            // The game token is read from the response's gift number field. A JSON
                            // error only logs, and the game still starts with the fields put so
                            // far.
                            object.put("gameToken",response.getGiftNum());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePanels(false);
                        Logger2.debug("RoomLayoutInitActivity",object.toString());
                        mRoomC2dxUtils.startCCGame(mFlFullScreenContent,
                                object.toString(), (GameResultCallback) (code, msg) -> {
                                    Logger2.debug(code + msg.toString());
                                    // Callback code 1 with type 1 means the game asks to buy
                                    // tokens; count is the number requested.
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
        hidePanels(false);
        mRoomC2dxUtils.startLootGame(mFlFullScreenContent, s, (LootGameCallback) (code, msg) -> {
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
        mRoomRecvMsg.loadAndPlayGift(giftMsg, 1);
    }

    /**
     * 切换房间
     */
    public void reEnterRoom(String hostId) {
        // Ignores repeated taps so that one switch does not exit and enter twice.
        if (ClickFilter.isDoubleClick()) {
            return;
        }
        // The flag is set before the exit so that doChatroomExit(true) and the later callbacks see
        // this as a host change, not a plain exit.
        isChangeHost = true;
        // Order matters: video and gift playback are released before leaving the old room, then
        // the new host's room is entered.
        releaseVideoView();
        GiftThread.onRelease();
        doChatroomExit(true);
        enterChatroom(hostId);
    }

    /**
     * 提取抢到的宝物
     */
    public void reqGetLootStorage() {
        HashMap<String, String> map = RequestParams2.buildUserSecretParams(getUid(), mRoomData.userKey);
        RtHttp.getInstance().setObservable(ApiClient
                .requestByPath(map
                , "user_storage/receive", 3).a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        try {
                            int result = data.optInt("result");
                            if (result == 1) {
                                JSONObject dataObj = data.optJSONObject("data");
                                // A missing "data" object leads to a NullPointerException here;
                                // the surrounding catch only logs it, so the pending storage is
                                // not cleared.
                                if (dataObj.optInt("giftCount") > 0) {
                                    showToast(R.string.imi_loot_gift_receive_ok);
                                    GiftSelectionUtil.clearGiftSelection();
                                } else {
                                    showToast(R.string.imi_loot_gift_receive_none);
                                }
                                // Clears the pending loot and resets the gift view's store request
                                // count, on both the "received" and the "nothing to receive"
                                // paths.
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
        // Skips the query for guests (uid 0 or below) and for users whose "LootStorage<uid>" flag
        // is set.
        if (getUid() <= 0 || PrefsUtil.getFlag("LootStorage" + getUid())) {
            return;
        }

        HashMap<String, String> map = RequestParams2.buildUserSecretParams(getUid(), mRoomData.userKey);
        RtHttp.getInstance().setObservable(ApiClient
                .requestByPath(map
                        , "user_storage/query", 3).a(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        if (data.optInt("result") == 1) {
                            JSONObject dataObj = data.optJSONObject("data");
                            String receiveData = dataObj.optString("data");
                            if (!TextUtils.isEmpty(receiveData)) {
                                ArrayList<GiftItemInfo> packageItemInfos = new ArrayList<>();
                                String subTitle = "";
                                // Each comma-separated entry is read as "count#type#id", e.g.
                                // "50#2#4001" gives itemNum 50, type 2, id 4001. An entry with
                                // fewer than three '#' parts throws an index exception, and a
                                // non-numeric part throws NumberFormatException; neither is caught
                                // here.
                                String[] resultArray = receiveData.split(",");
                                for (String result : resultArray) {
                                    String[] itemArray = result.split("#");
                                    int type = Integer.parseInt(itemArray[1]);
                                    int itemNum = Integer.parseInt(itemArray[0]);
                                    int id = Integer.parseInt(itemArray[2]);
                                    // Gold is always placed first: its text goes in front of the
                                    // summary and its item at index 0, so with input
                                    // "10#2#7,200#1#0" the gold line still leads.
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
                                        // The item type here is 7, not the server type 3; the
                                        // package list uses its own type numbers (gold 1, gift 2,
                                        // sunshine 3, experience 7).
                                        item.setType(7);
                                        item.setNum(itemNum);
                                        packageItemInfos.add(item);
                                    } else if (type == 4) { // 徽章
                                        // Badge results only add summary text and no package item,
                                        // and any badge id above 4 adds nothing at all.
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
                                String title = getString(R.string.imi_loot_gift_need_receive_title);
                                title += (subTitle);
                                title += getString(R.string.imi_loot_gift_need_receive_want);
                                title +=  JavaScriptHelper.lootStorageReceiveTag(getString(R.string.imi_loot_gift_need_receive_do));
                                mRoomRecvMsg.addChatMessage(title); // 添加提示信息

                                // Wraps the loot results as one package entry held in
                                // mLootStorage. Nothing is sent until the user follows the receive
                                // tag added to the chat message above.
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
                            mLootStorage = null;
                            if (getCurrentUser().getRichLevel() >= 6) {
                                PrefsUtil.putFlag("LootStorage" + getUid(), true);
                            }

                        }
                    }
                });
    }

    public void requestAttention() {
        mLiveHostView.follow(mHostId);
    }

    @Override public void sendEnvelope(RedEnvelopeBean bean) {
        Logger2.debug("RedEnvelopeUtil", "sendEnvelope()");
        // Envelopes for other rooms are dropped; matching ones are queued and the next one is
        // started.
        if (bean.getRoomId().equals(mRoomData.roomId)) {
            RedEnvelopeUtil.getInstance().addBean(bean).startNext();
        }
    }

    public void sendJsonMsgToLootGame(String result) {
        // Messages are forwarded only while the loot game runs; otherwise they are dropped.
        if (!isLootGamePlaying()) {
            return;
        }
        mRoomC2dxUtils.sendToGame(result);
    }

    public void setDialogHeight() {
        int paddingTop = ScreenUtils.getViewBottom(findViewById(R.id.rlVideoContainer));
        // Chat dialog height is the screen height minus the status bar and the bottom of the video
        // container, e.g. 1920 - 60 - 700 = 1160 px, stored as "chat_height".
        int dialogHeight = ScreenUtils.getScreenHeight(this) - mStatusHeight - paddingTop;
        PrefsStore.getDefault().putValue("chat_height", dialogHeight);
    }

    /**
     * 判断是否显示小红点
     */
    public void setShakeRedState() {
        boolean hasImMsg = PrefsStore.getDefault().getBoolean("shake_pri_msg");
        boolean hasPackage = PrefsStore.getDefault().getBoolean("shakeVipPkg");
        Logger2.debug("hasImMsg:" + hasImMsg + ", hasPackage: " + hasPackage);
        // Only the VIP package flag drives the red dot; the private message flag is only logged.
        if (hasPackage) {
            mIvMoreRed.setVisibility(View.VISIBLE);
        } else {
            mIvMoreRed.setVisibility(View.GONE);
        }
    }

    //显示消息列表
    public void showConversation() {
        mConversationFragment = ConversationFragment.newInstance(mHostId);
        mConversationFragment.setOnPriMsgListener(this::showContacts);
        n_2 fragmentTransactionCompat =
                getSupportFragmentManager().a();
        fragmentTransactionCompat.a(R.anim.imi_mob_user_dialog_in, 0);
        fragmentTransactionCompat.a(R.id.fl_container, mConversationFragment).e();
        setDialogHeight();
    }

    /**
     * 显示礼物面板
     */
    public void showGiftPanel() {
        if (mGiftPanel != null) {
            mGiftPanel.showPanel();
        } else {
            showToast(getString(R.string.imi_toast_gift_loading_tip));
        }
    }

    public void showGodDescentView(final int type, final String userId, final String userName,
            final long amount) {
        // Hides the broadcast entry so it does not overlap the descent view.
        if (mIvBroadcastNav.getVisibility() == View.VISIBLE) {
            mIvBroadcastNav.setVisibility(View.GONE);
        }
        // The view is created once and reused. The redirect observer is registered only at
        // creation, so its lambda keeps the userId from the first call.
        if (mGodDescentView == null) {
            mGodDescentView = new GodDescentView(mContext);
            getLifecycle().a(mGodDescentView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            params.topMargin = ScreenUtils.dp2px(mContext, 35.0F);
            mBottomContainer.addView(mGodDescentView, params);

            mRoomViewModel.redirectLiveData.a(this, hostChanged -> {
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
                // All three message views are toggled so that the chat-only setting applies to
                // each one.
                JavaScriptHelper.toggleChatOnly2(mRoomData.firstMessageView, RoomLayoutInitActivity.this, apply);
                JavaScriptHelper.toggleChatOnly2(mRoomData.secondMessageView, RoomLayoutInitActivity.this, apply);
                JavaScriptHelper.toggleChatOnly2(mRoomData.thirdMessageView, RoomLayoutInitActivity.this, apply);
            }
        });
        moreDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 展示举报界面
     */
    public void showReportDialog() {

        ReportDialog df =
                new ReportDialog(mContext, R.style.imi_GiftStarDialog, mRoomId, mHostId,
                        mHostNick, mHostAvatar, mHostLevel, 0, true);
        df.show();
        DialogUtil.setDialogSize(df, 340, 400);
    }

    /**
     * 打开用户面板
     *
     * @param broadcasterId 主播id
     */
    public void showUserDialogFragment(int broadcasterId, boolean showAttention) {
        showUserDialogFragment(broadcasterId, showAttention, false);
    }

    public void showWebPanelByUrl(String receiveUrl) {
        // The panel is rebuilt only when the URL changes; the same URL reloads into the existing
        // panel.
        if (!mWebUrl.equals(receiveUrl)) {
            InitLiaoMeiPanel();
        }
        mWebUrl = receiveUrl;
        if (mRoomWebViewPanel != null) {
            String url = UrlHelper.appendUserParams(receiveUrl, mRoomId);
            mRoomWebViewPanel.loadUrl(url);
        } else {
            showToast(R.string.imi_toast_common_connecting_server);
        }
    }

    public void stopCCGame() {
        mRoomC2dxUtils.stopGame();
    }

    /**
     * 停止礼物打劫
     */
    public void stopLootGame(boolean isReconnect) {
        if (isReconnect) { // 若是可重连状态
            // When a reconnect is possible the game is stopped after 4 seconds instead of at once.
            mHandler.postDelayed(() -> mRoomC2dxUtils.stopGame(), 4000);
        } else {
            mRoomC2dxUtils.stopGame();
        }
    }

    @Override public void update(Observable observable, Object data) {
        setUnreadState();
    }

    public void updateConchAmount(Long conchAmount) {
        mRoomData.conchAmount = conchAmount;
        updateGiftPanelBalance();
    }

    public void updateGiftStarList(String badgeStr) {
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
        // Dialogs are shown only after onPostResume has been set, so that a fragment transaction
        // is not committed while the activity is not resumed.
        if (!onPostResume) {
            return;
        }
        LiveUserDialogFragment dialogFragment =
                LiveUserDialogFragment.newInstance(broadcasterId, mRoomId, showTurnToUid,
                        showAttention);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void updateGiftGoldBean(Long giftGoldBean) {
        mRoomData.goldBean = giftGoldBean;
        updateGiftGoldBean();
    }
}
