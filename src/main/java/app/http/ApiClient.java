package app.http;

import api.client.BaseApi;
import api.client.OpenService;
import api.client.UrlApi;

import app.converter.MainThreadCallAdapterFactory;
import app.converter.StringConverterFactory;
import app.converter.SwitchingConverterFactory;
import app.interceptor.LoggingInterceptor;
import app.interceptor.RetryInterceptor;
import app.request.UrlHelper;
import app.util.Logger2;
import app.util.RequestStampUtil;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import java.util.HashMap;

import m9.f_2;

import yi.d0_2;
import yi.f0_2;
import yi.i0_2;

import yj.q_2;

import zj.g_2;

public class ApiClient extends BaseApi {
    public ak.a userSession = ak.a.a();
    public StringConverterFactory deviceInfo = StringConverterFactory.create();

    public ApiClient() {
    }

    public static ApiClient getInstance() {
      return SingletonHolder.get();
    }

    /**
     * This singleton is thread safe and lazy loaded.
     */
    public static class SingletonHolder {

      public static final ApiClient INSTANCE = new ApiClient();

      public static ApiClient get() {
        return INSTANCE;
      }
    }

    private OpenService createService() {
        f0_2.b builder = sharedClient.r();
        Logger2.debug(sharedClient.toString());
        Logger2.debug("new builder mobile: " + builder.toString());
        builder.a(new LoggingInterceptor()).a(new RetryInterceptor()).a(requestHelper);
      q_2 retrofit = new q_2.b()
          .a(UrlHelper.getBaseUrl())
          .a(SwitchingConverterFactory.create(userSession, deviceInfo))
          .a(new MainThreadCallAdapterFactory())
          .a(g_2.a(kg.b.b()))
          .a(builder.a())
          .a();

      return retrofit.a(OpenService.class);
    }

    public static OpenService getService() {
        return ApiClient.getInstance().createService();
    }

    public static UrlApi getSecondaryService() {
        return ApiClient.getInstance().createSecondaryService();
    }

    private UrlApi createSecondaryService() {
        f0_2.b builder = sharedClient.r();

        builder.a(requestHelper);

        q_2 retrofit = new q_2.b()
                .a(UrlHelper.getBaseUrl())
                .a(SwitchingConverterFactory.create(userSession, deviceInfo))
                .a(new MainThreadCallAdapterFactory())
                .a(g_2.a(kg.b.b()))
                .a(builder.a())
                .a();
        return retrofit.a(UrlApi.class);
    }

    public static i0_2 toJsonBody(HashMap<String, Object> map) {
        m9.e_2 json = new f_2().b().a();
        ImiRequestBean requestBean = new ImiRequestBean();
        requestBean.setRequeststamp(RequestStampUtil.getRequestStamp());
        requestBean.setData(map);
        return i0_2.a(d0_2.b("application/json; charset=utf-8"), json.a(requestBean));

    }
}
