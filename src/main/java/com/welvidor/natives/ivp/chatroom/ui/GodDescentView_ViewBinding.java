/*
 * Binds a light image and an avatar image into a view's fields, and clears them again in unbind.
 * The single-argument constructor searches the view's own hierarchy.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public final class GodDescentView_ViewBinding implements Unbinder {
    public GodDescentView target;

    @UiThread
    public GodDescentView_ViewBinding(GodDescentView target) {
        // The view acts as its own source, so the ids are looked up among its own children.
        this(target, target);
    }

    @UiThread
    public GodDescentView_ViewBinding(GodDescentView target, View source) {
        this.target = target;

        // Both lookups are optional, so either field stays null if its id is not in the layout.
        target.ivLight = Utils.findOptionalViewAsType(source, R.id.iv_god_descent_light, "field 'ivLight'", ImageView.class);
        target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_god_descent_avatar, "field 'ivAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        GodDescentView target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLight = null;
        target.ivAvatar = null;
    }
}
