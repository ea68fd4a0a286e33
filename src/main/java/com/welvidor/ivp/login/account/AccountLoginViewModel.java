/*
 * Logs a user in, either with an account and password or, for a saved third-party account, with
 * its stored openId, and reports progress through a loading flag. Both public entry points build
 * their parameters and hand them to one private request method. On success that method records the
 * session, saves the history entry, opens the main screen and posts a LoginSuccessEvent. On
 * failure it clears the flag and leaves the error to the base observer.
 */
package com.welvidor.ivp.login.account;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.client.MiscApi;
import app.base.CommonData;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.RouteNavigator;
import app.util.RsaUtils;
import app.util.UserDao;

import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 账号密码登录（1002，邮箱或手机号），历史账号中带 openId 的走第三方登录（1040）。
 * 成功后保存用户和账号记录，进主页。
 */
public class AccountLoginViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * 历史记录里保存的是加密后的密码。
     */
    public String decryptPassword(byte[] password) {
        // The RSA-decrypted bytes become a string in the platform default charset.
        return new String(RsaUtils.decryptBytes(password));
    }

    public void login(String account, String password, int zoneId) {
        // Any '@' marks the input as an email. Everything else is sent as a phone number and saved
        // with isMobile true.
        boolean isEmail = account.contains("@");
        HashMap<String, Object> params = isEmail
                ? RequestParams.buildEmailLoginParams(account, password)
                : RequestParams.buildPhoneLoginParams(account, password);
        request(params, 1002, account, password, !isEmail, zoneId, "");
    }

    public void loginWithOpenId(String account, String password, String openId, int zoneId) {
        // A null or empty openId means an ordinary saved account, so it falls back to the password
        // login.
        if (TextUtils.isEmpty(openId)) {
            login(account, password, zoneId);
            return;
        }
        // Only the openId is filled in; the other arguments are sent as empty strings.
        HashMap<String, Object> params = RequestParams.buildThirdPartyLoginParams("", openId, "", "", "");
        // The account is saved with isMobile false and with the same openId it was sent with.
        request(params, 1040, account, password, false, zoneId, openId);
    }

    private void request(HashMap<String, Object> params, int acid, String account, String password,
                         boolean isMobile, int zoneId, String openId) {
        // LiveData.setValue must run on the main thread, so login must be called from it. Both
        // onNext and onError clear the flag.
        loading.setValue(true);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, acid))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        loading.setValue(false);
                        // Runs only on success. The same reply, with the raw password, zone and
                        // openId, records the session and then the history entry, before
                        // navigation and the event.
                        CommonData.login2(jsonObject, account, password, openId);
                        UserDao.saveAccount(jsonObject, account, password, isMobile, zoneId, openId);
                        RouteNavigator.toMain();
                        EventBus.getDefault().post(new LoginSuccessEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        super.onError(e);
                    }
                });
    }
}
