package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.roomutil.UserStore;
import app.util.AppConfig;

import yi.b0_2;
import yi.c0_2;
import yi.h0_2;
import yi.j0_2;

/**
 * 向Request中添加通用参数
 */
public class CommonParamsInterceptor implements c0_2 {
    public static CommonParamsInterceptor instance;

    @Override
    @NotNull
    public j0_2 a(c0_2.a chain) throws IOException {
        h0_2 request = chain.S();
        // A uid of 0 is sent as "-1"; any other value is sent as its decimal text.
        String uid = UserStore.getUid2() == 0 ? "-1" : UserStore.getUid2() + "";

        // These seven parameters go onto the URL of every request passing through.
        b0_2 httpUrl = request.h()
                .j()
                .b("userId", uid)
                .b("vendorId", AppConfig.getVendorId())
                .b("VERS", AppConfig.getVersion())
                .b("fromType", AppConfig.fromType + "")
                .b("imei", AppConfig.getImei())
                .b("osVersion", AppConfig.getOsVersion())
                .b("model", AppConfig.getModel())
                .a();
        request = request.f()
                .a(httpUrl)
                .a();

        return chain.a(request);
    }

    /**
     * Lazily creates one shared instance on first call and returns it afterwards.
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
