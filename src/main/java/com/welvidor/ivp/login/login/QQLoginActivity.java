/*
 * Runs QQ sign-in for the app and returns the resulting session to the caller. A tap on the login
 * row calls startQqLogin, which either reuses a stored, unexpired token or starts the Tencent SDK
 * login, whose result comes back through onActivityResult to LoginAuthListener. The chain then
 * goes requestUserInfo, UserInfoListener, requestQqLogin and notifyUserActivity, each step writing
 * into the shared loginParams array that later steps read. The server call carries divideZone,
 * which the zone dialog can change. A successful reply is stored in CommonData, AppConfig and
 * UserDao, and the activity finishes with a result bundle built from those stores.
 */
package com.welvidor.ivp.login.login;

import app.base.BaseActivity;
import app.base.CommonData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvidor.ivp.login.R;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.login2.AgreementUtils;
import divide.DivideDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.ui.LoadingDialog;
import app.observer.ErrorHandlingObserver;
import app.http.RtHttp;
import app.request.RequestParams;
import app.roomutil.UserStore;
import api.client.MiscApi;
import app.util.AppConfig;
import app.util.Logger2;
import app.util.PrefsUtil;
import app.util.PrizeResultHandler;
import app.util.RouteNavigator;
import app.util.UserDao;

/**
 * QQ登录
 */
@Route(path = "/login/activity/login_qq")
public class QQLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to Logger2 throughout.
     */
    public static final String TAG = "QQLoginActivity";

    /**
     * Replaced with a new instance on every startQqLogin; LoginAuthListener creates one only if it
     * is still null.
     */
    public Tencent tencent;
    /**
     * A single listener instance receives every SSO login result that onActivityResult hands to
     * the SDK.
     */
    public IUiListener uiListener = new LoginAuthListener();
    /**
     * Reset to empty on init, error and cancel, set from slot 1 after authorization, and later
     * passed to CommonData.login2 and UserDao.saveAccount.
     */
    public String openId = "";
    public RelativeLayout divideLayout;
    public TextView divideDescView;
    public int divideZone;
    /**
     * Read from the "divideEnable" extra, default false; while false, tapping the zone row only
     * shows a tip.
     */
    public boolean divideEnabled;

    /**
     * Null until the first login tap, which is why dismissLoadingDialog checks it.
     */
    public LoadingDialog loadingDialog = null;

    /**
     * Slots: 0 access token, 1 openid, 2 expiry in seconds as text, 3 pay token, 4 pf, 5 pfkey, 6
     * nickname, 7 figureurl_2, 8 yearly yellow-vip flag, 9 yellow-vip level; values persist
     * between steps and attempts.
     */
    public String[] loginParams = new String[10];

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_qq;
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        // divideDescView is written below, so initView must already have assigned it.
        divideEnabled = getIntent().getBooleanExtra("divideEnable", false);
        openId = "";
        CommonData.logout();

        // 默认分区
        divideZone = AppConfig.getDivide();
        Logger2.debug("IvpLogin", "divInfo: " + divideZone);
        // Only 2 selects the zone-2 text; any other stored value, such as 0 or 1, shows zone 1.
        if (divideZone == 2) {
            divideDescView.setText(R.string.imi_login_divide_2zone);
        } else {
            divideDescView.setText(R.string.imi_login_divide_1zone);
        }

    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        setTitle(R.string.imi_login_activity_title);
        ((RelativeLayout) findViewById(R.id.rl_login)).setOnClickListener(this);
        divideLayout = (RelativeLayout) findViewById(R.id.rl_divide_login);
        divideLayout.setOnClickListener(this);
        divideDescView = (TextView) findViewById(R.id.tv_divide_login_desc);

        TextView mTvUserProtocol = (TextView) findViewById(R.id.tv_login_user_protocol);
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps.
        mTvUserProtocol.setText(AgreementUtils.buildAgreementText(mContext).create());
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * sso授权回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only these two request codes go to the Tencent SDK, which parses the data and calls
        // uiListener; every code still reaches super.
        if (requestCode == 11101 ||
                requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 事件监听器
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_login) {
            startQqLogin();
        } else if (viewId == R.id.rl_divide_login) {
            if (divideEnabled) {
                divideLayout.requestFocus();
                divideLayout.requestFocusFromTouch();

                // The dialog opens on the current zone, and its callback overwrites divideZone,
                // which requestQqLogin sends and notifyUserActivity saves only after a successful
                // reply.
                Dialog divideDialog = new DivideDialog(mContext, divideZone, R.style.imi_DivideDialog,
                        value -> {
                            divideZone = value;
                            // Here 1 selects zone 1 and any other value zone 2, the opposite
                            // default from initEvent.
                            if (value == 1) {
                                divideDescView.setText(R.string.imi_login_divide_1zone);
                            } else {
                                divideDescView.setText(R.string.imi_login_divide_2zone);
                            }
                        });
                divideDialog.setContentView(R.layout.dialog_divide);
                divideDialog.show();
            } else {
                showToast(R.string.imi_login_divide_disable_tip);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * QQ授权监听器
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // Casts the SDK response to JSONObject; the base doComplete does nothing, so
            // subclasses decide what completion means.
            doComplete((JSONObject) response);
        }

        public void doComplete(JSONObject response) {
        }

        @Override
        public void onError(UiError e) {
            Logger2.debug(TAG, "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
            // Error and cancel both clear openId and hide the spinner, but loginParams keeps its
            // earlier values.
            openId = "";
            dismissLoadingDialog();
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG, "onCancel");
            openId = "";
            dismissLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 通过rest反馈给app的授权信息执行回调操作
     */
    public class LoginAuthListener extends BaseUiListener {
        @Override
        public void doComplete(JSONObject values) {
            Logger2.debug(TAG, "doComplete");
            try {
                // Any missing key throws into the catch below, yet openId and requestUserInfo
                // still run with whatever slot 1 holds.
                loginParams[0] = values.getString("access_token");
                loginParams[1] = values.getString("openid");
                loginParams[2] = values.getString("expires_in");
                loginParams[3] = values.getString("pay_token");
                loginParams[4] = values.getString("pf");
                loginParams[5] = values.getString("pfkey");
                if (tencent == null) {
                    // Reached only when startQqLogin has not created a client; the app id comes
                    // from ab.AppConfig.
                    tencent = Tencent.createInstance(ab.AppConfig.getQqAppId(), mContext);
                }

                // Loading the openid and token into the client lets requestUserInfo pass
                // isSessionValid and build its token from these credentials.
                tencent.setOpenId(loginParams[1]);
                tencent.setAccessToken(loginParams[0], loginParams[2]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            openId = loginParams[1];
            requestUserInfo();
        }
    }

    /**
     * 请求获取用户信息
     */
    public void requestUserInfo() {
        IUiListener listener = new UserInfoListener();
        // Without a client or a valid session, no request is made and no listener is called.
        if (tencent != null && tencent.isSessionValid()) {
            UserInfo info = new UserInfo(QQLoginActivity.this, tencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    public class UserInfoListener extends BaseUiListener {
        @Override
        public void doComplete(JSONObject values) {
            Logger2.debug(TAG, "doComplete:" + values);
            try {
                // Only ret 0 fills slots 6 to 9 and continues to the server login; any other value
                // stops the chain here.
                int nRet = values.getInt("ret");
                if (0 == nRet) {
                    loginParams[6] = values.getString("nickname");
                    loginParams[7] = values.getString("figureurl_2");

                    // 黄钻信息
                    loginParams[8] = values.getString("is_yellow_year_vip");
                    loginParams[9] = values.getString("yellow_vip_level");

                    requestQqLogin();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void exitOnFailure() {
        // Routes to mobile binding with false, then closes this screen.
        RouteNavigator.toBindMobile(false);
        finish();
    }

    // QQ登录
    public void startQqLogin() {
        Logger2.debug(TAG, "qqLogin");

        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        loadingDialog.setDimWindow();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // 已保存的授权未过期时直接复用
        long expires = (CommonData.getExpiresIn() - System.currentTimeMillis()) / 1000L;
        if (expires > 0) {
            loginParams[0] = CommonData.getAccessToken();
            // The openid comes from the current UserStore user rather than from CommonData.
            loginParams[1] = UserStore.getCurrentUser().getOpenId();
            loginParams[2] = String.valueOf(expires);
            loginParams[3] = CommonData.getPayToken();
            loginParams[4] = CommonData.getPf();
            loginParams[5] = CommonData.getPfKey();
            tencent.setOpenId(loginParams[1]);
            tencent.setAccessToken(loginParams[0], loginParams[2]);
            openId = loginParams[1];
            requestUserInfo();
        } else {
            // When the SDK already holds a valid session, it is logged out first so login runs a
            // fresh authorization.
            if (!tencent.isSessionValid()) {
                tencent.login(this, "all", uiListener);
            } else {
                tencent.logout(this);
                tencent.login(this, "all", uiListener);
            }
        }
    }

    public void requestQqLogin() {

        // The first argument is empty; the token, openid, expiry and the four profile fields come
        // from slots 0–2 and 6–9.
        HashMap<String, Object> params = RequestParams.buildInviteLoginParams("",
                loginParams[0], loginParams[1], loginParams[2],
                loginParams[6], loginParams[7], loginParams[8], loginParams[9]);

        RtHttp.getInstance()
                .setObservable(
                        MiscApi.fetchObjectCachedOnServer(params, 1064, divideZone)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                )
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject t) {
                        // The reply is turned back into a string and parsed again in
                        // notifyUserActivity.
                        loadingDialog.dismiss();
                        String response = t.toString();
                        notifyUserActivity(response);
                    }
                });
    }

    private void notifyUserActivity(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // The zone is saved only when it differs from the stored one, which happens after the
            // dialog changed it.
            if (divideZone != AppConfig.getDivide()) {
                AppConfig.setDivide(divideZone);
            }
            CommonData.login2(json, "", "", openId);

            // Converts the seconds in slot 2 to an absolute expiry: "7200" at time T gives T +
            // 7,200,000 ms, the value startQqLogin later turns back into seconds.
            CommonData.setExpiresIn(System.currentTimeMillis()
                    + Long.parseLong(loginParams[2]) * 1000);
            CommonData.setAccessToken(loginParams[0]);
            CommonData.setPayToken(loginParams[3]);
            CommonData.setPf(loginParams[4]);
            CommonData.setPfKey(loginParams[5]);
            UserDao.saveAccount(json, "", "", false, divideZone, openId);

            // exitOnFailure does not return from here, so the prize handling and finishWithResult
            // below still run after it.
            boolean firstLogin = checkFirstLoginToday();
            if (firstLogin) {
                // 未绑定手机号 跳转绑定手机号
                exitOnFailure();
            }
            PrizeResultHandler.handlePrizeResult(json);
            finishWithResult(true);
        } catch (JSONException e) {
            Logger2.debug(TAG, "[notifyUserActivity] json exception!");
            e.printStackTrace();
        }
        // This dismiss also covers the path where parsing the reply threw.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void finishWithResult(boolean result) {
        // With false, the activity finishes without setting a result.
        if (result) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // Values are read back from the user and config stores, so they reflect what
            // notifyUserActivity just saved.
            b.putString("nickName", getCurrentUser().getNickName());
            b.putString("authToken", getCurrentUser().getToken());
            b.putInt("userId", getUid());
            b.putInt("isAuthenticated", getCurrentUser().getIsAuthenticated());
            b.putInt("divide", AppConfig.getDivide());
            b.putInt("fromType", AppConfig.QQ_CHANNEL);
            b.putString("openId", UserStore.getCurrentUser().getOpenId());
            b.putString("openKey", CommonData.getAccessToken());
            b.putString("userKey", CommonData.getPayToken());
            b.putString("pf", CommonData.getPf());
            b.putString("pfKey", CommonData.getPfKey());
            b.putLong("expiresIn", CommonData.getExpiresIn());
            intent.putExtras(b);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    private boolean checkFirstLoginToday() {
        Calendar todayCalendar = Calendar.getInstance();
        // Produces a day key of the form yyyyMMdd in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String todayFormat = format.format(todayCalendar.getTime());
        // Applies only to a logged-in user (uid above 0) who has no mobile number stored.
        if (getUid() > 0
                && TextUtils.isEmpty(UserStore.getMobileNo())) {
            // The key is per user, e.g. uid 42 uses "42_LastLogin"; the first login of a day
            // stores today's key and returns true, and later logins that day return false.
            if (!todayFormat.equals(PrefsUtil.getString(getUid() + "_LastLogin"))) {
                PrefsUtil.putString(getUid() + "_LastLogin", todayFormat);
                return true;
            }
        }
        return false;
    }
}
