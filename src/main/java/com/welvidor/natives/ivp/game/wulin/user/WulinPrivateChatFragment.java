/*
 * Shows the audience private chat page in a WebView. The layout supplies the WebView through the
 * generated binding. initUi sets up the WebView, loads a bundled local HTML page and registers it
 * with the host's JS bridge, passing 1. It relies on onAttach having stored the host as jsBridge
 * before it runs.
 */
package com.welvidor.natives.ivp.game.wulin.user;

import app.base.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;

import app.listener.JsBridgeRegistrar;

/**
 * 江湖赛 观众私聊
 */
public class WulinPrivateChatFragment extends BaseFragment {

    /**
     * Takes no arguments, so the fragment carries no Bundle.
     */
    public static WulinPrivateChatFragment newInstance() {
        return new WulinPrivateChatFragment();
    }

    public JsBridgeRegistrar jsBridge;

    @BindView(R2.id.wv_wulin_private)
    public LollipopFixedWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wulin_private;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUi() {
        super.initUi();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Color value 0 is fully transparent, so whatever is behind the fragment shows through the
        // page.
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("file:///android_asset/quavevo/wulinchat.html");
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setFocusable(false);
        // The public chat fragment loads the same page but passes 0 here instead of 1.
        jsBridge.addJs(mWebView, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement JsBridgeRegistrar; any other context makes this cast throw
        // ClassCastException, and initUi relies on this field being set first.
        jsBridge = (JsBridgeRegistrar) context;

    }

}
