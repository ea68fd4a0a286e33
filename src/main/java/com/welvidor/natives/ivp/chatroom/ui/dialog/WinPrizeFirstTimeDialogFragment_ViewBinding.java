/*
 * Wires the first-time prize dialog to its inflated layout. The constructor finds the content text
 * view and the acknowledge button, and sends the button's clicks through a debouncing listener to
 * the fragment's onViewClicked. unbind undoes this and may run only once.
 */
package com.welvidor.natives.ivp.chatroom.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 首次中奖弹框的视图绑定
 */
public class WinPrizeFirstTimeDialogFragment_ViewBinding implements Unbinder {
    public WinPrizeFirstTimeDialogFragment target;

    /**
     * Kept only so unbind can detach the click listener, because the button is not stored on the
     * fragment.
     */
    public View viewKnown;

    @UiThread
    public WinPrizeFirstTimeDialogFragment_ViewBinding(final WinPrizeFirstTimeDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_win_prize_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_win_prize_known, "method 'onViewClicked'");
        viewKnown = view;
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
        WinPrizeFirstTimeDialogFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws here after the first has
        // nulled it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;

        viewKnown.setOnClickListener(null);
        viewKnown = null;
    }
}
