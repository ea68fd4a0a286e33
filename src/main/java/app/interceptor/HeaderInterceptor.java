/*
 * Rebuilds every request passing through it so that it carries each name and value of the supplied
 * map as a header, then proceeds with the rebuilt request.
 */
package app.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given headers to every request of the client it is installed in.
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Kept by reference, so later changes to the map reach the next request; a null map makes
     * intercept throw.
     */
    public HashMap<String, String> headers;

    public HeaderInterceptor(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any existing header of the same name instead of adding a second
            // one; a null value is sent as the text "null".
            builder.header(header.getKey(), String.valueOf((Object) header.getValue()));
        }
        return chain.proceed(builder.build());
    }
}
