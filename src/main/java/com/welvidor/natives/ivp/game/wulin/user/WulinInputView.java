/*
 * Chat input bar for the duel screen. A collapsed field swaps through a ViewSwitcher to a full
 * edit field with keyboard, and the bar also holds a paged emoji grid, a WebView showing the chat
 * feed from a bundled page, and a settings popup for auto-exchange and mute. The constructor
 * inflates everything and then wires the top bar buttons; most button and popup-row clicks go
 * through one onClick. Typed text is checked against room rules from setRoomData, stripped of
 * markup characters and passed to the InputListener, which also receives pack, conch, mute,
 * mobile-binding and clear-target events.
 */
package com.welvidor.natives.ivp.game.wulin.user;

import app.base.CommonData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.welvidor.natives.ivp.chatroom.viewflow.ChgCircleFlowIndicator;
import com.welvidor.natives.ivp.chatroom.viewflow.ViewFlow;
import com.welvidor.natives.ivp.common.bean.response.EnterRoomData;
import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import java.util.ArrayList;
import java.util.List;

import app.gift4.ChatEmotion;

import app.util.ScreenUtils;
import app.util.SystemUtils;
import app.util.Logger2;
import app.util.ToastUtils;

import app.chatroom.adapter.EmotionPagerAdapter;

import app.roomutil.UserStore;

import app.gift5.ChatRestriction;
import app.gift5.JavaScriptHelper;

/**
 * 英雄对决-输入条
 */
public class WulinInputView extends RelativeLayout implements View.OnClickListener {

    /**
     * Number of emoji on each grid page; the click handler's page * 12 index relies on this value.
     */
    public static final int PAGE_SIZE = 12;

    public ImageView clearButton;
    public EditText etBefore;
    public EditText etAfter;
    public ViewSwitcher viewSwitcher;
    public ImageView emojiButton;
    public LinearLayout emojiFlipView;
    public ViewFlow emojiViewFlow;
    public LollipopFixedWebView webView;
    /**
     * True while the emoji grid is open through the emoji button; that button flips it and
     * hideEmojiPanel resets it.
     */
    public boolean emojiShown = false;
    public InputMethodManager inputMethodManager;
    public EnterRoomData roomData;
    public Context context;
    /**
     * Resource ids of the emoji images, one inner list per page with at most PAGE_SIZE entries.
     */
    public List<List<Integer>> emojiPages = new ArrayList<>();
    public InputListener listener;
    public PopupWindow popupWindow;

    public WulinInputView(Context context) {
        this(context, null);
    }

    public WulinInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WulinInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initInputView runs first because bindClicks uses clearButton and other views that it
        // inflates.
        initInputView();
        bindClicks();
    }

    /**
     * Hides the chat WebView if it is showing and reports whether it did; the WebView touch
     * handler returns this, so a touch is consumed only when it closed the view.
     */
    private boolean dismissEmojiPanel() {
        if (webView.getVisibility() == VISIBLE) {
            etAfter.clearFocus();
            webView.setVisibility(GONE);
            return true;
        }

        return false;
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(etAfter.getWindowToken(), 0);
    }

    private void bindClicks() {
        findViewById(R.id.iv_wulin_backpack).setOnClickListener(this);
        findViewById(R.id.iv_wulin_exchange).setOnClickListener(this);
        findViewById(R.id.iv_wulin_more).setOnClickListener(this);
        findViewById(R.id.iv_wulin_emo_before).setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    public View settingView;

    public CheckBox autoCheckBox;
    public CheckBox muteCheckBox;

    private void initSettingView() {
        // The settings layout is inflated detached and is shown only later, inside the popup.
        settingView = View.inflate(context, R.layout.popview_wulin_setting, null);
        View autoView = settingView.findViewById(R.id.ll_fruit_auto);
        settingView.findViewById(R.id.ll_fruit_mute).setOnClickListener(this);

        autoCheckBox = (CheckBox) settingView.findViewById(R.id.checkbox_wulin_exchange);
        muteCheckBox = (CheckBox) settingView.findViewById(R.id.checkbox_wulin_mute);
        // Both checkboxes are non-clickable, so a tap on the row is the only way to toggle them,
        // and onClick then saves the new state.
        muteCheckBox.setClickable(false);
        autoCheckBox.setChecked(CommonData.isExchangeMode());
        autoCheckBox.setClickable(false);
        muteCheckBox.setChecked(CommonData.isMuteMode());

        // Auto-exchange is offered only from VIP level 8 upward.
        autoView.setVisibility(UserStore.getVip() < 8 ? View.GONE : View.VISIBLE);
        autoView.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        webView = (LollipopFixedWebView) findViewById(R.id.msg_showing_webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl("file:///android_asset/quavevo/wulinchat.html");
        // Alpha 0xA6 is 166 of 255, about 65 percent opaque white.
        webView.setBackgroundColor(Color.argb(0xA6, 0xff, 0xff, 0xff)); // 背景透明度
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setOnTouchListener((v, event) -> {
            hideEmojiPanel();
            inputMethodManager.hideSoftInputFromWindow(etAfter.getWindowToken(), 0);
            return dismissEmojiPanel();
        });
    }

    private void initInputView() {
        // The settings view is built before inflation, and its mute row already reports to this
        // view's onClick.
        initSettingView();

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_wulin_input, this);
        etBefore = (EditText) findViewById(R.id.et_wulin_before);
        Button standardButton = (Button) findViewById(R.id.standard_expression_switch_btn);
        Button vipButton = (Button) findViewById(R.id.vip_expression__switch_btn);
        vipButton.setVisibility(View.GONE);
        ((Button) findViewById(R.id.after_send_talk_btn)).setOnClickListener(this);
        ((CheckBox) findViewById(R.id.after_input_cb)).setVisibility(View.GONE);
        clearButton = (ImageView) findViewById(R.id.after_input_btn_clear);
        etAfter = (EditText) findViewById(R.id.after_input_talk_edt);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewswitch);
        emojiButton = (ImageView) findViewById(R.id.after_input_btn_emoji);
        emojiFlipView = (LinearLayout) rootView.findViewById(R.id.input_emo_show_flip_view);
        emojiFlipView.setVisibility(View.GONE);

        float scaleFactor = CommonData.scaleFactor;
        initWebView();

        // Tapping the collapsed field switches to the full editor, focuses it, shows the keyboard
        // and reveals the WebView.
        etBefore.setOnClickListener(v -> {
            Logger2.debug("before");
            viewSwitcher.showNext();
            etAfter.requestFocus();
            emojiButton.setBackgroundResource(R.drawable.live_input_ic_emotion);
            SystemUtils.showKeyboard(context, etAfter);
            webView.setVisibility(VISIBLE);
        });

        // Losing focus switches back, copies the draft into the collapsed field so it stays
        // visible, and hides the WebView.
        etAfter.setOnFocusChangeListener((v, hasFocus) -> {
            Logger2.debug("afterEditText onFocusChange :" + hasFocus);
            if (!hasFocus) {
                viewSwitcher.showPrevious();
                etBefore.clearFocus();
                Logger2.debug(
                        "afterEditText.getText().toString():" + etAfter.getText().toString());
                etBefore.setText(etAfter.getText().toString());
                webView.setVisibility(GONE);
            }
        });

        etAfter.setOnClickListener(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiButton.setOnClickListener(this);
        emojiViewFlow = (ViewFlow) rootView.findViewWithTag("input_emo_viewflow");
        ChgCircleFlowIndicator circleFlowIndicator =
                (ChgCircleFlowIndicator) rootView.findViewWithTag("input_emo_viewflowindic");

        circleFlowIndicator.init();
        TypedArray attr = getResources().obtainTypedArray(R.array.imi_emoji_images);
        // Ceiling division: with 30 emoji, 30 / 12 is 2, and the remainder of 6 adds a third page.
        int pageCount = attr.length() / PAGE_SIZE;
        if (attr.length() % PAGE_SIZE != 0) {
            pageCount++;
        }

        emojiViewFlow.setmSideBuffer(pageCount);
        circleFlowIndicator.pageCount = pageCount;
        emojiViewFlow.setFlowIndicator(circleFlowIndicator);
        for (int page = 0; page < pageCount; page++) {
            List<Integer> emoji = new ArrayList<>();
            // Full pages get 12 items and the last page gets the rest, so 30 emoji become pages of
            // 12, 12 and 6.
            int pageItemCount = attr.length() - page * PAGE_SIZE >= PAGE_SIZE
                    ? PAGE_SIZE
                    : attr.length() - page * PAGE_SIZE;

            for (int item = 0; item < pageItemCount; item++) {
                emoji.add(attr.getResourceId(page * PAGE_SIZE + item, 0));
            }

            emojiPages.add(emoji);
        }

        EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(emojiPages);
        // Index of the first page after the standard emoji pages; the handlers below treat pages
        // at or beyond it as VIP pages.
        final int vipStartPage = pageCount;
        emotionPagerAdapter.setItemClickListener((parent, view, position, id) -> {
            // The emoji code is inserted at the cursor; page 2, item 3 picks code 27.
            int editIndex = etAfter.getSelectionStart();
            int page = emojiViewFlow.getSelectedItemPosition();
            if (page >= vipStartPage) {
                if (UserStore.getVip() < 3) {
                    ToastUtils.showToastResId(R.string.imi_vip_expression_use_tip);
                }
            } else {
                etAfter.getText()
                        .insert(editIndex, ChatEmotion.emojiCodes[page * 12 + position]);
            }
        });

        emojiViewFlow.setAdapter(emotionPagerAdapter);
        emojiViewFlow.setOnViewSwitchListener((view, position) -> {
            if (position < vipStartPage) {
                vipButton.setSelected(false);
                standardButton.setSelected(true);
            } else {
                vipButton.setSelected(true);
                standardButton.setSelected(false);
            }
        });

        vipButton.setOnClickListener(v -> {
            vipButton.setSelected(true);
            standardButton.setSelected(false);
            emojiViewFlow.setSelection(vipStartPage);
        });

        standardButton.setOnClickListener(v -> {
            vipButton.setSelected(false);
            standardButton.setSelected(true);
            emojiViewFlow.setSelection(0);
        });

        // Recycled only after every resource id has been copied into emojiPages.
        attr.recycle();
    }

    private void sendMessage() {
        // Without a bound mobile number and below VIP 4, the listener is asked to prompt for
        // binding, and the send then carries on.
        if (TextUtils.isEmpty(UserStore.getMobileNo()) && UserStore.getVip() < 4) {
            if (listener != null) {
                listener.onNeedBindMobile();
            }
        }

        if (emojiShown) {
            hideEmojiPanel();
        }

        // The panels and keyboard close before the text check, so even an empty message dismisses
        // them.
        hideKeyboard();

        String message = etAfter.getText().toString().trim();
        if ("".equals(message)) {
            ToastUtils.showToastResId(R.string.imi_const_tip_talk_msg_notempty);
            return;
        }

        // Nothing is sent until setRoomData has supplied room state, and the draft stays in the
        // field.
        if (roomData == null) {
            return;
        }

        // ChatRestriction decides from the text, the admin flag and the public chat state; when it
        // refuses, the text stays in the field for editing.
        if (ChatRestriction.canSendMessage(message, roomData.getIsAdmin(), roomData.getPubChatState())) {
            etAfter.setText("");
            String safeMessage = stripTags(message);

            if (listener != null) {
                listener.onSendMessage(safeMessage);
            }

            dismissEmojiPanel();
        }
    }

    private void showKeyboard() {
        etAfter.setFocusable(true);
        inputMethodManager.showSoftInput(etAfter, InputMethodManager.SHOW_FORCED);
        if (webView != null) {
            webView.setVisibility(VISIBLE);
        }
    }

    public void setRoomData(EnterRoomData roomData) {
        this.roomData = roomData;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.after_input_btn_emoji) {
            // The emoji button toggles between the grid, shown with the keyboard hidden and a
            // keyboard icon, and the keyboard with the grid hidden.
            emojiShown = !emojiShown;
            if (emojiShown) {
                emojiButton.setBackgroundResource(R.drawable.live_input_ic_keyboard);
                etAfter.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(etAfter.getWindowToken(), 0);
                emojiFlipView.setVisibility(View.VISIBLE);
            } else {
                SystemUtils.showKeyboard(context, etAfter);
                emojiButton.setBackgroundResource(R.drawable.live_input_ic_emotion);
                emojiFlipView.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_wulin_emo_before) {
            // Opens the grid straight from the collapsed bar by focusing etAfter, without changing
            // emojiShown.
            emojiButton.setBackgroundResource(R.drawable.live_input_ic_keyboard);
            etAfter.requestFocus();
            emojiFlipView.setVisibility(View.VISIBLE);
        } else if (id == R.id.after_input_talk_edt) {
            // Tapping the text field closes the grid and brings back the keyboard.
            if (emojiShown) {
                hideEmojiPanel();
            }

            showKeyboard();
        } else if (id == R.id.after_send_talk_btn) {
            sendMessage();
        } else if (id == R.id.iv_wulin_backpack) {
            if (listener != null) {
                listener.onClickPack();
            }
        } else if (id == R.id.iv_wulin_exchange) {
            if (listener != null) {
                listener.onClickConch();
            }
        } else if (id == R.id.iv_wulin_more) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // A new popup is built each time it opens; because it is focusable and has a
                // background, an outside touch closes it.
                popupWindow = new PopupWindow(settingView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Measuring with spec 0, which is UNSPECIFIED, gives the natural size needed to
                // place the popup before it is shown.
                settingView.measure(0, 0);

                int width = settingView.getMeasuredWidth();
                int height = settingView.getMeasuredHeight();

                popupWindow.setBackgroundDrawable(
                        new ColorDrawable(0xAA000000));
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                int offsetx = ScreenUtils.dip2px(context, 10);
                // Places the popup above the button against the right edge: on a 1080 px screen, a
                // width of 300 and a 30 px offset give x 750, and y is the button top minus the
                // height minus 30.
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                        ScreenUtils.getScreenWidth(context) - width - offsetx,
                        location[1] - height - offsetx);
            }
        } else if (id == R.id.ll_fruit_auto) {
            // Each row flips its checkbox and stores the mode in CommonData, so the setting
            // outlives this view.
            autoCheckBox.setChecked(!autoCheckBox.isChecked());
            CommonData.setExchangeMode(autoCheckBox.isChecked());
        } else if (id == R.id.ll_fruit_mute) {
            muteCheckBox.setChecked(!muteCheckBox.isChecked());
            CommonData.setMuteMode(muteCheckBox.isChecked());

            if (listener != null) {
                listener.onClickMute(muteCheckBox.isChecked());
            }
        } else if (id == R.id.after_input_btn_clear) {
            // Clearing the talk target empties the draft, restores the default hint and hides this
            // button until setHint shows it again.
            etAfter.setText("");
            etBefore.setHint(R.string.imi_room_input_hint);
            etAfter.setHint(R.string.imi_room_input_hint);
            clearButton.setVisibility(GONE);

            if (listener != null) {
                listener.onClearTalkUser();
            }
        }
    }

    /**
     * Shows the current talk target as the hint in both fields and reveals the clear button that
     * undoes it.
     */
    public void setHint(String talkMsg) {
        etBefore.setHint(talkMsg);
        etAfter.setHint(talkMsg);
        clearButton.setVisibility(View.VISIBLE);
    }

    private String stripTags(String msg) {
        // Removes every <, >, | and % character, so "a<b>%c" becomes "abc".
        return msg.replaceAll("[<>|%]", "").replaceAll("<([^>]*)>", "");
    }

    private void hideEmojiPanel() {
        emojiShown = false;
        emojiFlipView.setVisibility(View.GONE);
    }

    public void sendToWebView(String msg, boolean solid, Activity activity) {
        JavaScriptHelper.appendSeed(webView, msg, solid, activity);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
        /**
         * 背包按钮被点击
         */
        void onClickPack();

        /**
         * 兑换按钮被点击
         */
        void onClickConch();

        /**
         * 免打扰模式被切换
         *
         * @param isMute true open / false close
         */
        void onClickMute(boolean isMute);

        /**
         * 用户需要绑定手机号
         */
        void onNeedBindMobile();

        /**
         * 清除发言对象
         */
        void onClearTalkUser();

        /**
         * 发送消息
         *
         * @param message 消息内容
         */
        void onSendMessage(String message);
    }
}
