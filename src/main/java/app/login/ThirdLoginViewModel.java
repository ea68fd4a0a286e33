/*
 * Runs third-party login. Each entry point builds or receives request parameters and hands them to
 * login, which sends request type 1040 through the cached MiscApi call. Results go out through
 * LiveData: loading is true for the length of the request, newUserResult fires for a new user, and
 * a returning user is sent to the main screen while a LoginSuccessEvent is posted. One-time
 * results are wrapped in Event so that an observer subscribing again does not act on them twice.
 */
package app.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.client.MiscApi;
import app.base.CommonData;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;
import app.util.RouteNavigator;

import com.welvidor.natives.ivp.common.bean.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 第三方（微信 / QQ / 一键）登录：请求 1040，保存用户，新用户去填昵称头像，老用户进主页。
 */
public class ThirdLoginViewModel extends ViewModel {

    private final MutableLiveData<Boolean> bindState = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> newUserResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> oneKeyFailure = new MutableLiveData<>();

    public LiveData<Boolean> getBindState() {
        return bindState;
    }

    public LiveData<Event<Boolean>> getNewUserResult() {
        return newUserResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<Boolean>> getOneKeyFailure() {
        return oneKeyFailure;
    }

    /**
     * 微信授权码换登录（1040）。
     */
    public void loginByWechat(int loginType, String code) {
        // Only the authorization code is filled in; the other four parameters are empty strings,
        // and the openId passed on is empty.
        HashMap<String, Object> params = RequestParams.buildThirdPartyLoginParams(code, "", "", "", "");
        login(params, "");
    }

    /**
     * QQ 授权后的登录（1040）。
     */
    public void loginByQq(String openId, HashMap<String, Object> params, int loginType) {
        // The caller builds params; openId is passed on to login2 together with the server's
        // reply.
        login(params, openId);
    }

    /**
     * 运营商一键登录的 token 登录。此版本没有一键登录的接口，失败后改用手机号登录。
     */
    public void oneKeyLogin(String token) {
        oneKeyFailure.setValue(new Event<>(true));
    }

    private void login(HashMap<String, Object> params, String openId) {
        // loading is set true before the request and false in both onNext and onError, so a
        // spinner bound to it stops whichever way the call ends.
        loading.setValue(true);
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCached(params, 1040))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        loading.setValue(false);
                        // The reply goes to login2 before isNewer is checked, so it is saved for
                        // new and returning users alike.
                        CommonData.login2(jsonObject, "", "", openId);
                        // optInt yields 0 when isNewer is missing, so a reply without it is
                        // treated as a returning user.
                        if (jsonObject.optInt("isNewer") == 1) {
                            newUserResult.setValue(new Event<>(true));
                        } else {
                            RouteNavigator.toMain();
                            EventBus.getDefault().post(new LoginSuccessEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        // The base observer's error handling still runs after loading is cleared.
                        super.onError(e);
                    }
                });
    }
}
