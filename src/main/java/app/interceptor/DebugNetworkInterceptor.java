/*
 * Logs the URL and headers of each request before proceeding, then the status code, URL and
 * headers of the response, marking direction with --> and <--.
 */
package app.interceptor;

import java.io.IOException;

import app.util.Logger2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug builds only: logs the headers each request and response carry on the wire.
 */
public class DebugNetworkInterceptor implements Interceptor {
    public static final String TAG = "RtHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger2.debug(TAG, "--> " + request.url() + "\n" + request.headers());
        Response response = chain.proceed(request);
        // Only headers are logged here; neither body is read.
        Logger2.debug(TAG, "<-- " + response.code() + " " + request.url() + "\n" + response.headers());
        return response;
    }
}
