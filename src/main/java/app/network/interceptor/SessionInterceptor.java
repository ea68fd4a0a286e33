/*
 * OkHttp interceptor that sets the sessionId header from UserStore's current user on every
 * request. It uses header(), which replaces any sessionId header already present instead of adding
 * a second one.
 */
package app.network.interceptor;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import app.roomutil.UserStore;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 通用网络接口参数
 */
public class SessionInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("sessionId", UserStore.getCurrentUser().getSessionId())
                .build());
    }
}
