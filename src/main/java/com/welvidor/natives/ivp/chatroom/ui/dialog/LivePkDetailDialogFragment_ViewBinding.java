/*
 * Binds the PK detail dialog's seven display views into the fragment's fields. It attaches a
 * debounced listener to the check link that calls onViewClicked. Each lookup is required, so the
 * layout must contain every id. unbind nulls all seven fields, removes the listener and refuses a
 * second call.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvidor.natives.ivp.sdk.R;

public class LivePkDetailDialogFragment_ViewBinding implements Unbinder {
    public LivePkDetailDialogFragment target;

    /**
     * This view is kept only so unbind can detach its listener.
     */
    public View viewCheck;

    @UiThread
    public LivePkDetailDialogFragment_ViewBinding(final LivePkDetailDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup both finds the view and casts it to the field's type. The description string
        // names the field it fills.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_nick, "field 'mTvNick'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_score, "field 'mTvScore'", TextView.class);
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_current, "field 'mTvCurrent'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_total, "field 'mTvTotal'", TextView.class);
        target.mIvReward = Utils.findRequiredViewAsType(source, R.id.iv_pk_detail_reward, "field 'mIvReward'", ImageView.class);
        target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_pk_detail_reward, "field 'mTvReward'", TextView.class);
        // The check link has no field of its own; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_pk_detail_check, "method 'onViewClicked'");
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePkDetailDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before its fields, so a repeated unbind fails immediately.
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNick = null;
        target.mTvScore = null;
        target.mTvCurrent = null;
        target.mTvTotal = null;
        target.mIvReward = null;
        target.mTvReward = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        viewCheck.setOnClickListener(null);
        viewCheck = null;
    }
}
