/*
 * Connects WorshipDialogFragment's fields to the views in its inflated layout. The constructor
 * looks up each required view by id and assigns it. It also installs debounced click listeners on
 * the worship button and the close icon, and both call onViewClicked. unbind clears the eight view
 * fields and both listeners, and may be called only once.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 膜拜弹框的视图绑定
 */
public class WorshipDialogFragment_ViewBinding implements Unbinder {
    public WorshipDialogFragment target;

    /**
     * These views hold listeners and are kept so unbind can remove them after target is cleared.
     */
    public View viewWorship;
    public View viewClose;

    @UiThread
    public WorshipDialogFragment_ViewBinding(final WorshipDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_worship_bg, "field 'mIvBg'", ImageView.class);
        target.mIvAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_worship_avatar_bg, "field 'mIvAvatarBg'", ImageView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_worship_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_worship_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_worship_content, "field 'mTvContent'", TextView.class);
        target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_worship_note, "field 'mTvNote'", TextView.class);
        // The button is both a field and a click source. It is found once as a plain View, cast to
        // Button for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_worship, "field 'mBtnWorship' and method 'onViewClicked'");
        target.mBtnWorship = Utils.castView(view, R.id.btn_worship, "field 'mBtnWorship'", Button.class);
        viewWorship = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_worship_close, "field 'mIvClose' and method 'onViewClicked'");
        target.mIvClose = Utils.castView(view, R.id.iv_worship_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorshipDialogFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBg = null;
        target.mIvAvatarBg = null;
        target.mIvAvatar = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvNote = null;
        target.mBtnWorship = null;
        target.mIvClose = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the fragment.
        viewWorship.setOnClickListener(null);
        viewWorship = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
