package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import yi.b0_2;
import yi.c0_2;
import yi.h0_2;
import yi.j0_2;

/**
 * 通用网络接口参数
 */
public class ParamsInterceptor implements c0_2 {
    public HashMap<String, String> params;

    public ParamsInterceptor(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public j0_2 a(c0_2.a chain) throws IOException {
        h0_2 request = chain.S();
        b0_2.a builder = request.h().j();

        // The map is read on every request, not copied here, so later changes to params apply to
        // later requests; a null value is sent as the text "null".
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.b(param.getKey(), param.getValue() + "");
        }

        h0_2 request1 = request.f()
                .a(builder.a())
                .a();
        return chain.a(request1);
    }
}
