/*
 * Logs each call as two lines under one tag. The first, written before the call goes out, has the
 * method, URL and request body. The second, written after the response returns, has the status,
 * URL and full response body.
 */
package app.interceptor;

import java.io.IOException;

import app.util.Logger2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okio.Buffer;
import okhttp3.Response;

/**
 * Debug builds only: logs each call as the app makes it (method, url, body) and what comes back.
 */
public class DebugInterceptor implements Interceptor {
    public static final String TAG = "RtHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The body is written into a local buffer so it can be read as text; a request without a
        // body logs an empty string.
        Buffer body = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(body);
        }
        Logger2.debug(TAG, request.method() + " " + request.url() + " " + body.readUtf8());
        Response response = chain.proceed(request);
        // peekBody reads a copy of the body, so the caller can still consume the real one.
        Logger2.debug(TAG, response.code() + " " + request.url() + " " + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
