/*
 * A base RxJava observer that turns request failures into toasts. Subclasses write onNext and may
 * extend onError. onError first walks the cause chain, then picks a message by exception type.
 * ApiException goes to onResultError, which maps server codes to messages and sends session errors
 * to onNeedLogin. onSubscribe and onComplete do nothing.
 */
package app.observer;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.welvidor.natives.ivp.common.http.ApiException;
import com.welvidor.natives.ivp.sdk.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.NetworkUtils;
import app.util.RouteNavigator;
import app.util.ToastUtils;

import retrofit2.HttpException;

public abstract class ErrorHandlingObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable t) {
        // Stack traces are printed only when logging is enabled.
        if (Logger2.isEnabled()) {
            t.printStackTrace();
        }

        // Walk the cause chain and keep the exception that directly wraps the innermost cause
        Throwable throwable = t;
        // Stops at the exception that directly wraps the innermost cause. For A caused by B caused
        // by C, throwable ends as B. An exception with no cause stays as itself.
        while (t.getCause() != null) {
            Throwable cause = t.getCause();
            throwable = t;
            t = cause;
        }
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;
            // An empty HTTP message falls back to the generic network error text.
            if (TextUtils.isEmpty(exception.getMessage())) {
                ToastUtils.showToastResId(R.string.imi_toast_common_net_error);
            } else {
                ToastUtils.showToastMessage(exception.getMessage());
            }
        } else if (throwable instanceof ApiException) {
            onResultError((ApiException) throwable);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            ToastUtils.showToastResId(R.string.imi_toast_common_parse_error);
        } else if (throwable instanceof UnknownHostException) {
            // 0: no network connection
            if (NetworkUtils.getNetworkType(AppUtils.getApplication()) == 0) {
                ToastUtils.showToastResId(R.string.imi_toast_common_net_error);
            } else {
                ToastUtils.showToastResId(R.string.imi_toast_common_server_error);
            }
        } else if (throwable instanceof SocketTimeoutException) {
            // Timeouts are toasted only when logging is enabled, so in normal use they are silent.
            if (Logger2.isEnabled()) {
                ToastUtils.showToastResId(R.string.imi_toast_common_net_timeout);
            }
        } else if (throwable instanceof NullPointerException) {
            throwable.printStackTrace();
            // Null-pointer failures show no toast and are only printed and logged.
            if (Logger2.isActive() && throwable.getMessage() != null) {
                Logger2.error(throwable.getMessage());
            }
        } else {
            throwable.printStackTrace();
            ToastUtils.showToastResId(R.string.imi_toast_common_net_error);
        }
    }

    public void onResultError(ApiException e) {

        int errorCode = e.getCode();

        // Codes 401, 10032 and 10254 all count as session errors and lead to the login route.
        // Other listed codes show fixed texts.
        switch (errorCode) {
            // 未登录
            case 401:
            case 10032://session 失效
            case 10254:
                ToastUtils.showToastResId(R.string.imi_toast_common_session_error);
                onNeedLogin();
                break;
            // 余额不足
            case 10431:
                ToastUtils.showToastResId(R.string.imi_const_tip_charge);
                break;
            case 10011:
                ToastUtils.showToastResId(R.string.imi_register_error_msg);
                break;
            // 昵称非法
            case 10013:
                ToastUtils.showToastResId(R.string.imi_login_register_input_nick_error);
                break;
            case 10021:
                //邮箱错误
                ToastUtils.showToastResId(R.string.imi_login_input_mail_error);
                break;
            case 10022:
                //密码错误
                ToastUtils.showToastResId(R.string.imi_login_input_pswd_error);
                break;
            default:
                // An empty message gives the generic network text. A message containing "系统错误"
                // gives the server-error text. Any other message is shown as it is.
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastResId(R.string.imi_toast_common_net_error);
                } else if (message.contains("系统错误")){
                    ToastUtils.showToastResId(R.string.imi_toast_common_server_error);
                } else {
                    ToastUtils.showToastMessage(message);
                }
                break;
        }
    }

    /**
     * Subclasses can override this to handle a lost session differently.
     */
    public void onNeedLogin() {
        RouteNavigator.toLogin();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
