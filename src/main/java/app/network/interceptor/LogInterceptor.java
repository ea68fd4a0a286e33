/*
 * OkHttp interceptor that logs a fixed error-level message and passes each request through
 * unchanged. It also offers a helper that renders a request body as text.
 */
package app.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

import app.util.Logger3;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @NotNull
    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Logger3.logError("not debug environment");
        return chain.proceed(chain.request());
    }

    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8. A null body gives
     * "body null", and an IOException from writeTo gives "did not work", so the method never
     * throws one.
     */
    public static String bodyToString(final RequestBody request) {
        try {
            if (request == null) {
                return "body null";
            }
            final okio.Buffer buffer = new okio.Buffer();
            request.writeTo(buffer);

            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
