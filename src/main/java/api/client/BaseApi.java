package api.client;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import reactive.RowIconcheckboxBinding;
import reactive.RowIconsearchBinding;

import app.helper.RequestHelper;
import app.mapper.JsonCodeMapper;
import app.mapper.ObjectToJsonMapper;
import app.mapper.ResponseInfoMapper;
import app.mapper.StringToJsonMapper;
import app.util.AppConfig;

import json.JsonMapper;
import json.JsonMapperBuilder;

import mainthread.MainThreadSchedulers;
import worker.WorkerSchedulers;

import java.util.HashMap;

import org.json.JSONObject;

import http.ApiRequest;
import http.RowIconedittextBinding;
import http.RowIconpasswordBinding;

/**
 * 
 * <br>类描述:Api基类.
 *
 */
public abstract class BaseApi {
	/**
	 * One client instance is created at class load and handed to every RtHttp builder, so all API
	 * classes share it.
	 */
	public static final RowIconpasswordBinding sharedClient = new RowIconpasswordBinding();
	public RequestHelper requestHelper = new RequestHelper();

	/**
	 * Returns the shared HTTP client.
	 */
	public static RowIconpasswordBinding getClient() {
		return sharedClient;
	}

	/**
	 * Wraps params in an ImiRequestBean with a fresh request stamp, so callers pass only the data
	 * fields, never the stamp.
	 */
	public static ApiRequest toJsonBody(HashMap<String, Object> params) {
		// A new mapper is built on each call; nothing is cached between requests.
		JsonMapper mapper = new JsonMapperBuilder().configure().build();

		ImiRequestBean bean = new ImiRequestBean();
		bean.setRequeststamp(AppConfig.getRequestStamp());
		bean.setData(params);

		ApiRequest request = ApiRequest.create(RowIconedittextBinding.parse("application/json; charset=utf-8"),
				mapper.toJson(bean));

		return request;
	}

	/**
	 * Sends the JSONObject text as is, with no bean wrapper and no request stamp added.
	 */
	public static ApiRequest toJsonBody(JSONObject json) {
		ApiRequest request = ApiRequest.create(RowIconedittextBinding.parse("application/json; charset=utf-8"),
				json.toString());
		return request;
	}

	/**
	 * Holds flags and schedulers, then wraps an observable in build(); each flag defaults to false
	 * and each scheduler to null.
	 */
	public static class Builder {
		public boolean loggingEnabled;
		public boolean tokenEnabled;
		public boolean cacheEnabled;
		public boolean signEnabled;

		public RowIconsearchBinding subscribeScheduler;
		public RowIconsearchBinding observeScheduler;
		public RowIconcheckboxBinding observable;

		public Builder(RowIconcheckboxBinding observable) {
			this.observable = observable;
		}

		/**
		 * @param observeScheduler {@link MainThreadSchedulers} is used as default.
		 */
		public void setObserveScheduler(RowIconsearchBinding observeScheduler) {
			this.observeScheduler = observeScheduler;
		}

		/**
		 * @param subscribeScheduler {@link WorkerSchedulers} is used as default.
		 */
		public void setSubscribeScheduler(RowIconsearchBinding subscribeScheduler) {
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
		 * The order here is fixed whatever order the enable methods were called in: sign, logging,
		 * token, cache, then scheduling.
		 */
		public RowIconcheckboxBinding build() {
			if (signEnabled) {
				observable = observable.mapWith(new StringToJsonMapper());
			}

			if (loggingEnabled) {
				observable =
						observable.chainWith(new ResponseInfoMapper());
			}

			if (tokenEnabled) {
				observable = observable.mapWith(new ObjectToJsonMapper());
			}

			if (cacheEnabled) {
				observable = observable.chainWith(new JsonCodeMapper());
			}

			// With no scheduler set, subscription runs on the background worker and results arrive
			// on the main thread.
			if (subscribeScheduler != null) {
				observable = observable.subscribeOnScheduler(subscribeScheduler);
			} else { // Set default Scheduler.
				observable = observable.subscribeOnScheduler(WorkerSchedulers.background());
			}

			if (observeScheduler != null) {
				observable = observable.observeOnScheduler(observeScheduler);
			} else { // Set default Scheduler.
				observable = observable.observeOnScheduler(MainThreadSchedulers.main());
			}

			return observable;
		}
	}
}
