/*
 * Loads one page into a ProgressWebView: initIntent reads the extras first, then initView sets up
 * the WebView and loads the url, adding the user's parameters through UrlHelper unless add_params
 * is false. Links inside the page open in the same WebView, and back walks the page history before
 * leaving. The title comes from web_title when given and otherwise from each title the page
 * reports. finish may start the splash screen, and onDestroy releases the WebView.
 */
package com.welvidor.natives.ivp.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.IvpSplashActivity;
import com.welvidor.natives.ivp.common.widget.ProgressWebView;
import com.welvidor.natives.ivp.sdk.R;

import app.base.BaseActivity;
import app.request.UrlHelper;
import app.util.Logger2;

/**
 * In-app web page. Extras: "actUrl" the page, "web_title" the title (the page's own title when
 * empty), "add_params" (default true) appends the user's id and session to the url, "roomId" the
 * room it was opened from, and "start_splash" starts the app from its splash screen when the page
 * is left (a page opened by a link while the app was not running).
 */
@Route(path = "/sdk/activity/webview")
public class IvpWebViewActivity extends BaseActivity {

    public ProgressWebView mWebView;
    public String actUrl;
    public String webTitle;
    public String roomId;
    public boolean addParams = true;
    public boolean startSplash;

    /**
     * extras go in first, so an actUrl or web_title inside them is replaced by the url and title
     * arguments.
     */
    public static void start(Context context, String url, String title, Bundle extras) {
        Intent intent = new Intent(context, IvpWebViewActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("actUrl", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    /**
     * Same as start.
     */
    public static void launch(Context context, String url, String title, Bundle extras) {
        start(context, url, title, extras);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        actUrl = getIntent().getStringExtra("actUrl");
        webTitle = getIntent().getStringExtra("web_title");
        roomId = getIntent().getStringExtra("roomId");
        // "" rather than null is what reaches UrlHelper.appendUserParams.
        if (roomId == null) {
            roomId = "";
        }
        // Defaults to true, so the parameters are added unless the caller turns them off.
        addParams = getIntent().getBooleanExtra("add_params", true);
        startSplash = getIntent().getBooleanExtra("start_splash", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        // A missing or empty web_title leaves the title to onReceivedTitle.
        if (!TextUtils.isEmpty(webTitle)) {
            setTitle(webTitle);
        }
        mWebView = (ProgressWebView) findViewById(R.id.wv_ivp_webview);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on so scripted pages that keep state work; the wide
        // viewport with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView, and returning true keeps the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebView.getBar().setProgress(newProgress);
                // The bar is hidden once loading reaches 100.
                mWebView.getBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given in the extras always wins over the page's own title.
                if (TextUtils.isEmpty(webTitle)) {
                    setTitle(title);
                }
            }
        });
        String url = addParams ? UrlHelper.appendUserParams(actUrl, roomId) : actUrl;
        Logger2.debug("IvpWebViewActivity", "load " + url);
        // Nothing is loaded when the resulting url is null or empty, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first goes back in the page history and leaves only when there is none.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, back included, so leaving the page always starts the splash screen
        // when start_splash was set.
        if (startSplash) {
            startActivity(new Intent(this, IvpSplashActivity.class));
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The reference is dropped after destroy so onBackPressed skips the WebView from then
            // on.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
