/*
 * Binds LiveSpotView's layout views to its fields and routes taps on the avatar image and on the
 * content panel to its onClick through debounced listeners. The two clickable views are also kept
 * in fields of this binding. That lets unbind detach their listeners after it has nulled the
 * target's fields. ButterKnife.bind in LiveSpotView passes the view itself as source.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveSpotView_ViewBinding implements Unbinder {
    public LiveSpotView target;

    public View viewSpotAvatar;
    public View viewContent;

    @UiThread
    public LiveSpotView_ViewBinding(LiveSpotView target) {
        this(target, target);
    }

    @UiThread
    public LiveSpotView_ViewBinding(final LiveSpotView target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_layout_live_spot_content, "field 'mTvContent'", TextView.class);
        target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_layout_live_spot_gift, "field 'mIvGift'", ImageView.class);
        // The avatar is both a typed field and a click source, so it is found once, cast to
        // ImageView and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_live_spot_avatar, "field 'mIvSpotAvatar' and method 'onClick'");
        target.mIvSpotAvatar = Utils.castView(view, R.id.iv_live_spot_avatar, "field 'mIvSpotAvatar'", ImageView.class);
        viewSpotAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mIvSpotForeground = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_foreground, "field 'mIvSpotForeground'", ImageView.class);
        target.mIvSpotEffect = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_effect, "field 'mIvSpotEffect'", ImageView.class);
        target.mIvSpotGift = Utils.findRequiredViewAsType(source, R.id.iv_live_spot_gift, "field 'mIvSpotGift'", ImageView.class);
        // mClContent is declared as a plain View, so no cast step is needed; a missing id still
        // throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.cl_live_spot_content, "field 'mClContent' and method 'onClick'");
        target.mClContent = view;
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mFLAvatar = Utils.findRequiredViewAsType(source, R.id.fl_live_spot_avatar, "field 'mFLAvatar'", FrameLayout.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_live_spot_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSpotView target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, LiveSpotView methods that touch these fields, such as fill or the slide
        // animations, would meet null.
        target.mTvContent = null;
        target.mIvGift = null;
        target.mIvSpotAvatar = null;
        target.mIvSpotForeground = null;
        target.mIvSpotEffect = null;
        target.mIvSpotGift = null;
        target.mClContent = null;
        target.mFLAvatar = null;
        target.mTvTag = null;

        // Listeners are detached through the stored views, because the target's own copies were
        // just nulled.
        viewSpotAvatar.setOnClickListener(null);
        viewSpotAvatar = null;
        viewContent.setOnClickListener(null);
        viewContent = null;
    }
}
