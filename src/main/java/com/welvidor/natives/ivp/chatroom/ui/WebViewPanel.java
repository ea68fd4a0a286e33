/*
 * Hosts an X5 web view inside a panel that slides vertically between a hidden offset and its
 * resting place, and shows a loading animation until each page finishes. The constructor only
 * inflates the layout. initWebView must be called next to store the offset, build the animators
 * and configure the web view, before showUrl or hideAnimated are used. While shown, the panel is
 * registered on the default EventBus so conch exchange results can be pushed into the page, and
 * the page calls back into the app through the JsBridge object exposed as android. On ON_DESTROY
 * the web view is detached and destroyed.
 */
package com.welvidor.natives.ivp.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.welvidor.natives.ivp.common.bean.event.ExchangeConchEvent;
import com.welvidor.natives.ivp.common.bean.event.ExchangeConchSuccessEvent;
import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ChargeNavigator;
import app.util.Logger2;
import app.util.Logger3;

import app.live.ui.CommonDialog;

import app.base.BaseActivity;

import dalnelin.DalneLinImpl;

/**
 * <h1>WebView显示区域</h1>
 */
public class WebViewPanel extends FrameLayout implements LifecycleObserver {

    public static final String TAG = "WebViewPanel";

    /**
     * Used for both slide directions, in milliseconds.
     */
    public static final int ANIMATION_DURATION = 250;

    public View rootView;

    public LollipopFixedX5WebView webView;

    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;

    public OnHideListener hideListener;

    /**
     * Set by showUrl, hideAnimated and hideImmediately; setShow overwrites it without moving the
     * panel.
     */
    public boolean shown;

    /**
     * Translation in pixels of the hidden position; it is read only when the animators are
     * created.
     */
    public int offsetY;
    public Context context;

    public ImageView loadingView;
    public String url;
    public AnimationDrawable loadingAnimation;

    public void setShow(boolean show) {
        shown = show;
    }

    public boolean getShow() {
        return shown;
    }

    public interface OnHideListener {
        void onHide();
    }

    /**
     * Runs when an observed lifecycle reaches ON_DESTROY; it drops the EventBus registration and
     * tears the web view down, leaving webView null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            Logger3.info("destroy webViewPanel");
            // The web view is taken out of the view hierarchy before it is stopped and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            webView.destroy();
            webView = null;
        }
    }

    public WebViewPanel(Context context, OnHideListener onHideListener) {
        super(context);
        this.context = context;
        hideListener = onHideListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added, so the layout's root becomes the single child
        // of this FrameLayout.
        rootView = inflater.inflate(R.layout.ivp_common_room_webview, null);
        addView(rootView);
    }

    private void createAnimators() {
        // Slides from offsetY to 0; the panel is made visible as the slide starts, so the motion
        // is seen.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", offsetY, 0);
        showAnimator.setDuration(ANIMATION_DURATION).setInterpolator(new LinearInterpolator());
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }
        });

        // Slides from 0 back to offsetY and sets GONE only when the slide ends, so the panel stays
        // visible while it moves away.
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, offsetY);
        hideAnimator.setDuration(ANIMATION_DURATION).setInterpolator(new LinearInterpolator());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * <h2>初始化WebView</h2>
     *
     * @param offsetY the offset in Y Axis between shown and hiding.
     */
    public void initWebView(int offsetY, String url) {
        // offsetY must be stored before createAnimators, which bakes it into both animators.
        this.offsetY = offsetY;
        this.url = url;
        createAnimators();
        loadingView = findViewById(R.id.iv_loading);

        webView = findViewById(R.id.wv_webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//支持html 中的viewport 标签
        webView.getSettings().setLoadWithOverviewMode(true);//将webview 自适应手机屏幕大小。设置是否加载到 Overview 的方式。
        webView.getSettings().setSupportZoom(false);//默认为true 支持缩放
        webView.setBackgroundColor(getResources().getColor(
                R.color.imi_content_background));
        webView.getSettings().setBuiltInZoomControls(false);//设定缩放控件隐藏
        webView.getSettings().setLoadWithOverviewMode(true);
        // Exposes JsBridge to page scripts under the name android, so a page calls
        // android.onRecharge() and the other bridge methods.
        webView.addJavascriptInterface(new JsBridge(), "android");


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including link taps, is loaded in this same view; returning
                // true tells the web view the load is already handled.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // A message containing the insufficient-balance text shows the activity's balance
                // prompt for this panel's url instead of a dialog; context must be a BaseActivity
                // for this cast.
                if (message.contains(context.getString(R.string.imi_const_tip_balance_insufficient))) {// 余额不足
                    ((BaseActivity) context).showBalancePromtDlg(WebViewPanel.this.url);
                    result.confirm();
                    return true;
                }
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                        view.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                // The alert is confirmed as soon as the dialog is shown, so the script continues
                // without waiting for OK.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                // The script stays blocked until a button resolves result: OK confirms and Cancel
                // cancels.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(
                        view.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(message)
                        .setPositiveButton(R.string.imi_common_button_ok,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(R.string.imi_common_button_cancel,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.cancel();
                                    }
                                });
                Dialog dialog = builder.create();

                dialog.setCancelable(false);
                // If the dialog is cancelled by other means, the script receives cancel rather
                // than staying unresolved.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.debug(TAG, "newProgress = " + newProgress);
                // Only a complete load stops the animation and hides the loading view; partial
                // progress values are just logged.
                if (newProgress == 100) {
                    stopLoadingAnimation();
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger2.debug(TAG, "TITLE=" + title);
            }
        });
    }


    /**
     * <h2>隐藏WebView</h2>
     * <p>无动画</p>
     */
    public void hideImmediately() {
        // Hides without animation, without unregistering from EventBus and without calling the
        // hide listener.
        setVisibility(GONE);
        shown = false;
    }


    /**
     * <h2>显示WebView</h2>
     */
    public void showUrl(String url) {
        Logger2.debug(url);
        // 获取图片的背景 并设置动画效果
        startLoadingAnimation();

        // Loads before the slide starts; onProgressChanged later ends the loading animation
        // started above.
        webView.loadUrl(url);
        shown = true;

        showAnimator.start();

        // Registration is checked first because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger2.debug("EventBus regist");
            EventBus.getDefault().register(this);
        }
    }

    /**
     * <h2>隐藏WebView</h2>
     */
    public void hideAnimated() {
        // Unregistering here stops conch events from reaching a page that is being hidden.
        if (EventBus.getDefault().isRegistered(this)) {
            Logger2.debug("EventBus unRegist");
            EventBus.getDefault().unregister(this);
        }
        hideAnimator.start();
        // The listener is told at once, while the slide-out animation is still running.
        if (hideListener != null) {
            hideListener.onHide();
        }
        shown = false;
    }

    /**
     * <h2>兑换贝壳成功</h2>
     *
     * @param event 兑换贝壳成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeConchSuccess(ExchangeConchSuccessEvent event) {
        // Amounts of zero or less are ignored. For an amount of 30 the page runs
        // refreshShell('30'); API 19 and later use evaluateJavascript, and earlier versions load
        // the javascript: url.
        if (event.getConchAmount() > 0) {
            String url = "javascript:refreshShell('" + event.getConchAmount() + "')";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(url, null);
            } else {
                webView.loadUrl(url);
            }
        }
    }


    //加载图标的动画
    private void startLoadingAnimation() {
        // 获取图片的背景 并设置动画效果
        loadingAnimation = (AnimationDrawable) this.getResources().getDrawable(
                R.drawable.ivp_loading_refresh);
        // A new drawable is fetched on each call and becomes the loading view's background; the
        // field keeps it so stopLoadingAnimation can stop it.
        loadingView.setBackgroundDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    //加载图标的动画
    private void stopLoadingAnimation() {
        // Null until the first startLoadingAnimation, so a completed load before any showUrl does
        // nothing here.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * <h2>JS交互桥梁</h2>
     */
    public class JsBridge {

        /**
         * <h2>进入房间</h2>
         */
        @JavascriptInterface
        public void onEnterRoom(int roomNo) {
            // Passes the room number from the page straight to DalneLinImpl.
            DalneLinImpl.getInstance().enterRoomByIdInt(roomNo);
        }

        /**
         * <h2>进入个人资料</h2>
         */
        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            // Opens the given user's profile with this panel's context and an empty third
            // argument.
            DalneLinImpl.getInstance().openUserProfile(context, userId, "");
        }

        /**
         * <h2>进入充值</h2>
         */
        @JavascriptInterface
        public void onRecharge() {
            // Passes the panel url stored by initWebView to the recharge navigator.
            ChargeNavigator.openRecharge(url);
        }

        /**
         * <h2>兑换贝壳</h2>
         */
        @JavascriptInterface
        public void onExchangeShell() {
            // Posts an ExchangeConchEvent for other subscribers; an ExchangeConchSuccessEvent
            // reaches onExchangeConchSuccess only while the panel is shown and registered.
            EventBus.getDefault().post(new ExchangeConchEvent());
        }

        /**
         * <h2>请求登录</h2>
         */
        @JavascriptInterface
        public void onLogin() {
            ((BaseActivity) context).doLogin();
        }
    }
}
