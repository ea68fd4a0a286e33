/*
 * Calls proceed on the same request up to three times in all, returns the first response it gets,
 * and rethrows the last I/O error if every attempt fails.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when it fails with an I/O error, up to {@link #MAX_RETRY} more times.
 */
public class RetryInterceptor implements Interceptor {
    public static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        // With MAX_RETRY 2, attempt runs 0, 1, 2: one try plus two retries. A response with an
        // error status is returned, not retried.
        for (int attempt = 0; attempt <= MAX_RETRY; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
