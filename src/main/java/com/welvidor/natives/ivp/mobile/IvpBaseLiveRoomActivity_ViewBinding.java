/*
 * Binds three views of IvpBaseLiveRoomActivity by id into its fields, finding them in the window's
 * decor view unless another root is passed in, and clears those fields again on unbind.
 */
package com.welvidor.natives.ivp.mobile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class IvpBaseLiveRoomActivity_ViewBinding implements Unbinder {

    public IvpBaseLiveRoomActivity target;

    @UiThread
    public IvpBaseLiveRoomActivity_ViewBinding(IvpBaseLiveRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IvpBaseLiveRoomActivity_ViewBinding(IvpBaseLiveRoomActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.ivp_live_fl_clean,
            "field 'mFlContent'",
            FrameLayout.class);
        target.mFinishCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_mob_exit,
            "field 'mFinishCloseIv'",
            ImageView.class);
        target.mFlClose = Utils.findRequiredViewAsType(source, R.id.fl_close,
            "field 'mFlClose'",
            FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws, because target is set to null before the fields are cleared.
        IvpBaseLiveRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFlContent = null;
        target.mFinishCloseIv = null;
        target.mFlClose = null;
    }
}
