/*
 * Runs the splash screen: once the base class calls proceedToMain it loads settings, asks the
 * server for activity info, shows a cached start-up ad if its time window covers now, and requests
 * the next ad for later launches. Leaving the splash is gated by adShown. gotoHomeFromPush and
 * gotoLogin record the requested destination in gotoMainRequested or gotoLoginRequested and return
 * while an ad is up, and skipAd replays the recorded one. Auto-login in onNoUpdate picks a
 * third-party login, an email login or direct entry from the saved user, and each answer ends in
 * one of those two navigation methods.
 */
package com.welvidor.natives.ivp;

import app.base.CommonData;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.aaid.HmsInstanceId;
import com.welvidor.natives.ivp.mainpage.IvpMainActivity;
import com.welvidor.natives.ivp.splash.AppGuideMapActivity;
import com.welvidor.natives.ivp.util.SkipAdTimer;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import api.client.MiscApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ScreenUtils;
import app.util.Logger2;
import app.util.Logger3;
import app.util.SystemUtils;
import app.util.PrizeResultHandler;
import app.util.RouteNavigator;
import app.util.ClickFilter;
import app.util.PrefsUtil;
import app.util.AppConfig;

import app.splash.BaseSplashActivity;

import com.bumptech.glide.Glide;

import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import dalnelin.BitmapHelper;

@Route(path = "/app/activity/splash")
public class IvpSplashActivity extends BaseSplashActivity {
    public static final String TAG2 = "IvpSplashActivity";

    @BindView(R.id.iv_startup)
    public ImageView mIvAd;

    @BindView(R.id.btn_splash_skip_ad)
    public Button mBtnSkip;

    /**
     * Taken before super.onCreate, so the 1500 ms minimum in gotoLogin counts from the very start
     * of the activity, including the base class set-up.
     */
    public long startTime;
    /**
     * Runs the delayed login navigation; onDestroy removes all its callbacks and messages, so a
     * pending post cannot open a page after the activity is gone.
     */
    public Handler handler = new Handler();
    /**
     * True from the moment showStartUpAd displays the cached ad until skipAd runs; while true,
     * both navigation methods only record their request and return.
     */
    public boolean adShown;
    /**
     * Pending-destination flags. gotoHomeFromPush sets the main flag, and gotoLogin clears it and
     * sets the login flag. Because skipAd checks main first, the last request made is the one that
     * wins.
     */
    public boolean gotoMainRequested;
    public boolean gotoLoginRequested;

    @Override
    public int getLayoutId() {
        return R.layout.ivp_activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void proceedToMain() {
        // AppConfig is initialised before the requests below; applyOfficialDomain later reads its
        // server index.
        AppConfig.init(mContext);

        requestActivityInfo();

        // The cached ad is shown before the new ad is requested, so an ad saved by handleStartUpAd
        // only appears on a later launch.
        showStartUpAd();

        requestStartUpAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_startup, R.id.btn_splash_skip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_startup:
                // Tapping the ad only records its link; gotoHomeFromPush later puts it in the
                // extras, where it takes precedence over a room id.
                actUrl = PrefsUtil.get("StartUpAdUrl");
                break;
            case R.id.btn_splash_skip_ad:
                skipAd();
                break;
            default:
                break;
        }
    }

    private void skipAd() {
        if (ClickFilter.isDoubleClick()) {
            return;
        }

        // Clearing the flag first lets the navigation methods below pass their adShown check.
        adShown = false;
        if (gotoMainRequested) {
            // 如果启屏后没有跳主页则在这里跳转
            gotoHomeFromPush();
        } else if (gotoLoginRequested) {
            gotoLogin();
        }
        // With neither requested yet (the auto-login still running), its answer opens the next
        // page now that the ad is gone.
    }

    // 启动自动登录
    @Override
    public void onNoUpdate() {

        Logger2.debug(
                "auto login " + user.getAccount() + "," + user.getOpenId() + "," + user.getAccType());

        // Auto-login needs either a saved account with a password or a saved third-party open id;
        // the open id is tried first when both exist.
        if ((user.getPassword().length() > 0 && user.getAccount().length() > 0)
                || user.getOpenId().length() > 0) {
            // Auto-Login.
            HashMap<String, Object> map;
            int type;

            if (user.getOpenId().length() > 0) {
                // Only the open id is filled in for the third-party login; the other four
                // parameters are sent as empty strings.
                map = RequestParams.buildThirdPartyLoginParams(
                        "",
                        user.getOpenId(),
                        "",
                        "",
                        ""
                );
                type = 1040;
            } else {
                // 直接使用已保存的用户信息自动登录
                map = RequestParams.buildEmailLoginParams(user.getAccount(), user.getPassword());
                type = 1002;
            }

            // The request is bound to DESTROY, so an answer that arrives after the activity is
            // destroyed is dropped instead of navigating.
            RtHttp.getInstance().setObservable(
                    MiscApi.fetchObjectCached(map, type).compose(this.<JSONObject>bindUntilEvent(ActivityEvent.DESTROY))
            ).subscribe(new ErrorHandlingObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {
                    String res = jsonObject.toString();
                    // An empty response text is treated as a failed login and sends the user to
                    // the login page.
                    if (TextUtils.isEmpty(res)) {
                        onSplashEnd(IvpSplashActivity.this);
                        return;
                    }

                    onAutoLoginResponse(IvpSplashActivity.this, res);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A network or server error also falls back to the login page before the
                    // observer's own error handling runs.
                    onSplashEnd(IvpSplashActivity.this);
                    super.onError(throwable);
                }
            });

        } else if (user.getAccount().length() > 0 && user.getAccType() == 3) {
            // Reached only with a saved account and no saved password or open id; an account of
            // type 3 then enters the main page without a login request.
            gotoHomeFromPush();
        } else {
            Logger2.debug(TAG2, "- gotoIvpMainActivity, pwd || email || openid is null");
            Logger3.log("login.." + System.currentTimeMillis());

            gotoLogin();
        }

    }

    // 根据设备选择获取设备标识的方式
    @Override
    public void onPrivacyAccepted() {
        // The checks run in this order, so an old Huawei device takes the permission path, not the
        // HMS one.
        if (SystemUtils.isOldOs()) {
            requestPhonePermissions();
        } else if (SystemUtils.isHuawei()) {
            fetchHuaweiAaid();
        } else {
            fetchAaid();
        }
    }

    @Override
    public void gotoHomeFromPush() {
        // The request is recorded even when an ad blocks it, so skipAd can resume it.
        gotoMainRequested = true;
        if (adShown) {
            return;
        }

        Logger2.debug(TAG2, "==> gotoMain: focus roomid = " + roomId);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        intent.setClass(this, IvpMainActivity.class);
        // A link set by tapping the ad wins. The room id and the push extras mediaUrl and hostId
        // are forwarded only when there is no link, and a missing hostId extra is sent as 0.
        if (!TextUtils.isEmpty(actUrl)) {
            bundle.putString("actUrl", actUrl);
            bundle.putString("web_title", webTitle);
        } else {
            if (!TextUtils.isEmpty(roomId)) {
                bundle.putString("roomId", roomId);
                Bundle bundle2 = getIntent().getExtras();
                if (bundle2 != null) {
                    bundle.putString("mediaUrl", bundle2.getString("mediaUrl"));
                    bundle.putInt("hostId", bundle2.getInt("hostId"));
                }
            }
        }
        // Clearing roomId keeps a later call from forwarding the same room again.
        roomId = null;
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    public void fetchHuaweiAaid() {
        // On success the HMS AAID is passed to onImeiObtained; on failure the exception is logged
        // and fallbackImei is used instead.
        HmsInstanceId.getInstance(mContext).getAAID().addOnSuccessListener(result -> {
                    String imei = result.getId();
                    Logger2.debug("" + imei);
                    onImeiObtained(imei);
                }
        ).addOnFailureListener(e -> {
            Logger2.error("imei(huawei aaid) failure:" + e);
            fallbackImei();
        });
    }

    private void gotoLogin() {
        // Clearing the main flag makes a later skipAd go to login rather than to the main page.
        gotoMainRequested = false;
        gotoLoginRequested = true;
        if (adShown) {
            return;
        }

        // Keeps the splash up for at least 1500 ms after onCreate. After 400 ms the post waits
        // 1100 ms, and after 2000 ms it waits 0 ms.
        final long escape = System.currentTimeMillis() - this.startTime;
        long remain = escape < 1500 ? 1500 - escape : 0;
        // Posted on handler, so onDestroy cancels it if the activity is torn down before it runs.
        this.handler.postDelayed(() -> {
            Intent intent = new Intent();
            boolean isFirstLaunch = false;
            if (isFirstLaunch) {
                // 跳转应用引导页
                intent.setClass(this, AppGuideMapActivity.class);
                Bundle b = new Bundle();
                b.putString("nextActivity", "welcome");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                // 跳转到登录界面
                RouteNavigator.toLogin();
            }
            finish();
        }, remain);

    }

    /**
     * Static entry points used by the request observers; each forwards to the matching method on
     * the given activity.
     */
    public static void onSplashEnd(IvpSplashActivity activity) {
        activity.gotoLogin();
    }

    public static void onAutoLoginResponse(IvpSplashActivity activity, String res) {
        activity.handleAutoLogin(res);
    }

    private void handleAutoLogin(String res) {
        boolean state = false;

        // The login data and the prize result are handled only when the response parses; a
        // JSONException leaves state false.
        try {
            JSONObject result = new JSONObject(res);
            CommonData.login2(result, user.getAccount(), user.getPassword(), user.getOpenId());
            PrizeResultHandler.handlePrizeResult(result);
            state = true;
        } catch (JSONException e) {
            Logger2.debug(TAG2, "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }

        if (!state) {
            // A failed parse clears the stored login with empty values before sending the user to
            // the login page.
            CommonData.login2(null, "", "", "");
            gotoLogin();
        } else {
            gotoHomeFromPush();
        }
    }

    /**
     * In this class it is called only from the activity-info response, so the update check starts
     * after that answer arrives.
     */
    public static void onAutoLoginFinished(IvpSplashActivity activity) {
        activity.checkUpdate();
    }

    private void showStartUpAd() {
        // An empty saved path means no ad is cached, and nothing is shown.
        String imgUrl = PrefsUtil.getString("StartUpAdFile", "");
        if (!TextUtils.isEmpty(imgUrl)) {
            String beginTime = PrefsUtil.get("StartUpAdBeginTime");
            String endTime = PrefsUtil.get("StartUpAdEndTime");
            SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date date1 = start.parse(beginTime);
                Date date2 = start.parse(endTime);

                Date date3 = new Date();
                // The ad shows only when begin < now < end; equal times count as outside, so a
                // window that ends exactly now is skipped.
                if (date1.getTime() >= date3.getTime() || date2.getTime() <= date3.getTime()) {
                    // 当前日期未在启屏广告范围内
                    return;
                }

                File image = new File(imgUrl);
                if (image.exists()) {
                    // Marking the ad as shown defers any navigation until skipAd runs, either from
                    // the button or from the SkipAdTimer listener.
                    adShown = true;
                    Glide.with(mContext)
                            .load(image)
                            .centerCrop().into(mIvAd);

                    layoutSkipButton();

                    mBtnSkip.setVisibility(View.VISIBLE);
                    IvpSplashActivity activity = this;
                    new SkipAdTimer(getLifecycle(), mBtnSkip).setListener(() -> activity.skipAd());
                } else {
                    // A saved path whose file no longer exists hides the skip button and leaves
                    // adShown false, so navigation is not delayed.
                    mBtnSkip.setVisibility(View.GONE);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static void onStartUpAdResponse(IvpSplashActivity activity, String res) {
        activity.handleStartUpAd(res);
    }

    private void handleStartUpAd(String res) {
        try {
            JSONObject result = new JSONObject(res);
            // Code 200 caches a new ad, 201 clears the cache, and any other code leaves the cache
            // as it is.
            switch (result.getString("code")) {
                case "200":
                    JSONObject data = result.getJSONObject("data");
                    String imgUrl = data.getString("imgUrl");
                    String adUrl = data.getString("url");
                    String beginTime = data.getString("beginTime");
                    String endTime = data.getString("endTime");
                    if (!imgUrl.isEmpty()) {
                        // The image is downloaded off the main thread. All four keys are saved
                        // only after the download returns a file, so a failed download keeps the
                        // previously cached ad.
                        new Thread(() -> {
                            File file = BitmapHelper.downloadFile(mContext, imgUrl);
                            if (file != null) {
                                PrefsUtil.putString("StartUpAdFile", file.getPath());
                                PrefsUtil.putString("StartUpAdUrl", adUrl);
                                PrefsUtil.putString("StartUpAdBeginTime", beginTime);
                                PrefsUtil.putString("StartUpAdEndTime", endTime);
                            }
                        }).start();
                    }
                    break;
                case "201":
                    // Clearing the file path is what stops showStartUpAd on the next launch, since
                    // it checks that path first.
                    PrefsUtil.putString("StartUpAdFile", "");
                    PrefsUtil.putString("StartUpAdUrl", "");
                    PrefsUtil.putString("StartUpAdBeginTime", "");
                    PrefsUtil.putString("StartUpAdEndTime", "");
                    Logger2.debug(TAG2, "handleStartUpAd server 201.");
                    break;
                default:
                    Logger2.debug(TAG2, "handleStartUpAd server error.");
                    break;
            }
        } catch (JSONException e) {
            Logger2.debug(TAG2, "[handleStartUpAd] json exception!");
            e.printStackTrace();
        }
    }

    private void layoutSkipButton() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBtnSkip.getLayoutParams();
        // Places the skip button 25 dp below the status bar; the cast requires the button's parent
        // to be a FrameLayout.
        lp.topMargin = ScreenUtils.getStatusBarHeight(mContext) + ScreenUtils.dp2px(mContext, 25);
        mBtnSkip.setLayoutParams(lp);
    }

    private void applyOfficialDomain(JSONObject result) {
        // A missing officialDomainInfo falls back to the first address string for server index 0
        // or 1 and to the second for any higher index.
        String domain = result.optString("officialDomainInfo",
                AppConfig.getServerIndex() < 2 ? getString(R.string.imi_quavevo_netaddress) : getString(R.string.imi_quavevo_netaddress_2));
        CommonData.setOfficialDomainInfo(domain);
    }

    public static void onNotifyUserResponse(IvpSplashActivity activity, String res) {
        activity.notifyUserActivity(res);
    }

    private void notifyUserActivity(String res) {
        try {
            JSONObject result = new JSONObject(res);
            // Only code 200 updates CommonData; a missing registerType throws, is caught below and
            // also skips the domain update.
            if (result.getString("code").equals("200")) {
                CommonData.maxDownloads = result.getInt("registerType");
                applyOfficialDomain(result);
            }
        } catch (JSONException e) {
            Logger2.debug(TAG2, "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }
    }

    private void requestActivityInfo() {
        HashMap<String, Object> params = RequestParams.buildTypeUidVendorParams(getUid());
        RtHttp.getInstance().setObservable(
                MiscApi.fetchObjectCached(params, 1091).compose(this.<JSONObject>bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The response is applied before the update check starts, so the values it sets
                // are already in place by then.
                onNotifyUserResponse(IvpSplashActivity.this, jsonObject.toString());
                onAutoLoginFinished(IvpSplashActivity.this);
            }
        });
    }

    private void requestStartUpAd() {
        HashMap<String, Object> params = RequestParams.buildFromTypeParams();
        // Unlike the activity-info and auto-login requests, this one uses fetchObject rather than
        // fetchObjectCached.
        RtHttp.getInstance().setObservable(
                MiscApi.fetchObject(params, 2188).compose(this.<JSONObject>bindUntilEvent(ActivityEvent.DESTROY))
        ).subscribe(new ErrorHandlingObserver<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                onStartUpAdResponse(IvpSplashActivity.this, jsonObject.toString());
            }
        });
    }

}
