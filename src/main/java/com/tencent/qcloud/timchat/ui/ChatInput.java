/*
 * Bottom input bar for a chat screen that switches between four modes: keyboard text entry, an
 * emotion bar, the gift panel, or nothing open. Every mode change goes through updateView, which
 * first undoes the current mode in leavingCurrentState and then shows the new one, with the mode
 * held in inputMode. Typed text, together with isGiftViewEnable, decides whether the send button
 * or the gift button is shown. Actions go to the ChatView set by setChatView. If the shared gift
 * list is empty, it is requested here and the gift panel refreshed once loaded.
 */
package com.tencent.qcloud.timchat.ui;

import app.base.CommonData;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.natives.ivp.chatroom.entity.GiftInfo;
import com.welvidor.natives.ivp.common.widget.EmotionBar;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import gift.GiftLoader;

import androidx.fragment.app.FragmentManager;

import app.util.ToastUtils;

import app.listener.GiftCallback;

/**
 * 聊天界面底部输入栏
 */
public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {

    public static final String TAG = "ChatInput";

    public ImageButton btnEmoji;

    public ImageView inputClear;
    public EditText editText;
    public TextView tvSend;
    public ImageButton btnGift;
    public ChatView chatView;
    public RelativeLayout mInputBar;
    public EmotionBar mEmotionBar;
    public ChatGiftView mGiftView;

    /**
     * True while the box holds text. Together with isGiftViewEnable it picks which of the send and
     * gift buttons is shown.
     */
    public boolean isSendVisible;
    /**
     * Defaults to false, so the send button shows and the gift button stays hidden until
     * setGiftViewEnable(true).
     */
    public boolean isGiftViewEnable;
    public FragmentManager fm;
    public Context context;

    public enum InputMode {
        TEXT, EMOTICON, GIFT, NONE
    }

    /**
     * Starts at NONE, so the first switch to any mode has nothing to undo.
     */
    public InputMode inputMode = InputMode.NONE;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.im_chat_input, this);
        initView();
    }

    private void initView() {
        btnEmoji = (ImageButton) findViewById(R.id.btn_emoji);
        btnEmoji.setOnClickListener(this);
        btnGift = (ImageButton) findViewById(R.id.btn_send_gift);
        btnGift.setOnClickListener(this);
        tvSend = (TextView) findViewById(R.id.btn_send);
        tvSend.setOnClickListener(this);
        // Runs before isSendVisible is computed below, so the buttons start from the false
        // defaults and show the send button.
        setSendBtn();
        inputClear = (ImageView) findViewById(R.id.input_btn_clear);
        inputClear.setOnClickListener(this);
        editText = (EditText) findViewById(R.id.input);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the box enters TEXT mode, which first closes any open emotion bar or
                // gift panel.
                if (hasFocus)
                    updateView(InputMode.TEXT);
            }
        });
        isSendVisible = editText.getText().length() == 0 ? false : true;
        mInputBar = (RelativeLayout) findViewById(R.id.input_bar);
        mEmotionBar = (EmotionBar) findViewById(R.id.emotion_bar);
        mEmotionBar.setEmotionAction(new EmotionBar.EmotionListener() {
            @Override
            public void emotionSelected(String emotion, boolean isProEmotion) {
                if (isProEmotion) {
                    // Pro emotions are sent at once as their own message instead of being inserted
                    // into the text, so chatView must be set by then.
                    chatView.sendVip(emotion);
                } else {
                    // 光标所在位置插入文字
                    int index = editText.getSelectionStart();
                    Editable editable = editText.getText();
                    editable.insert(index, emotion);
                }
            }
        });

        mGiftView = (ChatGiftView) findViewById(R.id.gift_view);
        mGiftView.setGiftAction(new ChatGiftView.GiftAction() {
            @Override
            public void doPay() {
                chatView.doPay();
            }

            @Override
            public void sendGift(GiftInfo info) {
                // The gift is sent by its name and its id as a string through chatView.
                chatView.sendGiftByWeb(getContext(), info.getGiftName(), String.valueOf(info.getGiftId()));
            }
        });
        // Fetches only when the shared list is missing or empty. Message code 1008 from the loader
        // is the only one that triggers refreshGiftData.
        if (!isGiftDataInited()) {
            GiftLoader.requestGiftList(getContext(), null, null, new GiftCallback() {

                @Override
                public void onSetFastGift(int fastGiftId1, int fastGiftId2, int fastGiftId3) {

                }

                @Override
                public void onSendMsg(Message msg) {
                    if (msg.what == 1008) {
                        mGiftView.refreshGiftData();
                    }
                }
            });
        }
    }

    /**
     * True only when CommonData.allGifts is non-null and holds at least one gift.
     */
    private boolean isGiftDataInited() {
        if (CommonData.allGifts == null || CommonData.allGifts.size() <= 0) {
            return false;
        }
        return true;
    }

    public void setChatView(ChatView view) {
        chatView = view;
    }

    public void setFragmentManage(FragmentManager fm) {
        this.fm = fm;
        mGiftView.setFm(fm);
    }

    /**
     * 获取聊天输入框文本
     */
    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or empty text hides the clear icon and brings back the gift button if enabled. Any
        // text shows the send button and the clear icon and reports typing to chatView.
        isSendVisible = s == null || s.length() <= 0 ? false : true;
        setSendBtn();
        if (isSendVisible) {
            inputClear.setVisibility(View.VISIBLE);
            chatView.sending();
        } else {
            inputClear.setVisibility(View.GONE);
        }
    }

    /**
     * 设置聊天输入框文本
     */
    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * Consumes the back key only to close the emotion bar or gift panel. In TEXT or NONE it
     * returns false so the caller handles back.
     */
    public boolean onBackKey() {
        if (inputMode == InputMode.EMOTICON || inputMode == InputMode.GIFT) {
            updateView(InputMode.NONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads inputMode, so it must run before that field is overwritten with the new mode.
     */
    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.clearFocus();
                break;
            case EMOTICON:
                mEmotionBar.setVisibility(View.GONE);
                break;
            case GIFT:
                mInputBar.setVisibility(View.VISIBLE);
                mGiftView.setVisibility(View.GONE);
                break;
            case NONE:
            default:
                break;
        }

    }

    public void setInputMode(InputMode inputMode) {
        updateView(inputMode);
    }

    private void updateView(InputMode inputMode) {
        // Re-entering the current mode is ignored, so nothing is hidden and shown again.
        if (inputMode == this.inputMode) return;
        leavingCurrentState();

        this.inputMode = inputMode;

        switch (inputMode) {
            case TEXT:
                // The keyboard is requested only if the field actually took focus.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case EMOTICON:
                mEmotionBar.setVisibility(View.VISIBLE);
                break;
            case GIFT:
                // The gift panel replaces the text row instead of sitting under it, and leaving
                // GIFT restores the row.
                mInputBar.setVisibility(View.GONE);
                mGiftView.setVisibility(View.VISIBLE);
                break;
            case NONE:
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            // Whitespace-only text is refused with a toast. Otherwise sending is left to
            // chatView.sendText.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.showToast(getContext(), R.string.imi_const_tip_talk_msg_notempty);
                return;
            }
            chatView.sendText(0);
        } else if (id == R.id.input_btn_clear) {
            editText.setText("");
        } else if (id == R.id.btn_send_gift) {
            // The gift button toggles the panel but is blocked with a toast until gift data has
            // loaded.
            if (!isGiftDataInited()) {
                ToastUtils.showToast(getContext(), R.string.imi_toast_gift_loading_tip);
                return;
            }
            if (inputMode != InputMode.GIFT) {
                updateView(InputMode.GIFT);
            } else {
                updateView(InputMode.NONE);
            }
        } else if (id == R.id.btn_emoji) {
            if (inputMode != InputMode.EMOTICON) {
                updateView(InputMode.EMOTICON);
            } else {
                updateView(InputMode.NONE);
            }
        }

    }

    public void setGiftViewEnable(boolean isGiftViewEnable) {
        this.isGiftViewEnable = isGiftViewEnable;
        setSendBtn();
    }

    /**
     * The gift button shows only when the box is empty and gifts are enabled. For example, typing
     * one character swaps it for the send button, and clearing the text swaps it back. INVISIBLE
     * keeps the hidden button's space in the layout.
     */
    private void setSendBtn() {
        if (isSendVisible || !isGiftViewEnable) {
            btnGift.setVisibility(View.INVISIBLE);
            tvSend.setVisibility(View.VISIBLE);
        } else {
            btnGift.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the gift panel's local balance deduction after a gift is sent, without a server
     * fetch.
     */
    public void updateBalance() {
        if (mGiftView != null) {
            mGiftView.updateBalanceAfterSendGift();
        }
    }
}
