/*
 * ViewModel that asks the server to send an SMS verification code and posts the reply through
 * LiveData. sendCode builds the mobile parameters, requests 2170 from the chosen divide's server,
 * and on success onCodeSent wraps the JSON in a ResponseInfo for observers of getCodeResult.
 */
package app.config;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.client.MiscApi;
import app.http.RtHttp;
import app.observer.ErrorHandlingObserver;
import app.request.RequestParams;

import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 发送短信验证码（2170），手机号登录和找回密码两页共用。
 */
public class BaseViewModel extends ViewModel {

    /**
     * Private and mutable, exposed only as read-only LiveData.
     */
    private final MutableLiveData<ResponseInfo> codeResult = new MutableLiveData<>();

    /**
     * 验证码已发出时给出一条结果，data 为服务器的回复。
     */
    public LiveData<ResponseInfo> getCodeResult() {
        return codeResult;
    }

    /**
     * 向所选大区的服务器请求给 phone 发送验证码。
     */
    public void sendCode(int uid, String phone, int divideId) {
        HashMap<String, Object> params = RequestParams.buildMobileBindParams(uid, phone);
        // Errors go to ErrorHandlingObserver's own handling. Only onNext posts a result, so a
        // failed request posts nothing to codeResult.
        RtHttp.getInstance().setObservable(MiscApi.fetchObjectCachedOnServer(params, 2170, divideId))
                .subscribe(new ErrorHandlingObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        onCodeSent(jsonObject);
                    }
                });
    }

    /**
     * Protected so a subclass can change what a sent code produces.
     */
    protected void onCodeSent(JSONObject data) {
        ResponseInfo info = new ResponseInfo();
        info.setData(data);
        // setValue is LiveData's main-thread setter, so this must run on the main thread.
        codeResult.setValue(info);
    }
}
