/*
 * Builds the live room's chat input bar from an inflated layout: a WebView that shows chat
 * messages from a local HTML page, an emotion panel, a kpswitch keyboard panel and a popup list of
 * chat targets. switchToPublic, switchToWhisper and setGlobalSpeakerMode set mIsPublicChat and
 * mIsGlobalSpeaker, update the hint and icons, show the input, and call script functions in the
 * page through javascript: URLs. sendMessage reads those flags and hands the text or the EditText
 * to the InputCallback given to setListener. Chosen targets are copied into mCurrentTarget and
 * recorded in mChatUserIds and mChatUsers, which feed the popup adapter.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.welvidor.natives.ivp.common.bean.RoomAudienceInfo;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.chatroom.adapter.ChatUserAdapter;
import app.roomutil.NicknameUtils;
import app.roomutil.UserStore;
import app.util.ScreenUtils;
import app.util.SystemUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

public class LiveInputView extends RelativeLayout {

    @BindView(R2.id.msg_showing_webView)
    public LollipopFixedWebView mMsgShowingWebView;
    @BindView(R2.id.after_send_talk_btn)
    public Button mBtnSend;
    @BindView(R2.id.after_input_cb)
    public CheckBox mFlyMsgCb;
    @BindView(R2.id.after_input_btn_clear)
    public ImageView mIvClearContent;
    @BindView(R2.id.after_input_talk_edt)
    public EditText afterEditText;
    @BindView(R2.id.after_input_btn_emoji)
    public ImageView mIvEmotion;
    @BindView(R2.id.iv_live_input_whisper)
    public ImageView mIvWhisper;
    @BindView(R2.id.iv_live_input_unfold)
    public ImageView ivUnfold;
    @BindView(R2.id.ll_live_input_selector)
    public LinearLayout mLlUserSelector;
    @BindView(R2.id.tv_live_input_user)
    public TextView mTvChatUser;
    @BindView(R2.id.cl_live_input_select_bar)
    public ConstraintLayout mClSelectBar;
    @BindView(R2.id.emotion_view)
    public EmotionView mEmotionView;
    @BindView(R2.id.kbRoot)
    public KPSwitchRootLinearLayout mKbRoot;
    @BindView(R2.id.kbPanel)
    public KPSwitchPanelLinearLayout mKbPanel;

    /**
     * Kept for inflating layouts, reading strings and converting dp values.
     */
    public Context mContext;
    public boolean mIsLoaded;
    /**
     * String forms of the target ids already offered in the popup; addChatUser uses it to skip
     * duplicates, and it is kept in step with mChatUsers, so the everyone entry appears here as
     * "0".
     */
    public List<String> mChatUserIds = new ArrayList<>();
    public ChatUserAdapter mChatUserAdapter;
    public PopupWindow mUserPopup;
    public boolean mIsPublicChat = true; // 是否为公屏聊天，默认为是
    /**
     * Targets in the order they were added; the popup click handler uses the item position as an
     * index into this list, so it has to match the adapter's data.
     */
    public List<RoomAudienceInfo> mChatUsers = new ArrayList<>();
    /**
     * Set to true only by setGlobalSpeakerMode; both switch methods reset it to false, and
     * sendMessage checks it before anything else.
     */
    public boolean mIsGlobalSpeaker;
    public InputCallback mListener;
    /**
     * Reused copy of the last chosen target: updateChatTarget overwrites its fields rather than
     * replacing the object, and its name holds the display nickname.
     */
    public RoomAudienceInfo mCurrentTarget;
    /**
     * Fallback target for whisper mode, so it must be set before switchToWhisper runs with a null
     * target while the current target is missing or is the everyone entry.
     */
    public RoomAudienceInfo mDefaultWhisperTarget;
    /**
     * Placeholder with id 0 that stands for everyone in public chat; switchToWhisper removes every
     * id-0 entry from the target lists.
     */
    public RoomAudienceInfo mAllPeopleInfo;
    public LinearLayout mLlContainer;
    /**
     * Shared with the WebView touch listener: set once the finger moves past the touch slop, and
     * read on ACTION_UP.
     */
    public boolean mTouchMoved;

    public LiveInputView(Context context) {
        this(context, null);
    }

    public LiveInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews has to run before initInputListeners, because the listeners are attached to the
     * views that binding fills in.
     */
    public LiveInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initViews();
        initInputListeners();
    }

    /**
     * 输入框的事件回调
     */
    public interface InputCallback {
        void onInputHidden();

        void onSendText(String text);

        /**
         * Used for VIP emotions, which are sent at once instead of being inserted into the text.
         */
        void onSendEmoticon(String content, boolean isPublic, RoomAudienceInfo target);

        /**
         * Receives the EditText itself rather than its text, together with the fly-message
         * checkbox state, the chat mode and the current target.
         */
        void onSendMessage(boolean flyMsg, boolean isPublic, EditText afterEditText, RoomAudienceInfo target);
    }

    /**
     * Creates the target popup and its adapter; it has to run before any addChatUser call, because
     * that method writes to mChatUserAdapter.
     */
    private void initUserPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_live_chat_users, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_chat_users);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mChatUserAdapter = new ChatUserAdapter(new ArrayList<>()));
        // Passing true makes the popup focusable so it takes touches, and setOutsideTouchable lets
        // a tap outside the popup dismiss it.
        mUserPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mUserPopup.setOutsideTouchable(true);

        mChatUserAdapter.setOnItemClickListener((v, position) -> {
            mUserPopup.dismiss();
            RoomAudienceInfo target = mChatUsers.get(position);
            updateChatTarget(target, !mIsPublicChat); // 私聊模式下提示为悄悄话
            // Replaces the abbreviated label that updateChatTarget has just set with the full
            // display nickname.
            mTvChatUser.setText(NicknameUtils.getDisplayNickname(mContext, target.getName(), target.isMystery()));
        });
    }

    private void initInputListeners() {
        mEmotionView.setListener(new EmotionView.OnEmotionClickListener() {
            @Override
            public void onStandardEmotionClick(CharSequence emotion) {
                // Standard emotions are inserted at the cursor, so any text after the cursor stays
                // where it is.
                int index = afterEditText.getSelectionStart();
                Editable editable = afterEditText.getText();
                editable.insert(index, emotion);
            }

            @Override
            public void onVipEmotionClick(CharSequence emotion) {
                if (mListener != null) {
                    mListener.onSendEmoticon(emotion.toString(), mIsPublicChat, mCurrentTarget);
                }
            }
        });
        // Checking shows the barrage hint; unchecking restores the chat-to hint by passing the
        // current target back through updateChatTarget.
        mFlyMsgCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                afterEditText.setHint(mContext.getString(R.string.imi_mob_live_barrage_on));
            } else {
                updateChatTarget(mCurrentTarget, false);
            }
        });
        afterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button looks active whenever the box holds at least one character,
                // spaces included.
                int len = editable.length();
                if (len > 0) {
                    mBtnSend.setBackgroundResource(R.drawable.live_input_bg_active);
                } else {
                    mBtnSend.setBackgroundResource(R.drawable.bg_room_input_send);
                }
            }
        });

        // The keyboard's send action takes the same path as the send button; returning false for
        // other actions leaves them to the system.
        afterEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
    }

    /**
     * Builds the id-0 everyone entry with zero level, rich level and vip, named by a localized
     * string.
     */
    private void initAllPeopleInfo() {
        mAllPeopleInfo = new RoomAudienceInfo();
        mAllPeopleInfo.setId(0);
        mAllPeopleInfo.setName(mContext.getString(R.string.imi_const_allpeople));
        mAllPeopleInfo.setLevel(0);
        mAllPeopleInfo.setRichLevel(0);
        mAllPeopleInfo.setVip(0);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initMsgWebView() {
        // Touch slop in pixels for this device; movement within it still counts as a tap.
        final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();

        WebSettings webSettings = mMsgShowingWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Loads the local page whose script functions the mode switches later call through
        // javascript: URLs.
        mMsgShowingWebView.loadUrl("file:///android_asset/quavevo/live_chat.html");
        // An alpha of 0x7F out of 0xFF gives a half-transparent black backdrop.
        mMsgShowingWebView.setBackgroundColor(Color.argb(0x7F, 0x00, 0x00, 0x00));
        mMsgShowingWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mMsgShowingWebView.setOnTouchListener(new OnTouchListener() {

            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 未滑动的点击视为点击消息区域
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        // Each new press clears the flag, so a drag in the previous gesture cannot
                        // block the next tap.
                        mTouchMoved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = event.getX() - downX;
                        float offsetY = event.getY() - downY;
                        // Movement past the slop on either axis marks the gesture as a drag; for
                        // example, with a 16 px slop a 20 px vertical move sets the flag.
                        if (Math.abs(offsetX) > touchSlop || Math.abs(offsetY) > touchSlop) {
                            mTouchMoved = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!mTouchMoved) {
                            hideKeyboard(); // 点击消息区域隐藏键盘
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling and clicks inside
                // the page still work.
                return false;
            }
        });

    }

    private void initViews() {
        // Inflates with this view as the parent, so the layout's views become its children.
        View content = LayoutInflater.from(mContext).inflate(R.layout.view_live_input_adapt, this);
        ButterKnife.bind(this, content);
        initMsgWebView();
        initAllPeopleInfo();
        // Runs after binding and after the everyone entry is built, because the popup needs
        // mContext and the adapter must exist before any target is added.
        initUserPopup();
    }

    public EditText getAfterEditText() {
        return afterEditText;
    }

    public ImageView getIvEmotion() {
        return mIvEmotion;
    }

    public void showKeyboard() {
        mIvEmotion.setImageResource(R.drawable.live_input_ic_keyboard);
        // Focus is cleared before the panel's keyboard is shown and the root is made visible.
        afterEditText.clearFocus();
        KPSwitchConflictUtil.showKeyboard(mKbPanel, afterEditText);
        // isKeyboardShown reads this visibility, so it reports whether the input area is shown
        // rather than the soft keyboard itself.
        mKbRoot.setVisibility(VISIBLE);
    }

    public boolean isKeyboardShown() {
        return mKbRoot.getVisibility() == VISIBLE;
    }

    public KPSwitchPanelLinearLayout getKbPanel() {
        return mKbPanel;
    }

    /**
     * In global speaker mode only the trimmed text goes to onSendText; otherwise onSendMessage
     * gets the checkbox state, mode and target. With no listener set, neither path does anything.
     */
    private void sendMessage() {
        if (mIsGlobalSpeaker) {
            String content = afterEditText.getText().toString().trim();
            if (mListener != null) {
                mListener.onSendText(content);
            }
        } else if (mListener != null) {
            mListener.onSendMessage(mFlyMsgCb.isChecked(), mIsPublicChat, afterEditText, mCurrentTarget);
        }
    }

    /**
     * Ignores null and ids already present, comparing by the id's string form, so the everyone
     * entry is stored as "0"; after an add, the whole list is handed to the adapter.
     */
    private void addChatUser(RoomAudienceInfo user) {
        if (user == null) {
            return;
        }
        String userId = String.valueOf(user.getId());
        if (!mChatUserIds.contains(userId)) {
            mChatUserIds.add(userId);
            mChatUsers.add(user);
            mChatUserAdapter.addAll(mChatUsers);
        }
    }

    public void updateEmotionIcon(boolean isOpen) {
        if (isOpen) {
            mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion);
        } else {
            mIvEmotion.setImageResource(R.drawable.live_input_ic_keyboard);
        }
    }

    /**
     * target must not be null. Copies the id, display nickname, levels and vip into
     * mCurrentTarget, records the target for the popup, then sets the hint and the label from the
     * nickname abbreviated by SystemUtils.abbreviate6. The flag only chooses the whisper hint over
     * the chat-to hint and shows no keyboard.
     */
    private void updateChatTarget(RoomAudienceInfo target, boolean showKeyboard) {
        if (mCurrentTarget == null) {
            mCurrentTarget = new RoomAudienceInfo();
        }
        mCurrentTarget.setId(target.getId());
        String nickname = NicknameUtils.getDisplayNickname(mContext, target.getName(), target.isMystery());
        mCurrentTarget.setName(nickname);
        mCurrentTarget.setLevel(target.getLevel());
        mCurrentTarget.setRichLevel(target.getRichLevel());
        mCurrentTarget.setVip(target.getVip());
        // 记入可选聊天对象列表
        addChatUser(target);
        String abbrNickname = SystemUtils.abbreviate6(nickname);
        if (showKeyboard) {
            // 私聊时提示悄悄话对象
            afterEditText.setHint(mContext.getString(R.string.ivp_chatroom_whisper_to, abbrNickname));
        } else {
            afterEditText.setHint(mContext.getString(R.string.imi_chatroom_chat_to, abbrNickname));
        }

        mTvChatUser.setText(abbrNickname);
    }

    /**
     * Sets only the id, name and level; the name is stored as given, and updateChatTarget turns it
     * into a display nickname later.
     */
    public void setDefaultWhisperTarget(int accountId, String nickname, int level) {
        RoomAudienceInfo target = new RoomAudienceInfo();
        target.setId(accountId);
        target.setName(nickname);
        target.setLevel(level);
        mDefaultWhisperTarget = target;
    }

    /**
     * 未选择聊天对象时，默认选中用于公聊的聊天对象。
     */
    public void switchToPublic(RoomAudienceInfo target) {
        // With no target, keeps the current one, or uses the everyone entry when nothing has been
        // chosen yet.
        if (target == null) {
            if (mCurrentTarget == null) {
                updateChatTarget(mAllPeopleInfo, false);
            } else {
                updateChatTarget(mCurrentTarget, false);
            }
        } else {
            updateChatTarget(target, false);
        }
        // Both entries are offered again because whisper mode removes the id-0 one; addChatUser
        // skips a null default whisper target.
        addChatUser(mAllPeopleInfo);
        addChatUser(mDefaultWhisperTarget);
        mIsPublicChat = true;
        mIsGlobalSpeaker = false;
        mClSelectBar.setVisibility(VISIBLE);
        mIvWhisper.setImageResource(0);
        mFlyMsgCb.setVisibility(VISIBLE);
        // The checkbox listener fires only if the box was checked before, and then resets the
        // chat-to hint.
        mFlyMsgCb.setChecked(false);
        mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion_before);
        // The input area appears after the 400 ms delay in showKeyboardDelayed.
        showKeyboardDelayed();
        // Concatenating the Java boolean produces the literal true or false in the script call.
        mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(" + false + ")");
        mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(" + false + ")");
        mMsgShowingWebView.loadUrl("javascript:togglePrivateOrPublicPanel(" + false + ")");
    }

    public void switchToWhisper(RoomAudienceInfo target, boolean keepTarget) {
        if (target == null) {
            // Id 0 is the everyone entry, which cannot be a whisper target, so the default whisper
            // target is used; this happens, for example, when switching right after public mode
            // with no target picked.
            if (mCurrentTarget == null || mCurrentTarget.getId() == 0) {
                updateChatTarget(mDefaultWhisperTarget, true);
            } else {
                updateChatTarget(mCurrentTarget, true);
            }
        } else {
            updateChatTarget(target, true);
        }
        addChatUser(mDefaultWhisperTarget);
        // 去掉用于公聊的聊天对象
        mChatUserIds.remove("0");
        // The iterator removes every id-0 entry from mChatUsers, which keeps it in step with
        // mChatUserIds.
        Iterator<RoomAudienceInfo> it = mChatUsers.iterator();
        while (it.hasNext()) {
            if (it.next().getId() == 0) {
                it.remove();
            }
        }
        mChatUserAdapter.addAll(mChatUsers);

        mIsPublicChat = false;
        mIsGlobalSpeaker = false;
        mClSelectBar.setVisibility(VISIBLE);
        mIvWhisper.setImageResource(R.drawable.live_input_ic_whisper_selected);
        mFlyMsgCb.setVisibility(GONE);
        mIvEmotion.setImageResource(R.drawable.live_input_ic_emotion);
        // With keepTarget the panel keyboard shows at once; otherwise the delayed path is used.
        if (keepTarget) {
            showKeyboard();
        } else {
            showKeyboardDelayed();
        }
        if (UserStore.isTwoWeekUser()) {
            mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(" + true + ")");
        }
        mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(" + false + ")");
        mMsgShowingWebView.loadUrl("javascript:togglePrivateOrPublicPanel(" + true + ")");
    }

    private void showKeyboardDelayed() {
        // 延迟显示输入区并弹出软键盘
        this.postDelayed(() -> {
            mKbRoot.setVisibility(View.VISIBLE);
            KeyboardUtil.showKeyboard(afterEditText);
        }, 400);
    }

    /**
     * Hides the panel and keyboard and the input root, closes the popup, and notifies
     * onInputHidden; a tap on the message area also leads here.
     */
    public void hideKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mKbPanel);
        mKbRoot.setVisibility(GONE);
        if (mUserPopup != null) {
            mUserPopup.dismiss();
        }
        if (mListener != null) {
            mListener.onInputHidden();
        }
    }

    public LollipopFixedWebView getMsgShowingWebView() {
        return mMsgShowingWebView;
    }

    /**
     * Enters whisper mode with the delayed keyboard; passing null lets switchToWhisper pick the
     * target.
     */
    public void selectChatUser(RoomAudienceInfo defaultWhisperTarget) {
        switchToWhisper(defaultWhisperTarget, false);

    }

    /**
     * Hides the target bar and the checkbox, and shows a hint with the goldPrice cost.
     * mIsPublicChat is left unchanged, but sendMessage checks mIsGlobalSpeaker first; the
     * private/public panel toggle is not sent here.
     */
    public void setGlobalSpeakerMode(int goldPrice) {
        mIsGlobalSpeaker = true;
        mClSelectBar.setVisibility(View.GONE);
        mFlyMsgCb.setVisibility(View.GONE);
        afterEditText.setHint(mContext.getString(R.string.imi_global_speaker_cost_gold_tips, goldPrice));
        showKeyboardDelayed();
        mMsgShowingWebView.loadUrl("javascript:toggleUserWelcome(" + false + ")");
        mMsgShowingWebView.loadUrl("javascript:toggleGlobalSpeaker(" + true + ")");
    }

    public void setListener(InputCallback listener) {
        mListener = listener;
    }

    /**
     * LiveInputView_ViewBinding sets up these click listeners, passing each click through a
     * debouncing listener first.
     */
    @OnClick({R2.id.ll_live_input_selector,
            R2.id.after_input_btn_clear,
            R2.id.after_input_talk_edt,
            R2.id.ll_live_input_whisper,
            R2.id.after_send_talk_btn})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_live_input_selector) {
            // 当前聊天用户选择器
            if (mChatUserAdapter.getData().size() > 0) {
                // Moves the popup up by 4 dp, the selector's height and 25 dp per item, so it
                // opens above the selector; for example, 3 items at density 2 with a 60 px
                // selector give -8 - 60 - 150 = -218 px.
                int offsetY = -ScreenUtils.dp2px(mContext, 4) - mLlUserSelector.getHeight()
                        - mChatUserAdapter.getData().size() * ScreenUtils.dp2px(mContext, 25); // 弹出框显示在选择器上方
                // The popup is made 4 dp narrower than the selector.
                mUserPopup.setWidth(mLlUserSelector.getWidth() - ScreenUtils.dp2px(mContext, 4));
                mUserPopup.showAsDropDown(mLlUserSelector, 0, offsetY);
            }
        } else if (i == R.id.ll_live_input_whisper) {
            if (mIsPublicChat) { // 当前是公聊，点击切换到私聊
                if (UserStore.getCurrentUser().getRichLevel() >= 8 || UserStore.getVip()
                        >= 2) { //当前用户土豪等级达到8级或者是vip2以上才可以私聊
                    selectChatUser(null);
                } else {
                    ToastUtils.showToastResId(R.string.imi_const_tip_whisper_limited);
                }
            } else { // 当前是私聊，点击切换到公聊
                switchToPublic(null);
            }
        } else if (i == R.id.after_send_talk_btn) {
            sendMessage();
        } else if (i == R.id.after_input_btn_clear) {
            afterEditText.setText("");
        }

    }
}
