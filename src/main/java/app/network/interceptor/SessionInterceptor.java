package app.network.interceptor;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import app.roomutil.UserStore;

import yi.c0_2;
import yi.j0_2;

/**
 * 通用网络接口参数
 */
public class SessionInterceptor implements c0_2 {

    @Override
    @NotNull
    public j0_2 a(c0_2.a chain) throws IOException {
        // The session id is read per request, so a new login applies from the next call on.
        return chain.a(chain.S().f()
                .b("sessionId", UserStore.getCurrentUser().getSessionId())
                .a());
    }
}
