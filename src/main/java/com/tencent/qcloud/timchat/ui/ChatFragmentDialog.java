/*
 * Shows a one-to-one chat with the peer in `identify` as a dialog anchored to the bottom of the
 * screen, and sends text, gift and VIP messages through a ChatPresenter. The lifecycle runs in
 * this order: onCreate reads the arguments, onCreateView inflates parentView, and
 * onActivityCreated calls init, which wires the title, list, adapter and input and then starts the
 * presenter. messageList is the shared state: presenter callbacks append to it or prepend to it,
 * and system lines built locally with the TextMessage.SYS prefix are mixed in and filtered out
 * again before older history is paged. Server calls through RtHttp decide the follow status and
 * handle gift sending and receiving. Window size, gift playback and the guide image all depend on
 * whether the host is RoomLayoutInitActivity.
 */
package com.tencent.qcloud.timchat.ui;

import app.base.CommonData;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.welvidor.natives.ivp.chatroom.RoomLayoutInitActivity;
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;
import com.tencent.qcloud.timchat.model.CustomMessage;
import com.tencent.qcloud.timchat.model.FriendProfile;
import com.tencent.qcloud.timchat.model.FriendshipInfo;
import com.tencent.qcloud.timchat.model.Message;
import com.tencent.qcloud.timchat.model.MessageFactory;
import com.tencent.qcloud.timchat.model.TextMessage;
import com.tencent.qcloud.timchat.utils.GiftPlayUtil;
import com.tencent.qcloud.timchat.utils.ShieldUtil;

import app.http.RtHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.client.ApiClient;

import app.request.RequestParams2;

import app.observer.ErrorHandlingObserver;

import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import dalnelin.DalneLinImpl;

import app.util.PrefsStore;
import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.ToastUtils;
import app.util.DialogUtils;
import app.util.ChargeNavigator;

import app.roomutil.UserStore;

/**
 * 会话界面
 */
public class ChatFragmentDialog extends DialogFragment implements ChatView, DialogInterface.OnKeyListener {

    public static final String TAG = "ChatFragment";
    /**
     * Ordered oldest to newest: history batches are inserted at index 0 and live messages are
     * appended. ChatAdapter holds this same list object, so each change here is followed by
     * notifyDataSetChanged.
     */
    public List<Message> messageList = new ArrayList<>();
    /**
     * Set by newInstance and cleared by dismiss, onDismiss and dismissIfShow, so it refers to the
     * dialog currently created.
     */
    public static ChatFragmentDialog instance;
    public ChatPresenter presenter;
    public ChatAdapter adapter;
    public ChatInput input;
    public ListView listView;
    public TemplateTitle title;
    public String identify;
    public View parentView;
    public TIMConversationType type;
    public Handler handler = new Handler();
    /**
     * Filled in by sendGift, sendVip or sendText itself before sendText passes its TIMMessage to
     * the presenter.
     */
    public Message sendMessage = null;
    /**
     * Last message looked up by position in playGift(int) or receiveGiftByWeb. The gift-receive
     * response reads its gift serial when the response arrives.
     */
    public TextMessage textMessage;

    public static final String ARGS_TYPE = "type";
    public static final String ARGS_IDENTIFY = "identify";
    /**
     * messageList without the default system lines, rebuilt by filterSysMsgAddByLocal. It supplies
     * the paging anchor and the send-status check.
     */
    public List<Message> filterMessages;
    /**
     * Set from the "isFollow" field of the "user/if" reply. It is also set true when a gift send
     * returns result 0 or 3, which lifts the sending gate in sendText.
     */
    public boolean isFocusMe;
    /**
     * True only when the first history batch held no message with status SendSucc. Together with
     * isFocusMe it gates text and VIP sends.
     */
    public boolean isNeedCheckFocusMe;
    /**
     * Default system texts from im_chat_sys_default, each with the SYS prefix, built by initSysMsg
     * before any filtering.
     */
    public List<String> sysMessageList;
    public String titleStr;

    /**
     * Stored height in pixels. Zero means it is unset, and onResume then falls back to a dimen.
     */
    public static final String SP_KEY_HEIGHT = "chat_height";
    public static final String SP_KEY_ISSHOWGUIDE = "isShowGuide";
    public ViewStub guideStub;
    public GiftPlayUtil mGiftPlayUtil;
    /**
     * Makes checkIsNeedDealSysMsg do its work only on the first history batch.
     */
    public boolean isFirstDealWithSysMsg = true;
    /**
     * Finds the title view again on every run, so it works only after onCreateView has set
     * parentView.
     */
    public Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            ((TemplateTitle) parentView.findViewById(R.id.chat_title)).setTitleText(titleStr);
        }
    };

    /**
     * Builds a message that exists only in the local list and is never sent. Passing
     * messageList.size() appends it at the bottom; passing 0 puts it at the top.
     */
    private void addSysMsgByLocal(String message, int position) {
        TextMessage textMessage = new TextMessage(TextMessage.SYS.concat(message));
        messageList.add(position, textMessage);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the stored set into a new HashSet, adds the id and writes the whole set back. Adding
     * an id already present leaves the content unchanged.
     */
    private void addToNotFriendList(String identifier) {
        Set<String> notFriendListets = PrefsStore.getDefault().getStringSet("im_not_friend_list");
        Set<String> hashSet = new HashSet<>(notFriendListets);
        hashSet.add(identifier);
        PrefsStore.getDefault().putStringSet("im_not_friend_list", hashSet);
    }

    private boolean checkIsRoomActivity() {
        return getContext() instanceof RoomLayoutInitActivity;
    }

    /**
     * Asks "user/if" with the IM token and peer id. A false or missing "isFollow" (optBoolean
     * defaults to false) appends the follow hint; errors are only printed.
     */
    private void dealWithFocus() {
        final HashMap param = RequestParams2.buildUidParams(UserStore.getImToken(), identify);
        RtHttp.getInstance().setObservable(ApiClient.requestByPath(param, "user/if", 7)).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        isFocusMe = object.optBoolean("isFollow");
                        if (!isFocusMe) {
                            showFocusSysMsg();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * If the id is absent, the set is written back unchanged.
     */
    private void delFromNotFriendList(String identifier) {
        Set<String> notFriendListets = PrefsStore.getDefault().getStringSet("im_not_friend_list");
        Set<String> hashSet = new HashSet<>(notFriendListets);
        if (hashSet.contains(identifier)) {
            hashSet.remove(identifier);
        }
        PrefsStore.getDefault().putStringSet("im_not_friend_list", hashSet);
    }

    /**
     * Returns true only when a dialog was actually showing and got dismissed here.
     */
    public static boolean dismissIfShow() {
        if (instance != null && instance.getDialog() != null && instance.getDialog().isShowing()) {
            instance.dismiss();
            instance = null;
            return true;
        }
        return false;
    }

    /**
     * Falls back to the raw identify when no profile is cached.
     */
    private String getUserName(){
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        return profile == null ? identify : profile.getName();
    }

    public static ChatFragmentDialog newInstance(String identify, TIMConversationType type) {
        instance = new ChatFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_IDENTIFY, identify);
        bundle.putSerializable(ARGS_TYPE, type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * In a room the host activity plays the gift. Otherwise the local GiftPlayUtil plays it, which
     * init creates only outside rooms and dismiss sets to null, so nothing plays in that case.
     */
    private void playGift(String giftSn) {
        if (checkIsRoomActivity()){
            ((RoomLayoutInitActivity)getActivity()).playPrivateGiftInRoom(giftSn);
        }else if (mGiftPlayUtil != null){
            mGiftPlayUtil.playGift(giftSn);
        }
    }

    private void showFocusSysMsg() {
        // Only isAuthenticated values 0 and 1 produce a hint; any other value adds nothing.
        if (UserStore.getCurrentUser().getIsAuthenticated() == 0) {
            addSysMsgByLocal(getContext().getResources().getString(R.string.im_chat_not_focus_host), messageList.size());
        } else if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
            addSysMsgByLocal(getContext().getResources().getString(R.string.im_chat_not_focus_user), messageList.size());
        }
    }

    /**
     * Runs on every open from init. Success sets the profile click and name through initProfile
     * and drops the id from the stored not-friend set. Failure sets the title from the cache and
     * records the id; error code 6011 also inserts a line at the top.
     */
    public void addFriend(final String identify){
        TIMAddFriendRequest timAddFriendRequest = new TIMAddFriendRequest();
        timAddFriendRequest.setIdentifier(identify);
        List<TIMAddFriendRequest> list = new ArrayList<>();
        list.add(timAddFriendRequest);
        TIMFriendshipManager.getInstance().addFriend(list, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                if(i == 6011){
                    addSysMsgByLocal(getContext().getResources().getString(R.string.im_chat_can_not_reach), 0);
                }
                Logger2.error(TAG, "addFriend failed: " + i + " desc:" + s);
                title.setTitleText(getUserName());
                addToNotFriendList(identify);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                Log.e(TAG, "onSuccess: " );
                initProfile();
                delFromNotFriendList(identify);
            }
        });
    }

    @Override
    public void cancelShield() {
        // When the cancel succeeds, the matching local system line is removed from the list.
        ShieldUtil.getInstance(getContext()).cancelShield(identify, new ShieldUtil.CancelShieldAction() {
            @Override
            public void success() {
                filterShieldSysMsg();
            }
        });
    }

    /**
     * Does work only on the first call. It rebuilds filterMessages and returns false as soon as
     * any message has status SendSucc; otherwise it returns true, and showMessage then runs
     * dealWithFocus. For example, a batch where every status differs from SendSucc returns true.
     */
    public boolean checkIsNeedDealSysMsg() {
        if (isFirstDealWithSysMsg) {
            isFirstDealWithSysMsg = false;
            filterSysMsgAddByLocal();
            for (Message message : filterMessages) {
                if (message.getMessage().status() == TIMMessageStatus.SendSucc) {
                    isNeedCheckFocusMe = false;
                    return false;
                }
            }
            isNeedCheckFocusMe = true;
            return true;
        }
        return false;
    }

    @Override
    public void clearAllMessage() {
        // Does not notify the adapter; the caller must refresh the view.
        messageList.clear();
    }

    @Override
    public void clickRightMsg(int position) {
        playGift(position);
    }

    public void dealWithShieldSysMessage() {
        // Appends the blocked-peer line if the returned list contains the current peer.
        ShieldUtil.getInstance(getContext()).getBlackAndContacts(new ShieldUtil.getBlackListAction() {
            @Override
            public void getBlackListSuccess(List<String> contacts) {
                if (contacts.contains(identify)) {
                    addSysMsgByLocal(getResources().getString(R.string.im_chat_can_not_reach_shield), messageList.size());
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // onDismiss does the same cleanup. The null check means a second call does not stop the
        // engine twice.
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.stopC2DxEngine();
            mGiftPlayUtil = null;
        }
        super.dismiss();
        instance = null;
    }

    @Override
    public void doPay() {
        ChargeNavigator.openFirstChargeDefault();
    }

    /**
     * Scans from newest to oldest and removes only the newest line equal to the SYS-prefixed
     * shield text. An element 0 that is not text throws, leaves text null and never matches.
     * Returns filterMessages untouched, which is null if no filter has run yet.
     */
    public List<Message> filterShieldSysMsg() {
        try {
            for (int i = messageList.size() - 1; i >= 0; i--) {
                Message message = messageList.get(i);
                if (message instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message;
                    String text = null;
                    try {
                        text = ((TIMTextElem) textMessage.getMessage().getElement(0)).getText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ((TextMessage.SYS.concat(getContext().getResources().getString(R.string.im_chat_can_not_reach_shield))).equals(text)) {
                        messageList.remove(message);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterMessages;
    }

    /**
     * Rebuilds filterMessages from scratch. A text message is dropped when its first element's
     * text appears in sysMessageList; non-text messages are always kept. An exception in the outer
     * loop leaves the list partly built.
     */
    public List<Message> filterSysMsgAddByLocal() {
        try {
            filterMessages = new ArrayList<>();
            for (Message message : messageList) {
                if (message instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message;
                    String text = null;
                    try {
                        text =  ((TIMTextElem) textMessage.getMessage().getElement(0)).getText();
                        if (text.startsWith("成功领取礼物，获得")) {
                            if (text.equals(getContext().getResources().getString(R.string.imi_im_gift_received_success))){

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!sysMessageList.contains(text)) {
                        filterMessages.add(message);
                    }
                } else {
                    filterMessages.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filterMessages;
    }

    /**
     * Order matters. title is bound before addFriend, whose callbacks write to it. sysMessageList
     * is built before any history arrives, because filtering reads it. presenter.start comes last,
     * so the adapter and list exist before the first message callback.
     */
    public void init() {
        title = (TemplateTitle) parentView.findViewById(R.id.chat_title);
        dealWithShieldSysMessage();
        addFriend(identify);
        initSysMsg();
        title.init(checkIsRoomActivity(), this);
        initGuideView();
        if (!checkIsRoomActivity()) {
            mGiftPlayUtil = new GiftPlayUtil(getActivity());
            mGiftPlayUtil.initC2DxView((FrameLayout) parentView.findViewById(R.id.layoutcontainer));
        }
        presenter = new ChatPresenter(this, identify, type);
        input = (ChatInput) parentView.findViewById(R.id.input_panel);
        input.setChatView(this);
        input.setFragmentManage(getFragmentManager());
        input.setGiftViewEnable(UserStore.getCurrentUser().getIsAuthenticated() != 1);
        adapter = new ChatAdapter(getContext(), R.layout.im_item_message, messageList, identify);
        adapter.setChatView(this);
        listView = (ListView) parentView.findViewById(R.id.list);
        listView.setAdapter(adapter);
        // NORMAL transcript mode scrolls to new items only when the last row is already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list collapses the input panel. Returning false still lets the list
                // scroll.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    input.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops at the top, older history is requested. The anchor is the
                // oldest real message in filterMessages, so local system lines never serve as
                // anchors. An empty list passes null.
                if (i == SCROLL_STATE_IDLE && firstItem == 0) {
                    filterSysMsgAddByLocal();
                    TIMMessage lastMsg = filterMessages.size() > 0 ? filterMessages.get(0).getMessage() : null;
                    presenter.getMessage(lastMsg);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int i1, int i2) {
                firstItem = first;
            }
        });
        presenter.start();
    }

    public void initGuideView() {
        // Shows only once per device, and only when isAuthenticated is 0. The flag is saved before
        // inflating, so a crash here still prevents a second showing. Tapping the image hides it.
        if (PrefsStore.getDefault().getBoolean(SP_KEY_ISSHOWGUIDE) || UserStore.getCurrentUser().getIsAuthenticated() != 0){
            return;
        }
        PrefsStore.getDefault().putValue(SP_KEY_ISSHOWGUIDE, true);
        guideStub = (ViewStub) parentView.findViewById(R.id.stub);
        final ImageView guideView = (ImageView) guideStub.inflate().findViewById(R.id.im_chat_iv_guide);
        if (checkIsRoomActivity()) {
            guideView.setBackgroundResource(R.drawable.im_chat_iv_guide_room);

        } else {
            guideView.setBackgroundResource(R.drawable.im_chat_iv_guide);
        }
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.setVisibility(View.GONE);
            }
        });
    }

    public void initProfile() {
        title.setProfileListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The peer id is parsed with Integer.valueOf when the profile is tapped, so it
                // must be numeric.
                DalneLinImpl.getInstance().openUserProfile(getContext(), Integer.valueOf(identify), getUserName());
            }
        }, checkIsRoomActivity());
        title.setTitleText(getUserName());
    }

    public void initSysMsg() {
        String[] los = getContext().getResources().getStringArray(R.array.im_chat_sys_default);
        sysMessageList = new ArrayList<>();
        for (int i = 0; i < los.length; i++) {
            // The prefix makes entries equal to the first-element text of lines built by
            // addSysMsgByLocal.
            sysMessageList.add(TextMessage.SYS.concat(los[i]));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here because parentView already exists from onCreateView and the activity context
        // is available.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mGiftPlayUtil != null) {
            // Forwards results to the gift engine, which exists only outside rooms.
            mGiftPlayUtil.C2dxOnActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, identify and type stay null.
        if (getArguments() != null) {
            identify = getArguments().getString(ARGS_IDENTIFY);
            type = (TIMConversationType) getArguments().getSerializable(ARGS_TYPE);
        }
        // 1: no-title dialog style
        setStyle(1, R.style.NoBackgroundDimDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background and bottom gravity make the content layout define the visible
        // panel.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);//底部显示


        getDialog().setOnKeyListener(this);
        // The enter and exit animation applies only inside a room.
        if (checkIsRoomActivity()) {
            getDialog().getWindow().setWindowAnimations(R.style.imi_MobUserDialog_anim);
        }

        parentView = inflater.inflate(R.layout.im_fragment_chat, container);
        return parentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's listeners when the fragment is destroyed.
        presenter.stop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Mirrors dismiss, so a back press or outside tap that skips dismiss() still stops the
        // engine and clears instance.
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.stopC2DxEngine();
            mGiftPlayUtil = null;
        }
        super.onDismiss(dialog);
        instance = null;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // On back key down, the input gets first chance to consume the event; if it does not, the
        // dialog closes. Key up is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (input.onBackKey()) {
                return true;
            } else {
                dismiss();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.C2DxOnPause();
        }
        // A non-empty input is saved as a TextMessage draft; empty input clears the draft. After
        // that a refresh event is raised and the conversation is marked read.
        if (input.getText().length() > 0) {
            Message message = new TextMessage(input.getText());
            presenter.saveDraft(message.getMessage());
        } else {
            presenter.saveDraft(null);
        }
        RefreshEvent.getInstance().onRefresh();
        presenter.readMessages();
    }

    @Override
    public void onResume() {
        // Inside a room, with a stored height of 800, an input height of 100 and a gap of 60, the
        // content is 700 and the window is 860. With no stored height, both use
        // imi_chat_room_height. Outside a room the window fills the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        //全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (checkIsRoomActivity()) {
            ScreenUtils.setViewSize(parentView.findViewById(R.id.im_chat_rl), 0,
                    PrefsStore.getDefault().getInt(SP_KEY_HEIGHT) != 0 ? PrefsStore.getDefault().getInt(SP_KEY_HEIGHT) -
                            getContext().getResources().getDimensionPixelOffset(R.dimen.im_chat_input_height) :
                            getContext().getResources().getDimensionPixelOffset(R.dimen.imi_chat_room_height));

            int gap = getContext().getResources().getDimensionPixelOffset(R.dimen.im_chat_room_gap_gift);
            params.height = PrefsStore.getDefault().getInt(SP_KEY_HEIGHT) != 0 ? PrefsStore.getDefault().getInt(SP_KEY_HEIGHT) + gap :
                    getContext().getResources().getDimensionPixelOffset(R.dimen.imi_chat_room_height);
            // The area outside the panel closes the dialog when tapped.
            parentView.findViewById(R.id.outsideTouch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getDialog().getWindow().setAttributes(params);
        if (mGiftPlayUtil != null) {
            mGiftPlayUtil.C2DxOnResume();
        }
        // The attributes are set before super.onResume, so the window opens at its final size.
        super.onResume();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // Matches by unique id and sets a description for codes 6011, 20006 and 80001. Other codes
        // leave the message unchanged. The loop keeps scanning after a match.
        long id = message.getMsgUniqueId();
        for (Message msg : messageList) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 6011:
                        msg.setDesc(getString(R.string.im_chat_can_not_reach));
                        adapter.notifyDataSetChanged();
                        break;
                    case 20006:
                        msg.setDesc(getString(R.string.im_chat_can_not_reach_shield_by_other));
                        adapter.notifyDataSetChanged();
                        break;
                    case 80001:
                        msg.setDesc(getString(R.string.im_chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }

    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        // Appends the sent message at the bottom through showMessage.
        showMessage(message);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void receiveGiftByWeb(int position) {
        // Always plays the gift. Only users with isAuthenticated 1 also claim it on the server,
        // using the usn from the message at that position.
        playGift(position);
        if (UserStore.getCurrentUser().getIsAuthenticated() == 1) {
            final String token = UserStore.getImToken();
            String usn = "";
            try {
                usn = ((TextMessage) (textMessage = (TextMessage) messageList.get(position))).getUsn();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(usn))
                return;
            HashMap param = RequestParams2.buildUsnParams(token, usn);
            RtHttp.getInstance().setObservable(ApiClient.requestByPath(param, "user/gift/recv", 7)).subscribe(
                    new ErrorHandlingObserver<JSONObject>() {

                        @Override
                        public void onNext(JSONObject object) {
                            // Result 0 looks up the gift in category11Gifts and shows 0.72 of its
                            // price, truncated; a price of 250 shows 180. An unknown gift shows an
                            // empty price. Results 1 and -1 show toasts, and other results do
                            // nothing.
                            if (object.optInt("result") == 0) {
                                String giftPrice = "";
                                for (GiftInfo info : CommonData.category11Gifts) {
                                    if (info.getGiftId() == Integer.valueOf(textMessage.getGiftSn())) {
                                        giftPrice = String.valueOf((int) (info.getGiftPrice() * 0.72));
                                        break;
                                    }
                                }
                                addSysMsgByLocal(getString(R.string.imi_im_gift_received_success, giftPrice), messageList.size());
                            } else if (object.optInt("result") == 1) {
                                ToastUtils.showToastText(getContext(), getContext().getResources().getString(R.string.imi_im_gift_outofdata_or_received));
                            } else if (object.optInt("result") == -1) {
                                ToastUtils.showToastText(getContext(), getContext().getResources().getString(R.string.imi_toast_common_server_error));
                            }
                        }
                    }
            );
        }
    }

    @Override
    public void resend(int position) {
        Message message = messageList.get(position);
        messageList.remove(message);
        presenter.sendMessage(message.getMessage());
    }

    /**
     * Plays the gift locally and sends a GIFT-prefixed text of serial, name and usn joined by "|",
     * for example serial 12 with usn u1 gives "12|name|u1". sendText(1) skips the follow gate.
     */
    public void sendGift(String giftSn, String giftName, String usn) {
        playGift(giftSn);
        String messageStr = TextMessage.GIFT.concat(giftSn).concat("|").concat(giftName).concat("|").concat(usn);
        sendMessage = new TextMessage(messageStr);
        sendText(1);

        // The first gift sent on this device also adds a one-time hint line.
        if (!PrefsStore.getDefault().getBoolean("isShowSendGiftSys")){
            PrefsStore.getDefault().putValue("isShowSendGiftSys", true);
            addSysMsgByLocal(getContext().getResources().getString(R.string.im_chat_send_gift_user), messageList.size());
        }
    }

    @Override
    public void sendGiftByWeb(final Context context, final String giftName, final String giftSn) {
        final HashMap param = RequestParams2.buildGiftParams(UserStore.getImToken(), giftSn, identify);
        RtHttp.getInstance().setObservable(ApiClient.requestByPath(param, "user/gift/send", 7)).subscribe(
                new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        if (object.optInt("result") == 0) {
                            isFocusMe = true;
                            String usn = object.optString("usn");
                            input.updateBalance();
                            sendGift(giftSn, giftName, usn);

                        } else if (object.optInt("result") == 1) {
                            if (CommonData.getImPayType() == 1) {
                                ToastUtils.showToastText(context, context.getResources().getString(R.string.imi_roller_shellfish_no_enough));
                            } else {
                                DialogUtils.showTipDialogResTwoButtons(
                                        getContext(),
                                        R.string.imi_roller_charge,
                                        R.string.imi_roller_charge_ok,
                                        R.string.imi_roller_charge_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                doPay();
                                            }
                                        }
                                );
                            }
                        } else if (object.optInt("result") == 3) {
                            isFocusMe = true;
                            addSysMsgByLocal(getContext().getResources().getString(R.string.im_chat_can_not_reach_shield_by_other_gift), messageList.size());
                        }
                    }
                }
        );
    }

    @Override
    public void sendText(int type) {
        switch (type) {
            case 0:
                if (!isFocusMe && isNeedCheckFocusMe) {
                    showFocusSysMsg();
                    input.setText("");
                    return;
                }
                sendMessage = new TextMessage(TextMessage.CHAT.concat(input.getText().toString()));
                input.setText("");
                break;
            case 1:
                break;
            case 3:
                if (!isFocusMe && isNeedCheckFocusMe) {
                    showFocusSysMsg();
                    return;
                }
                break;
        }
        presenter.sendMessage(sendMessage.getMessage());
    }

    @Override
    public void sendVip(String identify) {
        // Sends the given string as a CHAT text, gated by the follow check through type 3.
        sendMessage = new TextMessage(TextMessage.CHAT.concat(identify));
        sendText(3);
    }

    @Override
    public void sending() {
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // The draft is appended after any text already in the input, not put in its place.
        input.getText().append(TextMessage.getString(draft.getElems(), getContext()));
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the view. CustomMessage results are dropped. Each new
        // message is given the previous last message, or null when the list is empty, for
        // setHasTime, and the list scrolls to the bottom.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                if (mMessage instanceof CustomMessage) return;
                if (messageList.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void playGift(int position) {
        // A non-text message at that position throws inside the try, so giftSn stays empty and
        // nothing plays.
        String giftSn = "";
        try {
            giftSn = (textMessage = (TextMessage) messageList.get(position)).getGiftSn();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(giftSn))
            return;
        playGift(giftSn);
    }


    @Override
    public void showMessage(List<TIMMessage> messages) {
        // Each kept message is inserted at index 0, so the batch's last element ends up on top,
        // and each message is compared with the next element for setHasTime. Deleted messages and
        // typing or invalid custom messages are skipped. Selecting visbleQuantity keeps the
        // previous top row in view; five messages with one typing give selection 4.
        int visbleQuantity = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message message = MessageFactory.getMessage(messages.get(i));
            if (message != null && messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                if (message instanceof CustomMessage && (((CustomMessage) message).getType() == CustomMessage.Type.TYPING
                        || ((CustomMessage) message).getType() == CustomMessage.Type.INVALID))
                    continue;
                visbleQuantity++;
                if (i != messages.size() - 1) {
                    message.setHasTime(messages.get(i + 1));
                    messageList.add(0, message);
                } else {
                    message.setHasTime(null);
                    messageList.add(0, message);
                }
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(visbleQuantity);
        // Only the first batch with no SendSucc message triggers the server follow check.
        if (checkIsNeedDealSysMsg()) {
            dealWithFocus();
        }
    }
}
