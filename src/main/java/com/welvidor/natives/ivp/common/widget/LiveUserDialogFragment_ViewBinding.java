/*
 * Binds the views of a dialog fragment's layout to that fragment's fields and sends clicks on nine
 * of them to the fragment's single onViewClicked method. The constructor finds each view by id in
 * the given source view, casts it to the field's type and stores it in the target. For each
 * clickable view it also keeps its own reference, so unbind can detach the listener after the
 * target's fields are cleared. unbind nulls every bound field and listener, and it may succeed
 * only once, because a second call throws.
 */
package com.welvidor.natives.ivp.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveUserDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and also serves as the flag that the bindings were already cleared.
     */
    public LiveUserDialogFragment target;

    /**
     * This field and the eight below hold the clickable views a second time, so unbind can still
     * reach them to remove listeners after it has nulled the matching fields on the target.
     */
    public View viewIvCar;

    public View viewTvGift;

    public View viewTvSeal;

    public View viewTvWorship;

    public View viewTvKick;

    public View viewTvShut;

    public View viewTvTalk;

    public View viewTvWhisper;

    public View viewTvFocus;

    /**
     * Must run on the UI thread. Each required lookup throws if the layout lacks the id, so a
     * missing view fails here instead of leaving a null field.
     */
    @UiThread
    public LiveUserDialogFragment_ViewBinding(final LiveUserDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only to build the error message when the view is missing
        // or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_live_user_car, "field 'mIvCar' and method 'onViewClicked'");
        // castView throws if the view found under this id is not an ImageView.
        target.mIvCar = Utils.castView(view, R.id.iv_live_user_car, "field 'mIvCar'", ImageView.class);
        viewIvCar = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so quick
        // repeated taps reach the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method, so onViewClicked must tell them
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in one call, and no extra reference
        // is kept because there is no listener to remove later.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_live_user_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mIvRich = Utils.findRequiredViewAsType(source, R.id.iv_live_user_rich, "field 'mIvRich'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_live_user_vip, "field 'mIvVip'", ImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_live_user_nick, "field 'mTvNick'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_live_user_id, "field 'mTvId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_user_gift, "field 'mTvGift' and method 'onViewClicked'");
        target.mTvGift = Utils.castView(view, R.id.tv_live_user_gift, "field 'mTvGift'", TextView.class);
        viewTvGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_seal, "field 'mTvSeal' and method 'onViewClicked'");
        target.mTvSeal = Utils.castView(view, R.id.tv_live_user_seal, "field 'mTvSeal'", TextView.class);
        viewTvSeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_worship, "field 'mTvWorship' and method 'onViewClicked'");
        target.mTvWorship = Utils.castView(view, R.id.tv_live_user_worship, "field 'mTvWorship'", TextView.class);
        viewTvWorship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The badge list is only bound here; its adapter and layout manager are not set in this
        // class.
        target.mRecyclerBadges = Utils.findRequiredViewAsType(source, R.id.recycler_live_user_badges, "field 'mRecyclerBadges'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_user_kick, "field 'mTvKick' and method 'onViewClicked'");
        target.mTvKick = Utils.castView(view, R.id.tv_live_user_kick, "field 'mTvKick'", TextView.class);
        viewTvKick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_shut, "field 'mTvShut' and method 'onViewClicked'");
        target.mTvShut = Utils.castView(view, R.id.tv_live_user_shut, "field 'mTvShut'", TextView.class);
        viewTvShut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_talk, "field 'mTvTalk' and method 'onViewClicked'");
        target.mTvTalk = Utils.castView(view, R.id.tv_live_user_talk, "field 'mTvTalk'", TextView.class);
        viewTvTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_whisper, "field 'mTvWhisper' and method 'onViewClicked'");
        target.mTvWhisper = Utils.castView(view, R.id.tv_live_user_whisper, "field 'mTvWhisper'", TextView.class);
        viewTvWhisper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_user_focus, "field 'mTvFocus' and method 'onViewClicked'");
        target.mTvFocus = Utils.castView(view, R.id.tv_live_user_focus, "field 'mTvFocus'", TextView.class);
        viewTvFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_live_user_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call super so the fragment's fields and listeners are
     * still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        LiveUserDialogFragment target = this.target;
        // Fails fast on a second unbind instead of calling setOnClickListener on views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a call that throws partway through cannot be followed by
        // a second full pass.
        this.target = null;

        target.mIvCar = null;
        target.mIvAvatar = null;
        target.mIvRich = null;
        target.mIvVip = null;
        target.mTvNick = null;
        target.mTvId = null;
        target.mTvGift = null;
        target.mTvSeal = null;
        target.mTvWorship = null;
        target.mRecyclerBadges = null;
        target.mTvKick = null;
        target.mTvShut = null;
        target.mTvTalk = null;
        target.mTvWhisper = null;
        target.mTvFocus = null;
        target.mLlBottom = null;

        // The anonymous listeners capture the target fragment, so removing them stops these views
        // from keeping the fragment reachable after unbind.
        viewIvCar.setOnClickListener(null);
        viewIvCar = null;
        viewTvGift.setOnClickListener(null);
        viewTvGift = null;
        viewTvSeal.setOnClickListener(null);
        viewTvSeal = null;
        viewTvWorship.setOnClickListener(null);
        viewTvWorship = null;
        viewTvKick.setOnClickListener(null);
        viewTvKick = null;
        viewTvShut.setOnClickListener(null);
        viewTvShut = null;
        viewTvTalk.setOnClickListener(null);
        viewTvTalk = null;
        viewTvWhisper.setOnClickListener(null);
        viewTvWhisper = null;
        viewTvFocus.setOnClickListener(null);
        viewTvFocus = null;
    }
}
