/*
 * Shows the audience public chat page in a WebView, using the same bundled HTML as the private
 * chat fragment. initUi sets up the WebView and registers it with the host's JS bridge, passing 0.
 * It depends on onAttach having already stored the host as jsBridge.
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
 * 江湖赛 观众公聊
 */
public class WulinPublicChatFragment extends BaseFragment {

    public static WulinPublicChatFragment newInstance() {
        return new WulinPublicChatFragment();
    }

    public JsBridgeRegistrar jsBridge;

    @BindView(R2.id.wv_wulin_public)
    public LollipopFixedWebView mWebView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wulin_public;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initUi() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Color value 0 is fully transparent, so the page is drawn over whatever lies behind the
        // fragment.
        mWebView.setBackgroundColor(0);
        mWebView.loadUrl("file:///android_asset/quavevo/wulinchat.html");
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setFocusable(false);
        // The second argument is 0 here and 1 in the private chat fragment, which loads the same
        // page.
        jsBridge.addJs(mWebView, 0);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement JsBridgeRegistrar, or this cast throws; initUi calls jsBridge and assumes
        // onAttach ran first.
        jsBridge = (JsBridgeRegistrar) context;
    }
}
