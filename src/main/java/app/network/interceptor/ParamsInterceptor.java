package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用网络接口参数
 */
public class ParamsInterceptor implements Interceptor {
    /**
     * The map is stored, not copied, so later changes made by the caller appear in subsequent
     * requests. It must be non-null when a request runs.
     */
    public HashMap<String, String> params;

    public ParamsInterceptor(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();

        // HashMap iteration order is unspecified, so parameters may reach the URL in any order. A
        // null value is sent as the text "null".
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue() + "");
        }

        Request request1 = request.newBuilder()
                .url(builder.build())
                .build();
        return chain.proceed(request1);
    }
}
