package app.http;

import android.text.TextUtils;

import app.interceptor.DebugInterceptor;
import app.interceptor.DebugNetworkInterceptor;
import app.interceptor.HeaderInterceptor;
import app.interceptor.LoggingInterceptor;
import app.interceptor.RetryInterceptor;
import app.request.RequestParams;
import app.request.UrlHelper;
import app.observer.ErrorHandlingObserver;
import app.util.Logger2;

import api.client.ApiService;

import if_.z_2;

import java.util.HashMap;

import yi.f0_2;

import yj.f_2;
import yj.q_2;

import zj.g_2;

/**
 * 网络请求的处理类
 * RtHttp.getInstance().subscribe(..);
 * 使用builder加以配置
 */
public class RtHttp {

    public final static String LOG_TAG = "RtHttp";
    public static RtHttp INSTANCE = new RtHttp();
    public z_2 observable;

    public static RtHttp getInstance() {
        return INSTANCE;
    }

    public RtHttp observable(z_2 observable) {
        if (observable == null) {
            Logger2.debug(LOG_TAG, "setObservable RtHttp observalbe null");
            throw new NullPointerException("RtHttp null");
        }
        this.observable = observable;
        return INSTANCE;

    }

    public RtHttp addIgnoredCode(int code) {
        RequestParams.pendingCodes.add(code);
        return INSTANCE;
    }

    public RtHttp subscribe(final ErrorHandlingObserver observer) {

        if (observable == null) {
            Logger2.debug(LOG_TAG, "RtHttp observalbe null");

        }

        observable.subscribe(observer);
        return INSTANCE;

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
        public f0_2 retrofitBuilder;
        public f_2.a callback;
        public HashMap<String, String> headers;

        public Builder(f0_2 retrofitBuilder) {
            this.retrofitBuilder = retrofitBuilder;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder headers(HashMap headers) {
            this.headers = headers;
            return this;
        }

        public Builder ignoreErrors() {
            this.ignoreErrors = true;
            return this;
        }

        public Builder callAdapter(f_2.a callback) {
            this.callback = callback;
            return this;
        }

        public Builder retry() {
            this.withRetry = true;
            return this;
        }

        public Builder logging() {
            this.withLogging = true;
            return this;
        }

        public ApiService build() {
            q_2.b retrofit = new q_2.b();
            f0_2.b okBuilder = retrofitBuilder.r();
            Logger2.debug(retrofitBuilder.toString() + "");
            Logger2.debug(okBuilder.toString());

            if (!TextUtils.isEmpty(baseUrl)) {
                retrofit.a(baseUrl);
            } else {
                retrofit.a(UrlHelper.getBaseUrl());
            }

            if (withLogging) {
                okBuilder.a(new LoggingInterceptor());
            }
            if (withRetry) {
                okBuilder.a(new RetryInterceptor());
            }

            if (headers != null) {
                okBuilder.a(new HeaderInterceptor(headers));
            }


            if (Logger2.isEnabled()) {
                okBuilder.a(new DebugInterceptor());
                okBuilder.a(new DebugNetworkInterceptor());
            }


            if (callback != null) {
                retrofit.a(callback);
            } else {
                retrofit.a(ak.a.a());
            }
            retrofit.a(g_2.a()).a(okBuilder.a());
            return retrofit.a().a(ApiService.class);
        }

    }
}
