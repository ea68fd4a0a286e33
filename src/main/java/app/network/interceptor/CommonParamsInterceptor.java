/*
 * OkHttp interceptor that appends the same user and device query parameters to every outgoing URL,
 * then continues the chain with the rewritten request. The values are read afresh from UserStore
 * and AppConfig on each request. A shared instance lives in a static field and is created on the
 * first getInstance call.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.roomutil.UserStore;
import app.util.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向Request中添加通用参数
 */
public class CommonParamsInterceptor implements Interceptor {
    public static CommonParamsInterceptor instance;

    @Override
    @NotNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // A uid of 0 is sent as "-1". For example, uid 0 gives userId=-1 and uid 42 gives
        // userId=42.
        String uid = UserStore.getUid() == 0 ? "-1" : UserStore.getUid() + "";

        // addQueryParameter appends instead of replacing, so a URL that already carries one of
        // these names ends up with both values.
        HttpUrl httpUrl = request.url()
                .newBuilder()
                .addQueryParameter("userId", uid)
                .addQueryParameter("vendorId", AppConfig.getVendorId())
                .addQueryParameter("VERS", AppConfig.getVersion())
                .addQueryParameter("fromType", AppConfig.fromType + "")
                .addQueryParameter("imei", AppConfig.getImei())
                .addQueryParameter("osVersion", AppConfig.getOsVersion())
                .addQueryParameter("model", AppConfig.getModel())
                .build();
        request = request.newBuilder()
                .url(httpUrl)
                .build();

        return chain.proceed(request);
    }

    /**
     * Creates the instance lazily, using a plain null check with no synchronization.
     */
    public static CommonParamsInterceptor getInstance() {
        if (instance == null) {
            instance = new CommonParamsInterceptor();
        }
        return instance;
    }

    public static CommonParamsInterceptor getInstance(HashMap<String, String> params) {
        if (instance == null) {
            instance = new CommonParamsInterceptor();
        }
        return instance;
    }
}
