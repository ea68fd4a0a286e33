/*
 * Shared live-room screen that subclasses complete through initRoomType, isMobLiveMode and the
 * empty hooks. Set-up runs in a fixed order: onCreate marks the live state, initView binds views
 * and the two gift lanes, and once room data arrives onGetEnterRoomData builds the gift helper and
 * message decoder before handing over to the subclass. The chat link is opened on a worker thread
 * from rtmpHandler; its listener feeds each raw message to the decoder, whose display calls come
 * back through the GiftDisplayView methods and are moved to the UI thread. onDestroy undoes the
 * handler, chat link, gift display and live state in turn.
 */
package com.welvidor.natives.ivp.mobile;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.welvidor.natives.ivp.common.bean.GiftTrackBean;
import com.welvidor.natives.ivp.common.bean.entity.User;
import com.welvidor.natives.ivp.common.bean.event.FollowEvent;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.bean.response.QueryCurrencyResponse;
import com.welvidor.natives.ivp.common.widget.LiveUserDialogFragment;
import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;
import com.welvidor.natives.ivp.mobile.bean.KeyBoardBean;
import com.welvidor.natives.ivp.mobile.bean.TalkToBean;
import com.welvidor.natives.ivp.mobile.ui.NormalGiftView;
import com.welvidor.natives.ivp.mobile.util.CleanSenseUtil;
import com.welvidor.natives.ivp.sdk.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import api.client.GameApi;
import api.client.MiscApi;
import app.base.BaseLiveRoomActivity;
import app.gift2.GiftDisplayView;
import app.gift3.LiveRoomGiftHelper;
import app.gift5.ChatRestriction;
import app.http.RtHttp;
import app.listener.GiftCallback;
import app.mobile.adapter.AudienceListAdapter;
import app.mobile.adapter.TalkAdapter;
import app.observer.ErrorHandlingObserver;
import app.publish.LiveMessageDecoder;
import app.request.RequestParams;
import app.roomutil.UserStore;
import app.util.Logger2;
import app.util.ToastUtils;
import butterknife.BindView;
import chat.ChatService;
import chat2.ChatConnection;
import gift.GiftLoader;
import me.yifeiyuan.library.PeriscopeLayout;

/**
 * Base of the phone live rooms (the viewer's IvpUserMediaPlayActivity and the host's
 * IvpHostMediaPushActivity): the room layout, the chat connection whose messages
 * LiveMessageDecoder turns into the talk list, gift lanes and hearts, the audience row, the talk
 * input, the gift helper that posts its results to handleRoomMessage, and the balance.
 */
public abstract class IvpBaseLiveRoomActivity extends BaseLiveRoomActivity
        implements View.OnClickListener, GiftCallback, GiftDisplayView {

    public static final String TAG = "IvpBaseLiveRoomActivity";

    @BindView(R.id.ivp_live_fl_clean)
    public FrameLayout mFlContent;
    @BindView(R.id.iv_mob_exit)
    public ImageView mFinishCloseIv;
    @BindView(R.id.fl_close)
    public FrameLayout mFlClose;

    public View liveRoomContainer;
    public View actionControlView;
    public View cameraBtn;
    public View giftBtn;
    public View firstChargeIv;
    public View newNobleIv;
    public TextView remainsCoinsText;
    public TextView focusText;
    public FrameLayout playMediaFrameLayout;
    public View finishBroadcastLayout;
    public RecyclerView talkHistoryList;
    public TalkAdapter talkAdapter;
    public EditText talkInput;
    public RecyclerView audienceListView;
    public AudienceListAdapter audienceAdapter;
    /**
     * Newest entrant first; changed only inside runOnUiThread blocks.
     */
    public ArrayList<AudienceUserBean> audienceList = new ArrayList<>();
    public PeriscopeLayout heartBreakLayout;

    // The viewer's waiting view and the host's prepare panel, inflated by the subclasses.
    public ViewStub livePrepareUserStub;
    public View userPrepareView;
    public ImageView loadingIv;
    public ImageView roomBgIv;
    public ObjectAnimator slideOutAnimator;
    public ViewStub livePrepareStub;
    public View inputPanel;
    public RelativeLayout prepareKeyboardLayout;

    public KeyBoardBean chatInputView = new KeyBoardBean();
    public boolean skipKeyboardToggle;
    /**
     * Follows the talk input's focus; shutKeyBoard also clears it.
     */
    public boolean inputFocused;
    /**
     * True only after a positive connect result; a socket error or releaseChatClient sets it
     * false, and sendTalkToServer refuses lines while it is false.
     */
    public boolean chatConnected;
    /**
     * Guards startLive so slideOutLoading is posted at most once while this stays true.
     */
    public boolean liveStarted;
    // A heart message was sent; later taps only animate locally.
    public boolean isLoading;
    /**
     * Set by setPrivateTalkTarget and reset after each sent line; picks chat mode 3 instead of 2.
     */
    public boolean isPrivateChat;
    public String pendingTalkTarget;
    // Whom the next typed line goes to; nobody (0) means the whole room.
    public TalkToBean talkTarget = new TalkToBean(0, "", 0);
    /**
     * Starts from the room data's amount and is overwritten by each fetchJdBalance reply.
     */
    public long giftAmount;

    /**
     * Created on the chat thread in connectChat and cleared by releaseChatClient.
     */
    public ChatConnection chatClient;
    /**
     * Built in onGetEnterRoomData; null before that, which the chat listener and clean-up code
     * check for.
     */
    public LiveMessageDecoder messageDecoder;
    /**
     * Null until room data arrives; onLoadingHidden checks for that.
     */
    public LiveRoomGiftHelper giftManager;
    /**
     * Shared with the decoder through setGiftQueue; releaseGiftQueue empties it and offers every
     * lane back.
     */
    public LinkedBlockingQueue<NormalGiftView> giftQueue = new LinkedBlockingQueue<>();
    /**
     * Filled in initView with the layout's two lanes; a null entry is skipped by releaseGiftQueue.
     */
    public List<NormalGiftView> giftLanes = new ArrayList<>();
    public DialogFragment hostDialog;
    /**
     * Last dialog opened by showUserInfo.
     */
    public DialogFragment userDialog;

    /**
     * Message 0 connects the chat service, off the main thread.
     */
    public Handler rtmpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what code are ignored.
            if (msg.what == 0) {
                new Thread(IvpBaseLiveRoomActivity.this::connectChat, "mobChatThread").start();
            }
        }
    };

    /**
     * Reacts to the room data: the viewer checks whether the host is live, the host starts the
     * chat connection.
     */
    public abstract void initRoomType();

    /**
     * Decides the role string connectChat sends: true gives "view", false gives "host".
     */
    public abstract boolean isMobLiveMode();

    /**
     * Slides the waiting view away once the stream shows.
     */
    public void slideOutLoading() {
    }

    /**
     * Called once the room data has arrived and the room is set up.
     */
    public void onRoomCallback() {
    }

    /**
     * Gift helper results (what codes 1005..1035) reach the room here, on the main thread.
     */
    public void handleRoomMessage(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the live state is already LIVING while the base class sets
        // up.
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.LIVING);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_live_room_mobile;
    }

    @Override
    public void initView() {
        liveRoomContainer = findViewById(R.id.ll_live_room_container);
        actionControlView = findViewById(R.id.ll_live_room_action);
        cameraBtn = findViewById(R.id.camera_btn);
        giftBtn = findViewById(R.id.gift_btn);
        firstChargeIv = findViewById(R.id.iv_live_room_first_charge);
        newNobleIv = findViewById(R.id.iv_live_room_new_noble);
        remainsCoinsText = (TextView) findViewById(R.id.tv_live_room_remains_coins);
        focusText = (TextView) findViewById(R.id.tv_focus);
        playMediaFrameLayout = (FrameLayout) findViewById(R.id.play_media_frame_layout);
        finishBroadcastLayout = findViewById(R.id.ll_live_room_finish);
        talkInput = (EditText) findViewById(R.id.et_live_room_talk);
        heartBreakLayout = (PeriscopeLayout) findViewById(R.id.pl_live_room_heart);

        talkHistoryList = (RecyclerView) findViewById(R.id.talk_history_list);
        talkHistoryList.setLayoutManager(new LinearLayoutManager(this));
        talkAdapter = new TalkAdapter();
        talkHistoryList.setAdapter(talkAdapter);

        audienceListView = (RecyclerView) findViewById(R.id.recycler_live_room_audience);
        audienceListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is handed audienceList itself, the same object later changed by
        // addEnteringAudience and removeAudience.
        audienceAdapter = new AudienceListAdapter(this, audienceList, mRoomId, 0);
        audienceListView.setAdapter(audienceAdapter);

        giftLanes.add((NormalGiftView) findViewById(R.id.normal_gift_view_1));
        giftLanes.add((NormalGiftView) findViewById(R.id.normal_gift_view_2));
        super.initView();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mFinishCloseIv.setOnClickListener(this);
        // The follow text may be absent from the layout, hence the null check; followHost checks
        // it the same way.
        if (focusText != null) {
            focusText.setOnClickListener(this);
        }
        playMediaFrameLayout.setOnClickListener(this);
        talkInput.setOnFocusChangeListener((v, hasFocus) -> inputFocused = hasFocus);
        talkInput.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's Send action or a hardware Enter; event is null for plain IME
            // actions, so it is checked before use.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = talkInput.getText().toString().trim();
                // Blank or whitespace-only text is dropped but the key is still consumed, so the
                // keyboard does not run its default action.
                if (!TextUtils.isEmpty(text)) {
                    // The target and text are reset right after the call even if sendTalkToServer
                    // refused the line, so a whisper target lasts one attempt.
                    sendTalkToServer(text, talkTarget);
                    isPrivateChat = false;
                    talkTarget = new TalkToBean(0, "", 0);
                    talkInput.setHint(R.string.imi_live_room_talk_hint);
                    talkInput.setText("");
                }
                return true;
            }
            // Other actions fall through to the default handling.
            return false;
        });
    }

    @Override
    public void onGetEnterRoomData() {
        // Read once into a local so the null check and everything built below use the same object.
        EnterRoomData data = mEnterRoomData;
        // Without room data the room cannot be built, so the activity closes.
        if (data == null) {
            finish();
            return;
        }
        giftManager = new LiveRoomGiftHelper(this, data, this);
        // An empty role counts as 0 and a non-numeric one falls back to 0 through parseInt; e.g.
        // "3" gives 3, while "" and "x" give 0.
        int role = TextUtils.isEmpty(data.getRole()) ? 0 : parseInt(data.getRole());
        messageDecoder = new LiveMessageDecoder(this, getUid(), mHostId, role, mRoomId, this);
        // The decoder shares giftQueue with this activity, so lanes released here are the ones it
        // sees.
        messageDecoder.setGiftQueue(giftQueue);
        // Seeds the local balance from the room data; fetchJdBalance may overwrite it later.
        setGiftAmount(data.getAmount());
        // the gift catalogue; its callback (1007/1008) lets the gift panel open
        GiftLoader.requestGiftList(this, data.getSpecialGifts(), data.getFreeGift(), this);
        // Subclass reaction first, then the generic hook, both only after the helper and decoder
        // exist.
        initRoomType();
        onRoomCallback();
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null and for values outside int
     * range, so those give 0 too.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public EnterRoomData getRoomData() {
        return mEnterRoomData;
    }

    public LiveRoomGiftHelper getGiftHelper() {
        return giftManager;
    }

    /**
     * Reads the shared store on every call, so it reflects the current login; connectChat uses it
     * for the nickname.
     */
    public User getCurrentUser() {
        return UserStore.getCurrentUser();
    }

    @Override
    public void onClick(View v) {
        // Tapping the video or the room background hides the soft keyboard; other clicks do
        // nothing here.
        if (v.getId() == R.id.play_media_frame_layout || v.getId() == R.id.ll_live_room_container) {
            shutKeyBoard();
        }
    }

    /**
     * Connects the room's chat service; its messages are decoded into the room as they come.
     */
    public void connectChat() {
        EnterRoomData data = mEnterRoomData;
        // Runs on the worker thread; it returns without connecting if the room data is gone or the
        // activity is closing.
        if (data == null || isFinishing()) {
            return;
        }
        // Each call builds a new connection object bound to the same chatListener.
        chatClient = new ChatConnection(chatListener);
        // The URL is the room data's message server address plus the room id, so for room 123 it
        // ends in "/123".
        String url = String.format("%s/%s", data.getMessageFmsUrl(), mRoomId);
        try {
            // A null current user raises a RuntimeException here, which the catch below turns into
            // a failed connect.
            chatClient.connect(url, getUid(), getCurrentUser().getNickName(), mHostId,
                    isMobLiveMode() ? "view" : "host", mRoomId, 1, "1", "1", mEnterUserMsg,
                    data.getVerifyCode());
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG, "chat connect failed: " + e.getMessage());
            // A failure takes the same path as a refused connect: -1 is not positive, so
            // chatConnected becomes false.
            chatListener.onConnectResult(-1);
        }
    }

    /**
     * One listener shared by every connection this activity opens; view work inside it is posted
     * with runOnUiThread rather than done directly.
     */
    public ChatService.Listener chatListener = new ChatService.Listener() {
        @Override
        public void onConnectResult(int result) {
            // Only a positive result counts as connected; 0 and negatives keep sendTalkToServer
            // refusing lines.
            chatConnected = result > 0;
            if (chatConnected && chatClient != null && !isFinishing()) {
                // getMessage is asked for only on success, with a live client and while the
                // activity is still open.
                chatClient.getMessage();
            }
        }

        @Override
        public void onGetStreamInfo(String info) {
        }

        @Override
        public void onSetShowBox(int status) {
        }

        @Override
        public void onGetChatMessages(List<String> messages) {
            // A batch is replayed one message at a time through onSendMsg, so both routes reach
            // the decoder the same way.
            for (String message : messages) {
                onSendMsg(message);
            }
        }

        @Override
        public void onSendMsg(String message) {
            // Messages arriving before onGetEnterRoomData built the decoder are dropped.
            if (messageDecoder != null) {
                messageDecoder.decodeMessages(message);
            }
        }

        @Override
        public void onParticipantLeft(int uid, String name) {
            // The uid is turned into a string because removeAudienceById compares string forms.
            runOnUiThread(() -> removeAudience(String.valueOf(uid)));
        }

        @Override
        public void onParticipantJoined(int uid, String info) {
        }

        @Override
        public void onUserExist(int uid) {
        }

        @Override
        public void onForceClose() {
            // A server-forced close ends the room on the UI thread, which then runs the onDestroy
            // clean-up.
            runOnUiThread(IvpBaseLiveRoomActivity.this::finish);
        }

        @Override
        public void onLiveEnd() {
            // The base clearDisplay does nothing; subclasses override it.
            runOnUiThread(IvpBaseLiveRoomActivity.this::clearDisplay);
        }

        @Override
        public void onSocketException() {
            // Only the flag drops; the client object stays until releaseChatClient, but
            // sendTalkToServer starts refusing lines at once.
            chatConnected = false;
        }
    };

    public void releaseChatClient() {
        // The flag drops first so senders stop before shutdown; nulling the field makes a later
        // onConnectResult skip getMessage.
        chatConnected = false;
        if (chatClient != null) {
            chatClient.shutdown();
            chatClient = null;
        }
    }

    /**
     * Sends a talk line (or a heart) to the room; the chat service echoes it back to every viewer.
     */
    public void sendTalkToServer(String message, TalkToBean to) {
        // Checks run in order login, connection, self-target, each with its own toast and no
        // request sent.
        if (getUid() <= 0) {
            showToast(R.string.imi_chatroom_not_login_prompt);
            return;
        }
        if (!chatConnected) {
            showToast(R.string.imi_toast_common_connecting_server);
            return;
        }
        // A null target or uid 0 means the whole room.
        int toUid = to == null ? 0 : to.getmCurTi();
        if (toUid == getUid()) {
            showToast(R.string.imi_const_tip_nottakl_to_yourself);
            return;
        }
        // isPrivateChat picks mode 3, otherwise 2; the sub-mode is 1 only for a non-private line
        // with a target. Examples: private to 55 gives 3/0, public to 55 gives 2/1, public to
        // nobody gives 2/0.
        int chatMode = isPrivateChat ? 3 : 2;
        int chatSubmode = !isPrivateChat && toUid > 0 ? 1 : 0;
        ChatRestriction.sendSpeechRequest(this, mRoomId, message, getUid(), toUid, chatMode, chatSubmode, "");
    }

    public void setPendingTalkTarget(String text) {
        pendingTalkTarget = text;
        talkInput.setText(text);
        // Moves the caret to the end so typing continues after the inserted text.
        talkInput.setSelection(talkInput.getText().length());
    }

    /**
     * A tap on a name in the chat: the next typed line is whispered to that user.
     */
    public void setPrivateTalkTarget(int userId, String userName, int level) {
        // The target lasts until the next line is sent from the editor action, which resets it to
        // the whole room.
        isPrivateChat = true;
        talkTarget = new TalkToBean(userId, userName, level);
        talkInput.setHint(getString(R.string.imi_room_chat_whisper_to_only_one, userName));
        // Focusing the input lets the user type at once; inputFocused follows through the focus
        // listener.
        talkInput.requestFocus();
    }

    public void showUserInfo(int userId) {
        // Each call creates and shows a new dialog, kept in userDialog.
        userDialog = LiveUserDialogFragment.newInstance(userId, mRoomId);
        userDialog.show(getSupportFragmentManager(), "userInfo");
    }

    public void addEnteringAudience(AudienceUserBean audience) {
        runOnUiThread(() -> {
            // Any existing entry for the same uid is removed first, so a user who enters again
            // moves to the front instead of appearing twice.
            removeAudienceById(String.valueOf(audience.getUid()));
            audienceList.add(0, audience);
            // The whole list is handed to the adapter again after every change.
            audienceAdapter.setAudienceList(audienceList);
        });
    }

    public void removeAudience(String uid) {
        runOnUiThread(() -> {
            removeAudienceById(uid);
            audienceAdapter.setAudienceList(audienceList);
        });
    }

    private void removeAudienceById(String uid) {
        Iterator<AudienceUserBean> iterator = audienceList.iterator();
        while (iterator.hasNext()) {
            // Compared as strings so the String uid from the chat listener matches the bean's uid;
            // the iterator allows removal while looping and removes every match.
            if (String.valueOf(iterator.next().getUid()).equals(uid)) {
                iterator.remove();
            }
        }
    }

    public void setTalkListVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the list's space is freed in the layout.
        talkHistoryList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While the gift panel or the number dialog is up the action bar gives way to it.
     */
    public void setInputVisibleState(boolean panelShowing) {
        // INVISIBLE keeps the bar's space in the layout while it is hidden.
        actionControlView.setVisibility(panelShowing ? View.INVISIBLE : View.VISIBLE);
    }

    public void shutKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then only the focus is cleared.
        if (imm != null) {
            imm.hideSoftInputFromWindow(talkInput.getWindowToken(), 0);
        }
        talkInput.clearFocus();
        // Set directly as well, since the focus listener fires only if the input actually had
        // focus.
        inputFocused = false;
    }

    /**
     * Puts every gift lane back to idle, ready for the gifts of this broadcast.
     */
    public void releaseGiftQueue() {
        // Emptied first so each lane is offered once; the queue is first-in first-out, so lanes
        // come back in layout order, 1 then 2.
        giftQueue.clear();
        for (NormalGiftView lane : giftLanes) {
            if (lane != null) {
                // A lane's pending gifts are dropped and the lane hidden before it goes back into
                // the idle queue.
                lane.getWaitToShowGiftBeanList().clear();
                lane.setVisibility(View.INVISIBLE);
                giftQueue.offer(lane);
            }
        }
        // Also stops whatever the decoder's gift display is playing, when it has one.
        if (messageDecoder != null && messageDecoder.getGiftDisplay() != null) {
            messageDecoder.getGiftDisplay().stopAll();
        }
    }

    /**
     * The stream shows: the waiting view goes.
     */
    public void startLive() {
        if (liveStarted) {
            return;
        }
        liveStarted = true;
        // Posted to the UI thread so startLive can be called from any thread.
        runOnUiThread(this::slideOutLoading);
    }

    /**
     * The room is ready to use once the waiting view is gone: the gift list is loaded for the
     * gift panel.
     */
    public void onLoadingHidden() {
        // Does nothing until onGetEnterRoomData has built the helper.
        if (giftManager != null) {
            giftManager.requestGiftList();
        }
    }

    public void setGiftAmount(long amount) {
        giftAmount = amount;
    }

    /**
     * Asks for the user's coin balance.
     */
    public void fetchJdBalance() {
        // Tied to DESTROY so a late reply is not delivered to a destroyed activity; errors are
        // left to ErrorHandlingObserver.
        RtHttp.getInstance()
                .setObservable(GameApi.queryCurrency(RequestParams.buildUserIdMap(getUid()), 2377)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        // Updates only giftAmount; no view is refreshed here.
                        setGiftAmount(response.getAmount());
                    }
                });
    }

    /**
     * Shows the new-user welfare entry when the server offers it to this user.
     */
    public void requestNewUserWelfare() {
        // Same currency query as fetchJdBalance, but only the welfare flag is read: 1 shows the
        // entry, any other value hides it.
        RtHttp.getInstance()
                .setObservable(GameApi.queryCurrency(RequestParams.buildUserIdMap(getUid()), 2377)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<QueryCurrencyResponse>() {
                    @Override
                    public void onNext(QueryCurrencyResponse response) {
                        newNobleIv.setVisibility(response.getIsShowNewUserWelfare() == 1 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public void followHost(int hostId) {
        // Not logged in: go to login instead of following.
        if (getUid() <= 0) {
            doLogin();
            return;
        }
        // Following oneself is refused locally before any request is made.
        if (hostId == getUid()) {
            showToast(R.string.imi_follow_self_tip);
            return;
        }
        // On success the follow text hides and a FollowEvent is posted on the default EventBus for
        // any subscriber; failures get no handling here beyond ErrorHandlingObserver.
        RtHttp.getInstance()
                .setObservable(MiscApi.fetchObjectInfo(RequestParams.buildFollowParams(getUid(), hostId), 1025)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ToastUtils.showToastResId(R.string.imi_toast_attention_following_seccess);
                        if (focusText != null) {
                            focusText.setVisibility(View.GONE);
                        }
                        EventBus.getDefault().post(new FollowEvent(true, true));
                    }
                });
    }

    // GiftCallback: the gift helper's messages.
    @Override
    public void onSendMsg(Message msg) {
        // The hop to the UI thread is what lets handleRoomMessage touch views whatever thread the
        // helper calls from.
        runOnUiThread(() -> handleRoomMessage(msg));
    }

    @Override
    public void onSetFastGift(int giftId, int type, int giftNum) {
    }

    // GiftDisplayView: what LiveMessageDecoder shows.
    @Override
    public void showEvent(int position, Object user) {
        // Only the light-heart code animates, adding one heart chosen by getRandomDrawableIndex;
        // other positions are ignored.
        if (position == LiveMessageDecoder.LIGHT_HEART_CODE && heartBreakLayout != null) {
            runOnUiThread(() -> heartBreakLayout.addHeart(heartBreakLayout.getRandomDrawableIndex()));
        }
    }

    @Override
    public void showSpannable(SpannableString spannableString) {
        // Wrapped in a builder so all text display goes through showBuilder.
        showBuilder(new SpannableStringBuilder(spannableString));
    }

    @Override
    public void showBuilder(SpannableStringBuilder spannableStringBuilder) {
        runOnUiThread(() -> {
            // Append, then scroll to the last row: with 10 rows getItemCount() - 1 is index 9, the
            // new message.
            talkAdapter.addMessage(spannableStringBuilder);
            talkHistoryList.scrollToPosition(talkAdapter.getItemCount() - 1);
        });
    }

    @Override
    public void showTrack(GiftTrackBean giftTrackBean) {
        // Gift tracks appear as plain talk lines built from their message text.
        showBuilder(new SpannableStringBuilder(giftTrackBean.getMessage()));
    }

    @Override
    public void showGiftMessage(String giftId, String giftNumber, String nickName, String userName) {
    }

    @Override
    public void showFloating(SpannableStringBuilder spannableStringBuilder) {
        // Floating notices are not shown separately; they join the talk list.
        showBuilder(spannableStringBuilder);
    }

    @Override
    public void showMarquee(SpannableStringBuilder spannableStringBuilder) {
        // the room's public chat and notices, in the talk list
        showBuilder(spannableStringBuilder);
    }

    @Override
    public void clearDisplay() {
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are dropped first so a queued connect cannot start during
        // teardown.
        rtmpHandler.removeCallbacksAndMessages(null);
        // Then the chat link is shut so no more messages reach the decoder.
        releaseChatClient();
        if (messageDecoder != null && messageDecoder.getGiftDisplay() != null) {
            messageDecoder.getGiftDisplay().stopAll();
        }
        // Set to FINISH before super.onDestroy, the mirror of the LIVING state set before
        // super.onCreate.
        CleanSenseUtil.getInstance().setLiveState(CleanSenseUtil.LIVE_STATE.FINISH);
        super.onDestroy();
    }
}
