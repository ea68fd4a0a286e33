/*
 * Hosts the web mall in a ProgressWebView and lets its JavaScript call back into the app.
 * initIntent reads roomId and classify from the extras, falling back to "" and CLASSIFY_DEFAULT.
 * initView finds the WebView and its progress bar, and initEvent configures it, so initView must
 * have run first. Every onResume builds the mall URL from the room and category and loads it only
 * if the view is not already showing it. start is the entry point that puts the same two extras
 * that initIntent reads back.
 */
package com.welvidor.natives.ivp.common.activity;

import app.base.BaseActivity;
import app.base.CommonData;
import app.live.ui.CommonDialog;
import app.request.UrlHelper;
import app.util.ChargeNavigator;
import app.util.Logger2;
import dalnelin.DalneLinImpl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.common.widget.ProgressWebView;
import com.welvidor.natives.ivp.sdk.R;

@Route(path = "/sdk/activity/mall")
public class IvpMallActivity extends BaseActivity {

    public static final String TAG = "IvpMallActivity";

    /**
     * Extra keys written by start and read by initIntent; both are passed to
     * UrlHelper.getMallUrlWithTab.
     */
    public static final String KEY_ROOM_ID = "roomId";
    public static final String KEY_CLASSIFY = "classify";
    /**
     * Category used when no classify extra is given.
     */
    public static final String CLASSIFY_DEFAULT = "1";
    public static final String CLASSIFY_SECOND = "2";

    public ProgressWebView webView;
    public ProgressBar progressBar;

    public String roomId;
    public String classify;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_common_mall_webview;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initEvent() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page reaches JsBridge's annotated methods through a JavaScript object named
        // "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded in this same view and true is returned, so navigation stays
                // inside the mall screen.
                webView.loadUrl(s);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Page alerts are shown as an app dialog with only an OK button.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(webView.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(s1).setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                // The alert is confirmed at once instead of on button press, so the page's script
                // goes on while the dialog is still open.
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsBeforeUnload(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                // OK confirms and Cancel cancels, so the page's confirm() call returns true or
                // false to match the button the user taps.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(webView.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(s1).setPositiveButton(R.string.imi_common_button_ok,
                        (dialogInterface, i) -> jsResult.confirm())
                        .setNegativeButton(R.string.imi_common_button_cancel,
                                (dialogInterface, i) -> jsResult.cancel());
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                // A cancelled dialog is also reported as a cancel.
                dialog.setOnCancelListener(di -> jsResult.cancel());
                dialog.show();
                return true;
            }


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Logger2.debug(TAG, "newProgress = " + newProgress);
                // At 100 the bar is hidden; any lower value shows it again and updates it, so a
                // later navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (progressBar.getVisibility() == View.INVISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.debug("TAG", "TITLE=" + title);
            }
        });
    }

    @Override
    public void initIntent() {
        // Bundle.getString with a default also covers a key that is present but null, so
        // start(context, null, null) yields classify "1" and roomId "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            roomId = bundle.getString(KEY_ROOM_ID, "");
            classify = bundle.getString(KEY_CLASSIFY, CLASSIFY_DEFAULT);
        } else {
            roomId = "";
            classify = CLASSIFY_DEFAULT;
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.imi_mall_title));
        webView = (ProgressWebView) findViewById(R.id.pbWebView);
        // The progress bar belongs to the ProgressWebView itself, not to the activity layout.
        progressBar = webView.getBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume from the current roomId and classify.
        String url = UrlHelper.getMallUrlWithTab(roomId, classify);
        Logger2.debug(TAG, "url = " + url);

        // Loading only when the URL differs keeps the page and its scroll state after returning
        // from a screen such as recharge; if the user has navigated to another page, resuming
        // loads the mall URL again.
        if (!url.equals(webView.getUrl())) {
            webView.loadUrl(url);
        }
    }

    public class JsBridge {  //javascript调用java方法
        /**
         * 在线充值
         */
        @JavascriptInterface
        public void onRecharge() {
            // Opens recharge with an empty argument.
            ChargeNavigator.openRecharge("");
        }

        /**
         * 登录
         */
        @JavascriptInterface
        public void onLogin() {
            doLogin();
        }

        /**
         * 进入用户主页
         */
        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            // Opens the given user's profile, with this activity as the context.
            DalneLinImpl.getInstance().openUserProfile(IvpMallActivity.this, userId, "");
        }

        /**
         * 进入聊天室
         */
        @JavascriptInterface
        public void onEnterRoom(int roomId) {
            // Joins the room id that the page passes in, which is separate from this activity's
            // own roomId field.
            enterChatroom(roomId);
        }

        /**
         * 完成认证
         */
        @JavascriptInterface
        public void onCompleteAuth() {
            Logger2.debug(TAG, "onCompleteAuth!!!!!!!!!");
            // Resets the aristocrat auth value to 0 and then closes the mall.
            CommonData.setAristocratAuth(0);
            finish();
        }

    }

    /**
     * 打开商城页面
     *
     * @param context 上下文
     * @param classify 商城分类
     * @param roomId 房间ID
     */
    public static void start(Context context, String classify, String roomId) {
        // Explicit intent for this activity; the extras match what initIntent reads.
        Intent intent = new Intent();
        intent.setClass(context, IvpMallActivity.class);
        intent.putExtra(KEY_CLASSIFY, classify);
        intent.putExtra(KEY_ROOM_ID, roomId);
        context.startActivity(intent);
    }

}
