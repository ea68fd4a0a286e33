/*
 * Connects LiveInputView's fields and its click handler to views in an inflated layout, in the
 * manner of ButterKnife view binding. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. For the five clickable views it also keeps the
 * view and sets a DebouncingOnClickListener that forwards clicks to onClick. unbind reverses this:
 * it clears the target's fields, removes those click listeners and drops the kept views, and it
 * can succeed only once.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveInputView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public LiveInputView target;

    /**
     * These views are kept only so that unbind can remove the click listeners set on them.
     */
    public View viewSendBtn;
    public View viewClearBtn;
    public View viewTalkEdit;
    public View viewUserSelector;
    public View viewWhisper;

    @UiThread
    public LiveInputView_ViewBinding(LiveInputView target) {
        // The target view itself serves as the root that ids are looked up in.
        this(target, target);
    }

    @UiThread
    public LiveInputView_ViewBinding(final LiveInputView target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view cannot be found or
        // cast.
        target.mMsgShowingWebView = Utils.findRequiredViewAsType(source, R.id.msg_showing_webView, "field 'mMsgShowingWebView'", LollipopFixedWebView.class);
        // Views that also carry a click handler are first found as plain View and then cast, so
        // the same reference can also hold the listener.
        view = Utils.findRequiredView(source, R.id.after_send_talk_btn, "field 'mBtnSend' and method 'onClick'");
        target.mBtnSend = Utils.castView(view, R.id.after_send_talk_btn, "field 'mBtnSend'", Button.class);
        viewSendBtn = view;
        // Clicks go through DebouncingOnClickListener before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFlyMsgCb = Utils.findRequiredViewAsType(source, R.id.after_input_cb, "field 'mFlyMsgCb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.after_input_btn_clear, "field 'mIvClearContent' and method 'onClick'");
        target.mIvClearContent = Utils.castView(view, R.id.after_input_btn_clear, "field 'mIvClearContent'", ImageView.class);
        viewClearBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.after_input_talk_edt, "field 'afterEditText' and method 'onClick'");
        target.afterEditText = Utils.castView(view, R.id.after_input_talk_edt, "field 'afterEditText'", EditText.class);
        viewTalkEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvEmotion = Utils.findRequiredViewAsType(source, R.id.after_input_btn_emoji, "field 'mIvEmotion'", ImageView.class);
        target.mIvWhisper = Utils.findRequiredViewAsType(source, R.id.iv_live_input_whisper, "field 'mIvWhisper'", ImageView.class);
        target.ivUnfold = Utils.findRequiredViewAsType(source, R.id.iv_live_input_unfold, "field 'ivUnfold'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_live_input_selector, "field 'mLlUserSelector' and method 'onClick'");
        target.mLlUserSelector = Utils.castView(view, R.id.ll_live_input_selector, "field 'mLlUserSelector'", LinearLayout.class);
        viewUserSelector = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvChatUser = Utils.findRequiredViewAsType(source, R.id.tv_live_input_user, "field 'mTvChatUser'", TextView.class);
        target.mClSelectBar = Utils.findRequiredViewAsType(source, R.id.cl_live_input_select_bar, "field 'mClSelectBar'", ConstraintLayout.class);
        target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.emotion_view, "field 'mEmotionView'", EmotionView.class);
        target.mKbRoot = Utils.findRequiredViewAsType(source, R.id.kbRoot, "field 'mKbRoot'", KPSwitchRootLinearLayout.class);
        target.mKbPanel = Utils.findRequiredViewAsType(source, R.id.kbPanel, "field 'mKbPanel'", KPSwitchPanelLinearLayout.class);

        // The whisper container has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ll_live_input_whisper, "method 'onClick'");
        viewWhisper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveInputView target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields drops the target's references to the views, so the views are no
        // longer reachable through the target.
        target.mMsgShowingWebView = null;
        target.mBtnSend = null;
        target.mFlyMsgCb = null;
        target.mIvClearContent = null;
        target.afterEditText = null;
        target.mIvEmotion = null;
        target.mIvWhisper = null;
        target.ivUnfold = null;
        target.mLlUserSelector = null;
        target.mTvChatUser = null;
        target.mClSelectBar = null;
        target.mEmotionView = null;
        target.mKbRoot = null;
        target.mKbPanel = null;

        // These five views are still non-null here, because the constructor sets every one of them
        // and only unbind clears them.
        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewClearBtn.setOnClickListener(null);
        viewClearBtn = null;
        viewTalkEdit.setOnClickListener(null);
        viewTalkEdit = null;
        viewUserSelector.setOnClickListener(null);
        viewUserSelector = null;
        viewWhisper.setOnClickListener(null);
        viewWhisper = null;
    }
}
