/*
 * Supplies what every API wrapper shares: one OkHttpClient for all services, two ways to turn
 * request data into a JSON RequestBody, and a Builder that decorates a Retrofit Observable. A
 * caller builds a body with toJsonBody and passes it to a service method. It then hands the
 * resulting Observable to Builder, whose enable flags choose which mappers are chained before
 * build adds threading.
 */
package api.client;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import app.network.interceptor.CommonParamsInterceptor;
import app.mapper.JsonCodeMapper;
import app.mapper.ObjectToJsonMapper;
import app.mapper.ResponseInfoMapper;
import app.mapper.StringToJsonMapper;
import app.util.AppConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * 
 * <br>类描述:Api基类.
 *
 */
public abstract class BaseApi {
	/**
	 * Static, so every subclass and every service built from getClient share one connection pool
	 * and dispatcher.
	 */
	public static final OkHttpClient sharedClient = new OkHttpClient();
	public CommonParamsInterceptor requestHelper = new CommonParamsInterceptor();

	/**
	 * Returns the shared HTTP client.
	 */
	public static OkHttpClient getClient() {
		return sharedClient;
	}

	public static RequestBody toJsonBody(HashMap<String, Object> params) {
		Gson mapper = new GsonBuilder().disableHtmlEscaping().create();

		ImiRequestBean bean = new ImiRequestBean();
		// The map is not sent bare: it becomes the data of a bean that also carries a fresh
		// request stamp from AppConfig.
		bean.setRequeststamp(AppConfig.getRequestStamp());
		bean.setData(params);

		RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				mapper.toJson(bean));

		return request;
	}

	/**
	 * Sends the JSONObject text unchanged, with no stamp wrapper, unlike the HashMap overload.
	 */
	public static RequestBody toJsonBody(JSONObject json) {
		RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
				json.toString());
		return request;
	}

	public static class Builder {
		public boolean loggingEnabled;
		public boolean tokenEnabled;
		public boolean cacheEnabled;
		public boolean signEnabled;

		public Scheduler subscribeScheduler;
		public Scheduler observeScheduler;
		public Observable observable;

		public Builder(Observable observable) {
			this.observable = observable;
		}

		/**
		 * @param observeScheduler {@link AndroidSchedulers#mainThread()} is used as default.
		 */
		public void setObserveScheduler(Scheduler observeScheduler) {
			this.observeScheduler = observeScheduler;
		}

		/**
		 * @param subscribeScheduler {@link Schedulers#io()} is used as default.
		 */
		public void setSubscribeScheduler(Scheduler subscribeScheduler) {
			this.subscribeScheduler = subscribeScheduler;
		}

		public Builder enableSign() {
			signEnabled = true;
			return this;
		}

		public Builder enableLogging() {
			loggingEnabled = true;
			return this;
		}

		public Builder enableToken() {
			tokenEnabled = true;
			return this;
		}

		public Builder enableCache() {
			cacheEnabled = true;
			return this;
		}

		/**
		 * Flags are applied in a fixed order, whatever order the enable methods were called in:
		 * sign, logging, token, cache, then subscribeOn and observeOn. Each step reassigns the
		 * observable field, so calling build twice on one Builder stacks the operators again.
		 */
		public Observable build() {
			if (signEnabled) {
				observable = observable.map(new StringToJsonMapper());
			}

			if (loggingEnabled) {
				observable =
						observable.flatMap(new ResponseInfoMapper());
			}

			if (tokenEnabled) {
				observable = observable.map(new ObjectToJsonMapper());
			}

			if (cacheEnabled) {
				observable = observable.flatMap(new JsonCodeMapper());
			}

			// With no scheduler set, the call subscribes on the io pool and its results are
			// delivered on the Android main thread.
			if (subscribeScheduler != null) {
				observable = observable.subscribeOn(subscribeScheduler);
			} else { // Set default Scheduler.
				observable = observable.subscribeOn(Schedulers.io());
			}

			if (observeScheduler != null) {
				observable = observable.observeOn(observeScheduler);
			} else { // Set default Scheduler.
				observable = observable.observeOn(AndroidSchedulers.mainThread());
			}

			return observable;
		}
	}
}
