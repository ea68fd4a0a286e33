/*
 * Builds Retrofit service proxies for two API interfaces on top of the OkHttp client and request
 * interceptor inherited from BaseApi, and turns a parameter map into a JSON request body.
 * getService and getSecondaryService go through the single ApiClient instance, and every call
 * builds a fresh OkHttp client and Retrofit. Callers that reuse a service should keep the returned
 * proxy. Both services share the base URL, converters and call adapters, but the secondary one has
 * no logging or retry interceptors.
 */
package app.http;

import api.client.BaseApi;
import api.client.OpenService;
import api.client.UrlApi;

import app.converter.MainThreadCallAdapterFactory;
import app.converter.StringConverterFactory;
import app.converter.SwitchingConverterFactory;
import app.network.interceptor.LogInterceptor;
import app.interceptor.RetryInterceptor;
import app.request.UrlHelper;
import app.util.Logger2;
import app.util.AppConfig;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient extends BaseApi {
    /**
     * Both converter factories are passed together to SwitchingConverterFactory in each create
     * method, so replacing either one changes both services.
     */
    public GsonConverterFactory userSession = GsonConverterFactory.create();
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

      /**
       * Created when SingletonHolder is first initialized, which the JVM does once under its
       * class-initialization lock.
       */
      public static final ApiClient INSTANCE = new ApiClient();

      public static ApiClient get() {
        return INSTANCE;
      }
    }

    private OpenService createService() {
        OkHttpClient.Builder builder = sharedClient.newBuilder();
        Logger2.debug(sharedClient.toString());
        Logger2.debug("new builder mobile: " + builder.toString());
        // Application interceptors run in the order they are added: logging, then retry, then the
        // inherited requestHelper. newBuilder copies sharedClient's settings, so sharedClient
        // itself never gains these interceptors.
        builder.addInterceptor(new LogInterceptor()).addInterceptor(new RetryInterceptor()).addInterceptor(requestHelper);
      // Retrofit uses the first call adapter factory that accepts a method's return type, so
      // MainThreadCallAdapterFactory is tried before the RxJava2 one, which runs calls on the io
      // scheduler.
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(UrlHelper.getBaseUrl())
          .addConverterFactory(SwitchingConverterFactory.create(userSession, deviceInfo))
          .addCallAdapterFactory(new MainThreadCallAdapterFactory())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
          .client(builder.build())
          .build();

      return retrofit.create(OpenService.class);
    }

    public static OpenService getService() {
        return ApiClient.getInstance().createService();
    }

    public static UrlApi getSecondaryService() {
        return ApiClient.getInstance().createSecondaryService();
    }

    private UrlApi createSecondaryService() {
        OkHttpClient.Builder builder = sharedClient.newBuilder();

        builder.addInterceptor(requestHelper);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlHelper.getBaseUrl())
                .addConverterFactory(SwitchingConverterFactory.create(userSession, deviceInfo))
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(builder.build())
                .build();
        return retrofit.create(UrlApi.class);
    }

    public static RequestBody toJsonBody(HashMap<String, Object> map) {
        Gson json = new GsonBuilder().disableHtmlEscaping().create();
        ImiRequestBean requestBean = new ImiRequestBean();
        requestBean.setRequeststamp(AppConfig.getRequestStamp());
        requestBean.setData(map);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJson(requestBean));

    }
}
