package com.welvidor.natives.ivp.chatroom;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.chatroom.entity.AnnualFinishItem;
import com.welvidor.natives.ivp.chatroom.entity.FreeGiftEvent;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.chatroom.entity.HostMissionResponse;
import com.welvidor.natives.ivp.chatroom.entity.ShakeResponse;
import com.welvidor.natives.ivp.chatroom.fragment.room.GameDialogFragment;
import com.welvidor.natives.ivp.chatroom.fragment.room.HostMissionFragment;
import com.welvidor.natives.ivp.chatroom.ui.AttentionHostDialog;
import com.welvidor.natives.ivp.chatroom.ui.GiftPanel;
import com.welvidor.natives.ivp.chatroom.ui.HostOfflineView;
import com.welvidor.natives.ivp.chatroom.ui.IjkVideoView;
import com.welvidor.natives.ivp.chatroom.ui.LiveHostView;
import com.welvidor.natives.ivp.chatroom.ui.LiveInputView;
import com.welvidor.natives.ivp.chatroom.ui.dialog.AnnualFinishDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.FastMessageDialogFragment;
import com.welvidor.natives.ivp.chatroom.ui.dialog.LuckySpotDialogFragment;
import com.welvidor.natives.ivp.common.bean.ImiRequestMap;
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent;
import com.welvidor.natives.ivp.common.bean.message.SpotMessage;
import com.welvidor.natives.ivp.common.bean.response.LuckySpotResponse;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.common.widget.NumberCircleProgressBar;
import com.welvidor.natives.ivp.common.widget.OneYuanDrawDialogFragment;
import com.welvidor.natives.ivp.common.widget.OneYuanPackageDialogFragment;
import com.welvidor.natives.ivp.love.LoveJoinDialogFragment;
import com.welvidor.natives.ivp.love.LovePayDarkDialogFragment;
import com.welvidor.natives.ivp.love.LoveRenewDialogFragment;
import com.welvidor.natives.ivp.mission.RoomMissionDialog;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.timchat.ui.ContactFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

import alert.Dialog2;

import api.client.GameApi;
import api.client.MiscApi;

import bus.EventHub;

import app.gift5.ChatRestriction;
import app.gift5.JavaScriptHelper;

import events.ChatroomLifecycleListener;
import events.EventBusUser;

import fragment.FragmentTransactionCompat;

import app.gift2.GiftDialogListener;
import gift.GiftLoader;

import host.ChatHostListener;

import app.http.RtHttp;

import app.observer.ErrorHandlingObserver;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.GiftThread;

import app.request.RequestParams;

import room.BaseRoomActivity;
import room.RoomData;
import app.gift4.RoomMessageHandler;

import app.util.ClickFilter;
import util.Logger;
import app.util.PrefsStore;
import util.ToastUtils;

import chatroom.dialog.EditGiftNumDialog;
import chatroom.dialog.EnterAnimation;

import app.chatroom.viewmodel.RoomViewModel;

@Route(path = "/sdk/activity/room")
public class RoomLayoutInitActivity extends BaseRoomActivity implements GiftThread.c, EventBusUser,
        ChatHostListener, Observer, ChatroomLifecycleListener, GiftDialogListener,
        RoomMessageHandler.RoomMessageListener {

    public EditGiftNumDialog mEditGiftNumDialog;

    public int mFastGiftId = 1106;

    public int mFastGiftNum = 1;

    public int mIsFromStore = 0;

    public int mEditGiftNumber = 0;

    public RoomViewModel mRoomViewModel;

    public GiftInfo mLootStorage;

    @BindView(R.id.fl_one_yuan_draw)
    public FrameLayout mFlOneYuanDraw;

    @BindView(R.id.iv_task)
    public ImageView mIvTaskPoint;

    @BindView(R.id.tab_gift)
    public ImageView mTabGift;

    @BindView(R.id.live_host_view)
    public LiveHostView mLiveHostView;

    @BindView(R.id.backgroundView)
    public View backgroundView;

    @BindView(R.id.hostOfflineView)
    public HostOfflineView mHostOfflineView;

    @BindView(R.id.switcher_recharge_gift)
    public ViewSwitcher mSwitcherRechargeGift;

    @BindView(R.id.ll_activities)
    public LinearLayout mLlActivities;

    @BindView(R.id.inputView)
    public LiveInputView mInputView;

    @BindView(R.id.ll_private)
    public LinearLayout mLlPrivate;

    public ContactFragment mContactFragment;

    public GiftPanel mGiftPanel;

    public EnterAnimation mEnterAnimation;

    public ArrayList<ShakeResponse.ShakeActiveBean> mGameList;

    public List<ShakeResponse.ShakeActiveBean> mActiveList = new ArrayList<>();

    public LollipopFixedWebView mMsgShowingWebView;

    public boolean publicWebReady;

    public boolean hasShowEnterAnimation;

    /**
     * check if get game info from service
     */
    public boolean getGameInfo;

    public String mBadgeIds;

    public String          mUserMsg;
    public int             mLoveLevel;
    public String          mLoveName;
    public String          mLoveEndTime;
    public int             mLoveOpen;
    public String mNickName;

    public int mGlobalSpeakerPrice = 4000;

    public RoomData mRoomData;
    public RoomMessageHandler mRoomRecvMsg;
    public boolean shouldShowAttentionHostDialog;
    public RoomCommonInfoResponse mCommonInfoResponse;
    public long mOneYuanPackageCountdownSeconds;
    public OneYuanDrawDialogFragment mOneYuanDrawDialogFragment;
    public OneYuanPackageDialogFragment mOneYuanPackageDialog;

    public int isAdmin;
    public NumberCircleProgressBar mFreeGiftProgressBar;
    public String mHostAvatar;
    public int mHostId;
    public int mHostLevel;
    public String mHostNick;
    public int mMissionStage;
    public int mUid;
    public IjkVideoView mVideoView;
    public boolean onPostResume;
    public Handler mHandler = new Handler();

    private void reqGameInfo() {
        // The flag is set before the response arrives, so it marks that a request was made, not
        // that it succeeded.
        getGameInfo = true;
        RtHttp.getInstance()
                .setObservable(GameApi.queryShake(RequestParams.buildUserIdOnlyParams(), 2369)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<ShakeResponse>() {
                    @Override
                    public void onNext(ShakeResponse shakeResponse) {
                        mGameList = shakeResponse.getTop();
                        // The bottom list is appended to, not replaced. A second request would add
                        // the same entries again, while mGameList is replaced.
                        mActiveList.addAll(shakeResponse.getBottom());
                        updateActivities();
                    }
                });
    }

    private void reqGiftList() {
        String[] special = mEnterRoomData.getSpecialGifts();
        String free = mEnterRoomData.getFreeGift();
        GiftLoader.requestGiftList(mContext, special, free, this);
    }

    private void reqGiftStore() {
        // The package list is requested only for a logged-in user, meaning a uid above 0.
        if (getUid() <= 0) {
            return;
        }

        GiftLoader.requestPackageList(mLootStorage, this);
    }

    private void reqGodWealth() {
        HashMap<String, Object> params =
                RequestParams.buildUserIdRoomParams(mRoomId, mUid, mEnterRoomData.getUserSecretKey());
        RtHttp.getInstance()
                .setObservable(MiscApi.postJson(params, 2124).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int userGodWealth = jsonObject.optInt("userGodWealth");
                        mGiftPanel.startGodWealthTimer(userGodWealth);
                    }
                });
    }

    private void reqMissionStatus() {
        // 拉取任务状态
        mRoomViewModel.missionLiveData.observe(this, hasMission -> {
            // The task dot is only ever turned on here. A false value leaves its visibility as it
            // was.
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
                        try {
                            int result = jsonObject.getInt("result");
                            // A result of 0 means the user is muted, and the five-minute no-talk
                            // tip is shown. A result of 1 on a private-mode send (mode 2) closes
                            // the private layout if it is visible.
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
        runOnUiThread(() -> {
            if (mVideoView != null) {
                Logger.d("player playing, finish now");
                mVideoView.resetPlayer();
            }
        });
    }

    private void sendBroadcast(final String content) {
        if (ChatRestriction.canSpeakWithTip(content, isAdmin, 0, mEnterRoomData.getUserMsg().getWatch(),
                mEnterRoomData.getIsRoomLove() == 1)) {
            // This preference file is private to this activity, keyed by its simple class name.
            // The "global_speaker" flag holds the user's choice to skip the cost confirmation.
            SharedPreferences preferences =
                    getSharedPreferences(RoomLayoutInitActivity.class.getSimpleName(), MODE_PRIVATE);
            // Until the user ticks "don't show again", every broadcast goes through the cost
            // dialog first. After that, the request is sent directly.
            if (!preferences.getBoolean("global_speaker", false)) {
                showGlobalSpeakerDialog(content, preferences);
            } else {
                sendGlobalSpeakerRequest(content);
            }
        }

        // The keyboard is hidden even when ChatRestriction rejects the content, so the user sees
        // its tip.
        mInputView.hideKeyboard();
    }

    private void sendFastGift() {
        // Until the gift panel exists, the fast gift cannot be sent, and a loading tip is shown
        // instead.
        if (mGiftPanel != null) {
            mGiftPanel.sendGiftToUser(mFastGiftId, mFastGiftNum, mIsFromStore, false);
        } else {
            showToast(R.string.imi_toast_gift_loading_tip);
        }
    }

    private void sendGlobalSpeakerRequest(String content) {
        HashMap<String, Object> params = RequestParams.buildContentParams(mRoomData.sessionKey, mRoomId, content);
        RtHttp.getInstance()
                .setObservable(MiscApi.postJson(params, 2157).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onResultError(ApiException e) {
                        // Code 10431 opens the balance prompt instead of the generic error
                        // handling. All other result errors go to the parent observer.
                        if (e.getCode() == 10431) {
                            showBalancePromtDlg(mRoomData.userId);
                        } else {
                            super.onResultError(e);
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The response's "amount" replaces the stored gold bean balance, and the
                        // gift panel is refreshed from it.
                        mRoomData.goldBean = jsonObject.optLong("amount");
                        updateGiftGoldBean();
                    }
                });
    }

    private void sendPkRescueGift() {
        HashMap<String, Object> params = RequestParams.buildGiftSendParams(mRoomData.sessionKey, mRoomData.userId,
                2561, mHostId, 1, 1, 1, 0, 0, 0, "");
        // The rescue gift is sent as 1 unit from the current user to the host. The request is not
        // bound to the activity lifecycle, unlike the other requests here.
        RtHttp.getInstance()
                .setObservable(MiscApi.sendJson(params, 1006))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                    }
                });
    }

    private void sendTokenToGame(final String sendTo, final int deltaToken, final String toast) {
        int realToken = deltaToken;
        // Only the "gameRE" target scales the amount by 12 before sending. For example, a delta of
        // 5 goes out as 60, and every other target receives the delta unchanged.
        if (sendTo.equals("gameRE")) {
            realToken = deltaToken * 12;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("sendTo", sendTo);
            json.put("msgType", 0);
            json.put("toast", toast);
            // gameToken is sent as -1 here because this message carries a delta rather than an
            // absolute count. sendTokenToGameRE is the method that sends the absolute gameToken
            // instead.
            json.put("gameToken", -1);
            json.put("deltaToken", realToken);//发送数量
            getRoomC2dxUtils().sendToGame(json.toString());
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
            getRoomC2dxUtils().sendToGame(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setFreeGiftBarProgress(int percent) {
        mFreeGiftProgressBar.setProgress(percent);
        // The progress is also posted as a FreeGiftEvent so that other listeners can mirror the
        // bar.
        EventHub.getDefault().post(new FreeGiftEvent(1921, percent));
    }

    private void setPrimsgListener() {
        // This activity observes both the message events and the refresh events, and handles them
        // through Observer.update.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    private void setUnreadState() {
        List<TIMConversation> conversionList = TIMManager.getInstance().getConversionList();
        int unreadMsgCount = 0;
        // The unread counts of all conversations are summed. The total is only logged.
        for (int i = 0; i < conversionList.size(); i++) {
            TIMConversation conversation = conversionList.get(i);
            unreadMsgCount += conversation.getUnreadMessageNum();
        }
        Logger.d("unreadMsgCount: " + unreadMsgCount);
    }

    private void shareHostMissions(ShareHostMissionEvent event) {
        HashMap<String, Object> params = RequestParams.buildEmceeUserParams(getUid(), mHostId);
        RtHttp.getInstance()
                .setObservable(GameApi.fetchHostMissions(params, 2395).compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<HostMissionResponse>() {
                    @Override
                    public void onNext(HostMissionResponse data) {
                        final String fn = event.getFn();
                        mMissionStage = data.getCurrStar();
                        // Only the stage reported by getCurrStar is appended, and it is read at
                        // index mMissionStage - 1, so stages are 1-based. For example, stage 3
                        // with 5 entries reads entry 2. A stage past the list size is skipped, but
                        // a stage of 0 or below still reaches get(-1).
                        if (mMissionStage <= data.getDatas().size()) {
                            // The same mission is appended to both the public web view and the
                            // message web view, so the two stay in step. Drop either call and that
                            // view shows a different stage.
                            JavaScriptHelper.appendMissions(mRoomData.publicWebView, fn, mMissionStage,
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
        // While the keyboard is open, the dialog is deferred by setting a flag instead of showing
        // it. Without a host avatar, nothing is shown at all.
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
        mContactFragment = ContactFragment.newInstance(true);
        FragmentTransactionCompat fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.imi_mob_user_dialog_in, 0);
        fragmentTransaction.add(R.id.fl_container, mContactFragment).commit();
    }

    private void showEditGiftNumDlg() {
        // The edit count is reset and the gift panel closed before the number dialog opens.
        mEditGiftNumber = 0;
        mGiftPanel.hidePanel();
        mEditGiftNumDialog = new EditGiftNumDialog();
        mEditGiftNumDialog.show(getSupportFragmentManager(), "EditGiftNum");
    }

    private void showFastMessageDialog() {
        // 一天一次
        String date = PrefsStore.getDefault().getString("SP_KEY_SHOW_FAST_MESSAGE");
        // The "yyMMdd" key makes this prompt at most once per calendar day. For example, the date
        // stored as "240105" suppresses it until the date string changes.
        String currentDate = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        if (!currentDate.equals(date)) {
            // The dialog opens 20 seconds later, and only if onPostResume is still true then. The
            // date is saved only when the dialog is shown, so a skipped prompt is retried on the
            // next call that day.
            mHandler.postDelayed(() -> {
                if (onPostResume) {
                    new FastMessageDialogFragment().show(getSupportFragmentManager(), null);
                    PrefsStore.getDefault().putValue("SP_KEY_SHOW_FAST_MESSAGE", (Object) currentDate);
                }
            }, 20000);
        }
    }

    private void showGameDialogFragment() {
        // mGameList stays null until the shake response arrives. Until then the user is told the
        // game data is still loading.
        if (mGameList == null) {
            ToastUtils.showToastMessage("游戏数据加载中，请稍候...");
        } else {
            GameDialogFragment.newInstance(mGameList, mRoomId)
                    .show(getSupportFragmentManager(), GameDialogFragment.class.getSimpleName());
        }
    }

    private void showGlobalSpeakerDialog(String content, SharedPreferences preferences) {
        Dialog2.Builder builder = new Dialog2.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_fly_msg, null);
        TextView contentTv = (TextView) view.findViewById(R.id.msg_content_tv);
        contentTv.setText(getString(R.string.imi_global_speaker_cost_gold_tips, mGlobalSpeakerPrice));

        CheckBox dontShowCb = (CheckBox) view.findViewById(R.id.dont_show_again_ckb);
        Dialog2 dialog = builder.setView(view).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        view.findViewById(R.id.dlg_ok_btn).setOnClickListener(view1 -> {
            // The checkbox state is saved on OK, even when the content turns out empty. Cancel
            // saves nothing, so the dialog comes back next time.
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
        // The 300 ms delay gives the input layout time to settle before the gift tab, recharge
        // switcher and activity row reappear.
        mHandler.postDelayed(() -> {
            mTabGift.setVisibility(View.VISIBLE);
            mSwitcherRechargeGift.setVisibility(View.VISIBLE);
            mLlActivities.setVisibility(View.VISIBLE);
        }, 300);
    }

    private void showLiveEndViews() {
        showToast(R.string.imi_string_toast_video_ended);
        hideMask();
        backgroundView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(() -> {
            // The offline view is shown after 500 ms, unless the activity is already finishing by
            // then.
            if (!isFinishing()) mHostOfflineView.showOffline();
        }, 500);
    }

    /**
     * 显示情侣对话框
     */
    private void showLoveDialogFragment(String picUrl, String hostNickName,
                                        String loveName, int hostId, boolean isChu, String startTime) {
        LovePayDarkDialogFragment payDarkDialogFragment
                = LovePayDarkDialogFragment.newInstance(picUrl, hostNickName, loveName, hostId, isChu, startTime);
        payDarkDialogFragment.setCallback(endTime -> {
            // A successful love payment marks love as open and stores the new end time.
            mLoveOpen = 1;
            mLoveEndTime = endTime;
        });
        payDarkDialogFragment.show(getSupportFragmentManager(), LovePayDarkDialogFragment.class.getSimpleName());
    }

    private void showLoveJoinDialog(int cost) {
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
        LoveRenewDialogFragment payDarkDialogFragment =
                LoveRenewDialogFragment.newInstance(mHostAvatar, mHostNick, loveEndTime, mRoomId);
        // The renew callback ignores maxLoveEndTime and reopens the pay dialog with the original
        // loveEndTime. The picUrl argument is passed in the loveName position.
        payDarkDialogFragment.setOnRenewListener(maxLoveEndTime ->
                showLoveDialogFragment(mHostAvatar, mHostNick, picUrl, mHostId, true, loveEndTime));
        payDarkDialogFragment.show(getSupportFragmentManager(), LoveRenewDialogFragment.class.getSimpleName());
    }

    private void showLuckySpotDialog(LuckySpotResponse response, SpotMessage spotMessage) {
        LuckySpotDialogFragment dialog = LuckySpotDialogFragment.newInstance(response, spotMessage, mRoomId);
        // Choosing a room in the lucky-spot dialog re-enters the room, passing the current room id
        // and host avatar along.
        dialog.setOnRoomSelectedListener(targetRoomId -> reEnterRoom(targetRoomId, mRoomId, mHostAvatar));
        dialog.show(getSupportFragmentManager(), null);
    }

    private void showMineEnterAnimation() {
        // All three conditions must hold, so the animation waits for enter-room data and a ready
        // public web view. Any later call while one is still false tries again.
        if (!hasShowEnterAnimation && mEnterRoomData != null && publicWebReady) {
            runOnUiThread(() -> {
                mEnterAnimation = new EnterAnimation(this, mRoomData);
                int imiLevel = mEnterRoomData.getUserMsg().getGoldLv();
                mEnterAnimation.playEnter(mUserMsg, mLoveLevel, mLoveName, imiLevel, mBadgeIds, mNickName, mUid, mEnterRoomData.getUserMsg().getCqjSkill());
                // The activity-enter message is shown only after the user's own enter animation
                // finishes, so the two do not overlap.
                mEnterAnimation.setCallback(() -> {
                    if (mRoomRecvMsg != null) {
                        mRoomRecvMsg.showActivityEnter(mEnterRoomData.getActiId(), getCurrentUser().getNickName());
                    }
                });
            });
            // The flag is set right away on the calling thread, not inside the posted block, so a
            // second call made before the UI thread runs cannot queue a second animation.
            hasShowEnterAnimation = true;
        }
    }

    private void showMissionDialogFragment() {
        RoomMissionDialog.newInstance(mRoomData.userId)
                .show(getSupportFragmentManager(), RoomMissionDialog.class.getSimpleName());
    }

    private void showOneYuanDrawDialog() {
        if (ClickFilter.isDoubleClick()) {
            return;
        }

        if (mCommonInfoResponse == null) {
            return;
        }

        // The draw dialog is shown only while onPostResume is set, so it is not shown while the
        // activity is not resumed.
        if (onPostResume) {
            mOneYuanDrawDialogFragment = OneYuanDrawDialogFragment.
                    newInstance(mEnterRoomData.getRoomId(), mCommonInfoResponse.getSurplusDay(),
                            mCommonInfoResponse.getRegTime());
            mOneYuanDrawDialogFragment.show(getSupportFragmentManager(), null);
            mOneYuanDrawDialogFragment.setOnDismissCallback(() -> {
                // The one-yuan entry button returns after the dialog closes only while a package
                // countdown is still running.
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

        // One package dialog instance is created and reused on every later call.
        if (mOneYuanPackageDialog == null) {
            mOneYuanPackageDialog = OneYuanPackageDialogFragment.newInstance(mEnterRoomData.getRoomId());
        }

        mOneYuanPackageDialog.show(getSupportFragmentManager(), OneYuanPackageDialogFragment.class.getSimpleName());
    }
}
