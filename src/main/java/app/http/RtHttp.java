/*
 * Holds one observable in a shared singleton and subscribes an ErrorHandlingObserver to it, while
 * Builder assembles a Retrofit ApiService from a caller-supplied OkHttp client. Callers first pass
 * the observable through setObservable or one of its aliases, then call subscribe or execute with
 * the observer. Both steps return the same INSTANCE, so they chain. Because the observable lives
 * in one static instance, the set and subscribe steps of one request must not interleave with
 * another's.
 */
package app.http;

import android.text.TextUtils;

import app.interceptor.DebugInterceptor;
import app.interceptor.DebugNetworkInterceptor;
import app.interceptor.HeaderInterceptor;
import app.network.interceptor.LogInterceptor;
import app.network.interceptor.MockResponseInterceptor;
import app.interceptor.RetryInterceptor;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;

import api.client.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * 网络请求的处理类
 * RtHttp.getInstance().subscribe(..);
 * 使用builder加以配置
 */
public class RtHttp {

    public final static String LOG_TAG = "RtHttp";
    public static RtHttp INSTANCE = new RtHttp();
    /**
     * Set by setObservable and read by subscribe(ErrorHandlingObserver). It stays set after
     * subscribing, so a later subscribe without a new observable reuses it.
     */
    public Observable observable;

    public static RtHttp getInstance() {
        return INSTANCE;
    }

    /**
     * Rejects null after logging, so a chain fails at this step rather than when it subscribes.
     */
    public RtHttp setObservable(Observable observable) {
        if (observable == null) {
            Logger2.debug(LOG_TAG, "setObservable RtHttp observalbe null");
            throw new NullPointerException("RtHttp null");
        }
        this.observable = observable;
        return INSTANCE;

    }

    public RtHttp subscribe(Observable observable) {
        return setObservable(observable);
    }

    public RtHttp execute(Observable observable) {
        return setObservable(observable);
    }

    public RtHttp request(Observable observable) {
        return setObservable(observable);
    }

    /**
     * pendingCodes is a static collection, so an added code is shared across the whole process
     * rather than tied to this chain.
     */
    public RtHttp addIgnoredCode(int code) {
        RequestParams.pendingCodes.add(code);
        return INSTANCE;
    }

    /**
     * Expects setObservable or one of its aliases to have run first; the null check here only logs
     * before subscribing.
     */
    public RtHttp subscribe(final ErrorHandlingObserver observer) {

        if (observable == null) {
            Logger2.debug(LOG_TAG, "RtHttp observalbe null");

        }

        observable.subscribe(observer);
        return INSTANCE;

    }

    public RtHttp execute(final ErrorHandlingObserver observer) {
        return subscribe(observer);
    }


    /**
     * builder用来对httpclient的一些设置
     * 通过APiservice 来配置的接口
     */
    public static class Builder {

        public boolean ignoreErrors;
        public boolean withLogging;
        public boolean withRetry;
        public String baseUrl;
        public OkHttpClient retrofitBuilder;
        public Converter.Factory callback;
        public HashMap<String, String> headers;

        /**
         * The given client is never changed, because build works on newBuilder, which copies its
         * settings and shares its connection pool.
         */
        public Builder(OkHttpClient retrofitBuilder) {
            this.retrofitBuilder = retrofitBuilder;
        }

        public Builder withBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder withHeaders(HashMap headers) {
            this.headers = headers;
            return this;
        }

        public Builder ignoreErrors() {
            this.ignoreErrors = true;
            return this;
        }

        public Builder withCallback(Converter.Factory callback) {
            this.callback = callback;
            return this;
        }

        public Builder enableRetry() {
            this.withRetry = true;
            return this;
        }

        public Builder enableLogging() {
            this.withLogging = true;
            return this;
        }

        public ApiService build() {
            Retrofit.Builder retrofit = new Retrofit.Builder();
            OkHttpClient.Builder okBuilder = retrofitBuilder.newBuilder();
            Logger2.debug(retrofitBuilder.toString() + "");
            Logger2.debug(okBuilder.toString());

            // TextUtils.isEmpty covers both null and "", so either one falls back to UrlHelper's
            // base URL.
            if (!TextUtils.isEmpty(baseUrl)) {
                retrofit.baseUrl(baseUrl);
            } else {
                retrofit.baseUrl(UrlHelper.getBaseUrl());
            }

            // Codes queued by addIgnoredCode are answered locally before any other interceptor.
            okBuilder.addInterceptor(new MockResponseInterceptor());
            // Interceptors run in the order added: mock, logging, retry, headers, then debug.
            // DebugNetworkInterceptor runs at network level, once a connection is in place.
            if (withLogging) {
                okBuilder.addInterceptor(new LogInterceptor());
            }
            if (withRetry) {
                okBuilder.addInterceptor(new RetryInterceptor());
            }

            if (headers != null) {
                okBuilder.addInterceptor(new HeaderInterceptor(headers));
            }


            if (Logger2.isEnabled()) {
                okBuilder.addInterceptor(new DebugInterceptor());
                okBuilder.addNetworkInterceptor(new DebugNetworkInterceptor());
            }


            // A custom converter replaces Gson entirely; it is not added alongside Gson.
            if (callback != null) {
                retrofit.addConverterFactory(callback);
            } else {
                retrofit.addConverterFactory(GsonConverterFactory.create());
            }
            // RxJava2CallAdapterFactory.create() sets no scheduler, so the HTTP call runs on
            // whatever thread subscribes.
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okBuilder.build());
            return retrofit.build().create(ApiService.class);
        }

    }
}
