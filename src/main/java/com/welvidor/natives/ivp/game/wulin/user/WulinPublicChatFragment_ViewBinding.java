/*
 * Binds the public chat fragment's WebView and releases it. The constructor finds the view by id
 * and assigns it to the fragment's field. unbind nulls that field and the binding's reference to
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

public class WulinPublicChatFragment_ViewBinding implements Unbinder {
    public WulinPublicChatFragment target;

    @UiThread
    public WulinPublicChatFragment_ViewBinding(WulinPublicChatFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_wulin_public, "field 'mWebView'", LollipopFixedWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WulinPublicChatFragment target = this.target;
        // target was nulled by the first unbind, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
