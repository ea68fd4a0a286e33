/*
 * Connects an AttentionHostDialog to its inflated layout. The constructor looks up the nickname
 * text and avatar image, stores them in the dialog's fields, and wires the follow button to the
 * dialog's click handler through a debouncing listener. unbind reverses this and can run only
 * once, because a second call throws.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttentionHostDialog_ViewBinding implements Unbinder {
    public AttentionHostDialog target;

    public View attentionButton;

    @UiThread
    public AttentionHostDialog_ViewBinding(AttentionHostDialog target, View source) {
        this.target = target;

        // The optional lookups leave the field null when the id is absent, whereas the button
        // lookup below fails if the button is missing.
        target.mTvNick = Utils.findOptionalViewAsType(source, R.id.tv_dialog_attention_nick, "field 'mTvNick'", TextView.class);
        target.mIvAvatar = Utils.findOptionalViewAsType(source, R.id.iv_attention_host_avatar, "field 'mIvAvatar'",
                ImageView.class);
        attentionButton = Utils.findRequiredView(source, R.id.btn_attention_host, "method 'onViewClicked'");
        attentionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AttentionHostDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNick = null;
        target.mIvAvatar = null;

        // Clearing the listener drops the button's reference back to the dialog.
        attentionButton.setOnClickListener(null);
        attentionButton = null;
    }
}
