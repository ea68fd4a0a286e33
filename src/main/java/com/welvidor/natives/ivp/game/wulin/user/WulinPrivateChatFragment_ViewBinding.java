/*
 * Binds the private chat fragment's WebView and releases it. The constructor finds the view by id
 * and stores it on the fragment. unbind clears that field and drops the binding's own reference to
 * the fragment.
 */
package com.welvidor.natives.ivp.game.wulin.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;

import butterknife.internal.Utils;

public class WulinPrivateChatFragment_ViewBinding implements Unbinder {
    public WulinPrivateChatFragment target;

    @UiThread
    public WulinPrivateChatFragment_ViewBinding(WulinPrivateChatFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_wulin_private, "field 'mWebView'", LollipopFixedWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WulinPrivateChatFragment target = this.target;
        // The first unbind has already set target to null, so a second call throws; each binding
        // can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
