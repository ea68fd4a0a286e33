/*
 * Wires a LiveHostView to its inflated layout. The constructor looks up each required child by id
 * and stores it in the view's public fields. It also gives the avatar, follow button, PK lock and
 * middle area debounced click listeners, each calling onViewClicked. unbind undoes this once by
 * clearing those fields and listeners, and a second call throws.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LiveHostView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public LiveHostView target;

    /**
     * Kept so unbind can remove the click listeners; viewMiddle has no matching field on the
     * target.
     */
    public View viewAvatar;
    public View viewFollow;
    public View viewLock;
    public View viewMiddle;

    @UiThread
    public LiveHostView_ViewBinding(LiveHostView target) {
        // Uses the target itself as the view tree to search, which fits when the layout was
        // inflated into it.
        this(target, target);
    }

    @UiThread
    public LiveHostView_ViewBinding(LiveHostView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the string only names the field and method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.iv_live_host_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_live_host_avatar, "field 'mIvAvatar'", ImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_host_nick, "field 'mTvNick'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_live_host_id, "field 'mTvId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_live_host_follow, "field 'mButFollow' and method 'onViewClicked'");
        target.mButFollow = Utils.castView(view, R.id.btn_live_host_follow, "field 'mButFollow'", Button.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLoveView = Utils.findRequiredViewAsType(source, R.id.iv_live_host_love, "field 'mLoveView'", ImageView.class);
        target.mLlPkFail = Utils.findRequiredViewAsType(source, R.id.ll_live_host_pk_fail, "field 'mLlPkFail'", LinearLayout.class);
        target.mIvPkFailTwo = Utils.findRequiredViewAsType(source, R.id.iv_live_host_pk_fail_two, "field 'mIvPkFailTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_live_host_pk_lock, "field 'mFlLock' and method 'onViewClicked'");
        target.mFlLock = Utils.castView(view, R.id.fl_live_host_pk_lock, "field 'mFlLock'", FrameLayout.class);
        viewLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The middle area is looked up only for its click listener and is not stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.ll_live_host_middle, "method 'onViewClicked'");
        viewMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHostView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNick = null;
        target.mTvId = null;
        target.mButFollow = null;
        target.mLoveView = null;
        target.mLlPkFail = null;
        target.mIvPkFailTwo = null;
        target.mFlLock = null;

        // The target's fields were cleared above, but these four stored views keep their listeners
        // until they are cleared here.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewLock.setOnClickListener(null);
        viewLock = null;
        viewMiddle.setOnClickListener(null);
        viewMiddle = null;
    }
}
