/*
 * Hosts a web page in a Tencent X5 web view and lets the page's scripts drive native screens
 * through a bridge object called "android". Intent extras are read into fields first, and initView
 * then configures the view and its clients. The bridge methods read and change those fields
 * through the static accessors and open login, room, recharge, share and withdraw flows. onResume
 * reloads the user-parameterised URL while addParams is true, and most flows that leave this
 * screen clear it first. Recharge results arrive over EventBus as flags that the next onResume
 * acts on.
 */
package com.welvidor.natives.ivp.common.activity;

import app.base.BaseActivity;
import app.base.CommonData;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.roomutil.UserStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import api.client.GameApi;

import com.alibaba.android.arouter.launcher.ARouter;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.natives.ivp.IvpWithdrawActivity;
import com.welvidor.natives.ivp.chatroom.ui.dialog.WeekCardDialogFragment;
import com.welvidor.natives.ivp.common.bean.event.RechargeEvent;
import com.welvidor.natives.ivp.common.bean.response.RoomCommonInfoResponse;
import com.welvidor.natives.ivp.common.widget.FirstRechargeSuccessDialogFragment;
import com.welvidor.natives.ivp.common.widget.LollipopFixedX5WebView;
import com.welvidor.natives.ivp.sdk.R;
import com.welvidor.natives.ivp.sdk.R2;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dalnelin.DalneLinImpl;

import app.util.ChargeNavigator;
import app.util.ClickFilter;
import app.util.Logger2;
import app.util.Logger3;
import app.util.ShareUtils;
import app.util.SystemUtils;
import app.util.ToastUtils;

import app.live.ui.CommonDialog;

/**
 * ARouter opens this screen by this path, and initIntent reads the extras it carries.
 */
@Route(path = "/sdk/activity/x5webview")
public class X5WebViewActivity extends BaseActivity {

    @BindView(R2.id.x5_webView)
    public LollipopFixedX5WebView mX5WebView;
    @BindView(R2.id.pb_xt_webView)
    public ProgressBar mBar;

    /**
     * Base page address. Its host decides which links stay in this view, and equality with
     * UrlHelper.getBestFirstUrl() enables the first-recharge dialog.
     */
    public String webUrl;
    public String roomId;
    /**
     * Appended verbatim to the built URL in onResume when not empty.
     */
    public String extra;
    /**
     * Recharge type passed on to the charge flows; onRecharge rewrites a stored 1 to 0, and
     * onRechargeFee ignores a 1.
     */
    public int type;
    public boolean fromHome;
    public boolean keepScreenOn;
    /**
     * When non-null, onEnterRoom uses the three-argument enterChatroom overload.
     */
    public String lastHostAvatar;
    /**
     * Set by a type-5 recharge event and consumed once by the next onResume.
     */
    public boolean rechargeSuccess;
    public boolean showFirstRecharge;
    public int rechargeMoney;
    /**
     * Set by the first download and never cleared in this class, so later downloads on this screen
     * are ignored.
     */
    public boolean downloading;
    /**
     * Epoch millis of the last ACTION_UP seen by dispatchTouchEvent; it starts at 0, so the first
     * release always passes.
     */
    public long lastTouchTime = 0;
    /**
     * While true, onResume rebuilds and may reload the page. Bridge calls that leave for another
     * screen set it to false and nothing here sets it back.
     */
    public boolean addParams = true;

    /**
     * Returns true to opt this screen into EventBus delivery, on which onRechargeSuccessEvent
     * depends.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initIntent() {
        super.initIntent();
        webUrl = getIntent().getStringExtra("web_url");
        roomId = getIntent().getStringExtra("roomId");
        extra = getIntent().getStringExtra("extra");
        type = getIntent().getIntExtra("type", 0);
        // A missing roomId becomes "" so URL building and the later dialogs and requests get an
        // empty value rather than null.
        if (roomId == null) {
            roomId = "";
        }
        fromHome = getIntent().getBooleanExtra("from_home", false);
        keepScreenOn = getIntent().getBooleanExtra("screen_on", false);
        lastHostAvatar = getIntent().getStringExtra("last_host_avatar");
        // Defaults to true, so the page gets user parameters unless the caller opts out.
        addParams = getIntent().getBooleanExtra("add_params", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_webview;
    }

    /**
     * Reads keepScreenOn and webUrl, so it relies on initIntent having already filled those
     * fields.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        mX5WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mX5WebView.setBackgroundColor(getResources().getColor(R.color.imi_content_background));
        // Only methods marked @JavascriptInterface on JavaScriptObject are callable, as methods of
        // window.android in the page.
        mX5WebView.addJavascriptInterface(new JavaScriptObject(), "android");

        WebSettings settings = mX5WebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);
        // 是否手指缩小、放大
        settings.setSupportZoom(false);
        //是否显示放大、缩小按钮
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        //Android的WebView在默认情况下不开启DOM Storage API，使用下面方法开启
        settings.setDomStorageEnabled(true);
        //设置是否启用缓存
        settings.setAppCacheEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes for the application cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        //设置缓存路径
        String APP_CACAHE_DIRNAME = getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(APP_CACAHE_DIRNAME);
        settings.setAllowFileAccess(true);
        //设置缓存策略
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启Web SQL storage API.默认为禁用的.
        settings.setDatabaseEnabled(true);
        //设置database存储路径.
        String databasePath = getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(databasePath);
        // 设置下载功能
        mX5WebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Logs every download request, including the ones the downloading guard ignores.
            Logger2.info(url + "," + userAgent + "," + contentDisposition + "," + mimeType + "," + contentLength);
            // Only the first download starts; the flag then blocks repeat requests from the same
            // page.
            if (!downloading) {
                SystemUtils.startDownload(mContext, url);
                ToastUtils.showToastMessage("正在下载...");

                downloading = true;
            }
        });

        mX5WebView.setWebViewClient(new WebViewClient() {
            // 在当前 WebView 中加载跳转的网页; another site's page opens in the browser instead,
            // out of reach of the page bridge.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compares only the hosts. A link such as "tel:123" has a null host, does not
                // match a page host, and is handed to an external app.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // When no installed app handles the URL, it is only logged and the page
                        // stays as it is.
                        Logger2.error("no app opens " + url);
                    }
                }
                // Returning true for every URL means this client handles all navigation itself
                // instead of letting the view load it by default.
                return true;
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            // Supplies an empty full-size FrameLayout as the view shown while a video is loading.
            @Override
            public View getVideoLoadingProgressView() {
                Logger3.log("get..");
                FrameLayout frameLayout = new FrameLayout(getActivity(X5WebViewActivity.this));
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            // Calls result.confirm() right after showing the dialog, so the page's alert() returns
            // without waiting. The OK button has no listener and only closes the dialog.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(webView.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(message).setPositiveButton(R.string.imi_common_button_ok, null);
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(webView.getContext());
                builder.setTitle(R.string.imi_const_tip_tip).setMessage(message).setPositiveButton(R.string.imi_common_button_ok,
                        (dialog, which) -> result.confirm())
                        .setNegativeButton(R.string.imi_common_button_cancel, (dialog, which) -> result.cancel());
                Dialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setOnCancelListener(dialog1 -> result.cancel());
                dialog.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                Logger2.debug("newProgress = " + newProgress);
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    mBar.setVisibility(View.INVISIBLE);
                } else {
                    //更新进度
                    if (mBar.getVisibility() == View.INVISIBLE) {
                        mBar.setVisibility(View.VISIBLE);
                    }
                    mBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Copies the page title onto the activity title.
                super.onReceivedTitle(webView, title);
                Logger2.debug("TAG", "TITLE=" + title);
                setTitle(title);
            }
        });
    }

    /**
     * Page-facing bridge that was registered under the name "android" in initView. Each method
     * turns a script call into a native action, using the outer activity's state through the
     * static accessors.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void onCompleteAuth() {
            Logger2.debug("onCompleteAuth!!!!!!!!!");
            // Resets the auth state to 0 and then closes this page.
            CommonData.setAristocratAuth(0);
            finish();
        }

        @JavascriptInterface
        public void onLogin() {
            doLogin();
        }

        @JavascriptInterface
        public void onEnterRoom(int roomId) {
            Logger2.debug("onEnterRoom: " + getLastHostAvatar(X5WebViewActivity.this));
            // Without a remembered host avatar it passes only the numeric id. Otherwise it passes
            // the id as a string, the current roomId and the avatar.
            if (getLastHostAvatar(X5WebViewActivity.this) == null) {
                enterChatroom(roomId);
            } else {
                enterChatroom(String.valueOf(roomId), getRoomId(X5WebViewActivity.this), getLastHostAvatar(X5WebViewActivity.this));
            }
        }

        @JavascriptInterface
        public void onEnterUserInfo(int userId) {
            // Opens the profile for the given user id with an empty third argument.
            DalneLinImpl.getInstance().openUserProfile(getUserInfoActivity(X5WebViewActivity.this), userId, "");
        }

        @JavascriptInterface
        public void onRecharge() {
            // Closes this page before opening recharge.
            finish();
            // Entry from the home screen always uses type 40. Otherwise a stored type 1 is
            // rewritten to 0, and the field itself changes, before use. For example, a stored 1
            // opens with 0 and a stored 3 opens with 3.
            if (isFromHome(X5WebViewActivity.this)) {
                // 从首页进入
                ChargeNavigator.openRechargeWithType(getRoomId(X5WebViewActivity.this), 40);
            } else {
                if (getType(X5WebViewActivity.this) == 1) {
                    setType(X5WebViewActivity.this, 0);
                }
                ChargeNavigator.openRechargeWithType(getRoomId(X5WebViewActivity.this), getType(X5WebViewActivity.this));
            }
        }

        /**
         * @param totalFee  金额
         * @param payChannel 0 支付宝，其他为微信
         */
        @JavascriptInterface
        public void onRechargeFee(int taskType, String totalFee, int payChannel, String userId, String roomId) {
            // The parameter roomId shadows the field. userId is only logged.
            Logger2.info("taskType: " + taskType + ", totalFee: " + totalFee + ", payChannel: " +
                    payChannel + ", userId: " + userId + ", roomId: " + roomId);
            if (roomId == null) {
                roomId = "";
            }

            int rechargeType = 0;
            int imgType = 1;

            // Maps taskType to a type and image type. -1 uses the stored type unless it is 1,
            // which gives 0. -2 gives 5. A positive value gives type 2 with imgType equal to the
            // taskType, so 7 gives (2, 7). 0 and other negatives give (0, 1).
            if (taskType == -1) {
                if (getType(X5WebViewActivity.this) != 1) {
                    rechargeType = getType(X5WebViewActivity.this);
                }
            } else if (taskType == -2) {
                rechargeType = 5;
            } else if (taskType > 0) {
                rechargeType = 2;
                imgType = taskType;
            }

            // Stops the next onResume from reloading the page on return from payment.
            setAddParams(X5WebViewActivity.this, false);
            String path = "/app/activity/pay_wx";
            if (payChannel == 0) {
                // 支付宝
                path = "/app/activity/pay_zfb";
            }
            // totalFee must be a decimal integer string because Integer.parseInt throws
            // NumberFormatException otherwise. The ratio is fixed at 1000 and the menu flag is
            // false.
            ARouter.getInstance().build(path)
                    .withInt("money", Integer.parseInt(totalFee))
                    .withInt("ratio", 1000)
                    .withString("roomId", roomId)
                    .withInt("type", rechargeType)
                    .withInt("imgType", imgType)
                    .withBoolean("menu", false)
                    .navigation();
        }

        @JavascriptInterface
        public void onShareInvite() {
            // Passes this activity to the mini-program share with no data from the page.
            ShareUtils.shareMiniProgram(X5WebViewActivity.this);
        }

        @JavascriptInterface
        public void onShareWithdraw(int hasOne, double price) {
            // With no bound mobile number it shows a prompt whose positive button opens the
            // bind-mobile route. Otherwise it starts IvpWithdrawActivity with hasOne and price as
            // extras.
            if (UserStore.getMobileNo().isEmpty()) {
                CommonDialog.CommonDialogBuilder commonDialog = new CommonDialog.CommonDialogBuilder(
                        getWithdrawActivity(X5WebViewActivity.this));
                commonDialog.setMessage("请先完成手机号绑定，才可提现！")
                        .setPositiveButton("绑定手机号", (dialog, which) -> ARouter.getInstance().build("/app/activity/bind_mobile").navigation())
                        .setNegativeButton(R.string.imi_common_button_cancel, null).create().show();
            } else {
                Intent intent = new Intent(getIntentActivity(X5WebViewActivity.this), IvpWithdrawActivity.class);
                intent.putExtra("hasOne", hasOne);
                intent.putExtra("price", price);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void webViewShare(String title, String desc, String link, String imgUrl, int type, String userId, String emceeId) {
            Logger2.info("title: " + title + ",desc: " + desc + " ,link:" + link + ",imgUrl:" +
                    imgUrl + " ,type:" + type + ",userId:" + userId + ",emceeId:" + emceeId);
            // Builds the link by appending the query to link. For example, link "p", userId "5"
            // and emceeId "9" give "p?userId=5&emceeId=9"; link must not already contain a query.
            String shareLink = link + "?userId=" + userId + "&emceeId=" + emceeId;

            // 以下是不同平台分享
            if (imgUrl.contains("data:")) {
                // data URL 图片直接分享图片
                setAddParams(X5WebViewActivity.this, false);
                ShareUtils.shareImageToWeChat(getImageShareActivity(X5WebViewActivity.this),
                        imgUrl);
                return;
            }
            // Types 1 to 4 each select a different ShareUtils webpage share, and any other type
            // does nothing.
            switch (type) {
                case 1:
                    ShareUtils.shareWebpageToWeChat((Context) getWeixinActivity(X5WebViewActivity.this),
                            shareLink, title, desc, imgUrl);
                    break;
                case 2:
                    ShareUtils.shareWebpageToWeChatTimeline((Context) getShareActivity(X5WebViewActivity.this),
                            shareLink, title, desc, imgUrl);
                    break;
                case 3:
                    ShareUtils.shareWebpageToQzone(getTimelineActivity(X5WebViewActivity.this),
                            shareLink, title, desc, imgUrl);
                    break;
                case 4:
                    ShareUtils.shareWebpageToQq(getQqActivity(X5WebViewActivity.this),
                            shareLink, title, desc, imgUrl);
                    break;
                default:
                    break;
            }
        }

        /**
         * @param type    小程序类型
         * @param shareId 用户id
         * @param anchor  主播id
         * @param path    路径
         */
        @JavascriptInterface
        public void webViewShareMini(String title, String desc, String link, String imgUrl,
                                     int type, String shareId, String anchor, String path) {
            Logger2.info(
                    "title: " + title + ",desc: " + desc + " ,link:" +
                            link + ",imgUrl:" + imgUrl + " ,type:" + type + ",userId:" + shareId +
                            ",emceeId:" + anchor + ", path: " + path);
            // 以下是不同平台分享
            setAddParams(X5WebViewActivity.this, false);
            switch (type) {
                case 0:
                    //小程序
                    ShareUtils.shareMiniProgramCard(X5WebViewActivity.this, desc, link, imgUrl, path);
                    break;
                default:
                    break;
            }
        }

        /**
         * @param rmb        价格
         * @param productName 商品名称
         * @param gameType   游戏类型
         * @param orderId    订单号
         */
        @JavascriptInterface
        public void butterflyRecharge(int rmb, String productName, int gameType, String orderId) {
            Logger2.info(String.format(Locale.getDefault(), "rmb: %d, productName: %s, " +
                    "gameType: %d, orderId: %s", rmb, productName, gameType, orderId));
            // A repeated call that ClickFilter reports as a double click is dropped before any
            // navigation.
            if (ClickFilter.isDoubleClick()) {
                return;
            }
            setAddParams(X5WebViewActivity.this, false);
            String path = "/app/activity/pay_wx";
            // Always uses the WeChat pay route. Unlike onRechargeFee, it uses ratio 1, menu true,
            // passes rmb unparsed and forwards productName and orderId.
            ARouter.getInstance().build(path)
                    .withInt("money", rmb)
                    .withInt("ratio", 1)
                    .withString("roomId", getRoomId(X5WebViewActivity.this))
                    .withString("productName", productName)
                    .withInt("type", gameType)
                    .withString("orderId", orderId)
                    .withBoolean("menu", true)
                    .navigation();
        }
    }

    /**
     * Each of these Activity accessors returns the same mContext, so the different names all give
     * one object.
     */
    public static Activity getActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getShareActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getWeixinActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getTimelineActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getQqActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getImageShareActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static String getWebUrl(X5WebViewActivity activity) {
        return activity.webUrl;
    }

    public static Activity getWithdrawActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static Activity getIntentActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    public static String getRoomId(X5WebViewActivity activity) {
        return activity.roomId;
    }

    public static boolean isFromHome(X5WebViewActivity activity) {
        return activity.fromHome;
    }

    public static int getType(X5WebViewActivity activity) {
        return activity.type;
    }

    /**
     * Stores the new type and returns it.
     */
    public static int setType(X5WebViewActivity activity, int type) {
        activity.type = type;
        return activity.type;
    }

    /**
     * Stores the flag and returns it. onResume reads it.
     */
    public static boolean setAddParams(X5WebViewActivity activity, boolean addParams) {
        activity.addParams = addParams;
        return activity.addParams;
    }

    public static String getLastHostAvatar(X5WebViewActivity activity) {
        return activity.lastHostAvatar;
    }

    public static Activity getUserInfoActivity(X5WebViewActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null at the end keep this teardown from running twice.
        if (mX5WebView != null) {
            Logger2.debug("destroy webView");
            // Detaches the view from its parent before stopping and destroying it.
            ViewParent parent = mX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            // 退出时调用此方法，移除绑定的服务，否则某些特定系统会报错
            mX5WebView.getSettings().setJavaScriptEnabled(false);
            // Clears history and content, then destroys the view. It must not be used after this
            // call.
            mX5WebView.clearHistory();
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the URL from webUrl and roomId plus extra, and loads it only when it differs
        // from the current URL. On the first resume getUrl() has no loaded page yet, so the page
        // loads.
        if (addParams) {
            String url = UrlHelper.appendUserParams(webUrl, roomId);
            String nowUrl = mX5WebView.getUrl();
            if (!TextUtils.isEmpty(extra)) {
                url = url + extra;
            }

            Logger3.log(url);
            if (!url.equals(nowUrl)) {
                mX5WebView.loadUrl(url);
            }
        }
        // Resumes the web view whether or not a reload happened.
        mX5WebView.onResume();
        // The flag is cleared before acting, so one recharge gives one week-card dialog and one
        // info request.
        if (rechargeSuccess) {
            rechargeSuccess = false;
            showWeekCardDialog();
            loadRoomCommonInfo();
        }
        if (showFirstRecharge) {
            // showFirstRechargeDialog clears its own flag.
            showFirstRechargeDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mX5WebView.onPause();
    }

    private void loadRoomCommonInfo() {
        // Sends the uid and roomId with the constant 2413, and the subscription is bound to end at
        // DESTROY.
        HashMap<String, Object> params = RequestParams.buildUserRoomIdParams(getUid(), roomId);
        RtHttp.getInstance().subscribe(GameApi.getRoomCommonInfo(params, 2413)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))).subscribe(new ErrorHandlingObserver<RoomCommonInfoResponse>() {
            @Override
            public void onNext(RoomCommonInfoResponse response) {
                // A result other than 0 is ignored.
                if (response.getResult() == 0) {
                    try {
                        // Parses regTime as "yyyy-MM-dd HH:mm:ss" in the default locale and time
                        // zone into epoch millis.
                        long signEndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .parse(response.getRegTime()).getTime();
                        // Reloads the page with "&surplusDay=<n>&regTime=<millis>" appended, then
                        // posts the response on EventBus. A ParseException skips both and only
                        // prints the stack trace.
                        String param = "&surplusDay=" + response.getSurplusDay()
                                + "&regTime=" + signEndTime;
                        mX5WebView.loadUrl(UrlHelper.appendUserParams(getWebUrl(X5WebViewActivity.this),
                                getRoomId(X5WebViewActivity.this)) + param);
                        EventBus.getDefault().post(response);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuccessEvent(RechargeEvent event) {
        // Type 5 is the same value onRechargeFee sends for taskType -2, and it triggers the
        // week-card flow on the next resume.
        if (event.getType() == 5) {
            rechargeSuccess = true;
        }

        // The amount is stored for every event, and the first-recharge dialog uses it.
        rechargeMoney = event.getMoney();
        Logger2.debug("onRechargeSuccessEvent: " + rechargeMoney + ", " + webUrl);
        // Flags the dialog only when this screen shows the best-first URL and the amount is
        // positive.
        if (webUrl.equals(UrlHelper.getBestFirstUrl()) && rechargeMoney > 0) {
            showFirstRecharge = true;
        }
    }

    private void showWeekCardDialog() {
        // Always builds the week-card dialog with argument 0.
        WeekCardDialogFragment dialogFragment = WeekCardDialogFragment.newInstance(0);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    private void showFirstRechargeDialog() {
        // Passes the current roomId, type and stored rechargeMoney, and clears the flag so the
        // dialog shows once.
        FirstRechargeSuccessDialogFragment dialogFragment =
                FirstRechargeSuccessDialogFragment.newInstance(roomId, type, rechargeMoney);
        dialogFragment.show(getSupportFragmentManager(), null);
        showFirstRecharge = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A release within 500 ms of the previous release is consumed and never reaches the views.
        // The timestamp updates either way, so releases at t, t+300 and t+900 pass, are dropped
        // and pass. Down and move events always pass.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTouchTime <= 500) {
                lastTouchTime = currentTime;
                return true;
            }

            lastTouchTime = currentTime;
        }

        return super.dispatchTouchEvent(ev);
    }
}
