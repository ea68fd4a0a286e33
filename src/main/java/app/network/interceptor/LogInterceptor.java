package app.network.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

import app.util.Logger3;

import yi.c0_2;
import yi.i0_2;
import yi.j0_2;

public class LogInterceptor implements c0_2 {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @NotNull
    @Override
    public j0_2 a(@NotNull c0_2.a chain) throws IOException {
        // This logs an error line on every request.
        Logger3.logError("not debug environment");
        // The request goes on unchanged.
        return chain.a(chain.S());
    }

    /**
     * Never throws: returns "body null" for a null body and "did not work" if writing the body
     * fails.
     */
    public static String bodyToString(final i0_2 request) {
        try {
            if (request == null) {
                return "body null";
            }
            final mj.c buffer = new mj.c();
            request.a(buffer);

            return buffer.v();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
