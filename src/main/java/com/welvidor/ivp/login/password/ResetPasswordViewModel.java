/*
 * Sends the phone-code screen's server calls through one request method. The calls differ only in
 * request number, zone, whether a not-registered reply should prompt registration, and which event
 * is posted when done. Results reach the screen through LiveData: Event wrappers for code sent,
 * login finished and register prompt, plain values for the error text and loading. A success logs
 * the user in, saves a phone account and marks new users, and only users who are not new trigger
 * the done event.
 */
package com.welvidor.ivp.login.password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.client.MiscApi;
import app.base.CommonData;
import app.config.BaseViewModel;
import app.http.RtHttp;
import app.login.Event;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.UserDao;

import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;
import com.welvidor.natives.ivp.common.bean.event.RegisterOrRetrieveSuccessEvent;
import com.welvidor.natives.ivp.common.http.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 验证码页：手机号 + 验证码登录（2174），未注册的号码先问是否注册（2173），
 * 找回密码（2402）；重发验证码用父类的 2170。
 */
public class ResetPasswordViewModel extends BaseViewModel {

    /**
     * 服务器以此错误码回复尚未注册的手机号。
     */
    public static final int CODE_NOT_REGISTERED = 10011;

    private final MutableLiveData<Event<Boolean>> sendCodeResult = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> registerHint = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public LiveData<Event<Boolean>> getSendCodeResult() {
        return sendCodeResult;
    }

    /**
     * 内容为 true 时是新用户。
     */
    public LiveData<Event<Boolean>> getLoginResult() {
        return loginResult;
    }

    public LiveData<Event<Boolean>> getRegisterHint() {
        return registerHint;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Override
    protected void onCodeSent(JSONObject data) {
        super.onCodeSent(data);
        // The base handling runs first; a new Event then follows each successful send.
        sendCodeResult.setValue(new Event<>(true));
    }

    public void verifyCode(String phone, String code) {
        HashMap<String, Object> params = RequestParams.buildMobileCodeParams(phone, code);
        // Code login sends an empty password and zone 1. It is the only call that turns
        // CODE_NOT_REGISTERED into a register prompt.
        request(params, 2174, phone, "", 1, true, new LoginSuccessEvent());
    }

    public void register(String phone, String password, String code) {
        HashMap<String, Object> params = RequestParams.buildMobileCodeTwoParams(phone, password, code);
        // Register also uses zone 1, but it sends the chosen password, which is saved with the
        // account.
        request(params, 2173, phone, password, 1, false, new LoginSuccessEvent());
    }

    public void resetPassword(String phone, String password, String code, int divideId) {
        HashMap<String, Object> params = RequestParams.buildResetPasswordParams(phone, password, code);
        // Reset uses divideId as the zone for both the request and the saved account, and it posts
        // RegisterOrRetrieveSuccessEvent rather than LoginSuccessEvent.
        request(params, 2402, phone, password, divideId, false, new RegisterOrRetrieveSuccessEvent());
    }

    private void request(HashMap<String, Object> params, int acid, String phone, String password,
                         int divideId, boolean askRegister, Object doneEvent) {
        loading.setValue(true);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCachedOnServer(params, acid, divideId))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        loading.setValue(false);
                        CommonData.login2(jsonObject, phone, password, "");
                        // A null password is saved as an empty string, while login2 above receives
                        // it unchanged.
                        UserDao.saveAccount(jsonObject, phone, password == null ? "" : password, true, divideId, "");
                        // Only isNewer equal to 1 counts. A missing key reads as 0, so that user
                        // is treated as existing.
                        boolean newUser = jsonObject.optInt("isNewer") == 1;
                        if (newUser) {
                            UserDao.markNewUser();
                        }
                        // Set for every success: true tells the observer this is a new user, false
                        // that the user is an existing one.
                        loginResult.setValue(new Event<>(newUser));
                        // 新用户还要填昵称头像，登录页留到那一步结束。
                        if (!newUser) {
                            EventBus.getDefault().post(doneEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        super.onError(e);
                    }

                    @Override
                    public void onResultError(ApiException e) {
                        if (askRegister && e.getCode() == CODE_NOT_REGISTERED) {
                            registerHint.setValue(new Event<>(true));
                        } else {
                            errorMessage.setValue(e.getMessage());
                        }
                    }
                });
    }
}
