/*
 * Uses the same per-server cached-client scheme as GameApi, but with its own static client and
 * serverId, so the two rebuild independently while sharing UrlHelper's server setting. Requests
 * differ mainly in their wrapper. wrapCall adds only ObjectToJsonMapper. wrapCallWithRetry adds
 * ResponseInfoMapper, then ObjectToJsonMapper. wrapCallWithCache adds ObjectToJsonMapper, then
 * JsonCodeMapper. All three record lastCall and use Builder's default schedulers.
 */
package api.client;

import com.welvidor.natives.ivp.common.http.protocol.Server;

import app.http.RtHttp;
import app.request.UrlHelper;
import app.util.AppConfig;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 
 * <br>类描述:杂七杂八的Api.
 *
 */
public class MiscApi extends BaseApi {
	public static ApiService client;

	// Current server when client is created.
	public static int serverId;

	/**
	 * Returns ApiService for the specific server.
	 */
	public static ApiService clientForServer(int serverId) {
		// Switches UrlHelper even when the cached client is reused, which also changes the base
		// URL that resetClient in either class later reads.
		UrlHelper.setServer(Server.getCurrentServer(serverId));
		if (client == null || MiscApi.serverId != serverId) {
			MiscApi.serverId = serverId;
			client = new RtHttp.Builder(getClient())
					.enableLogging()
					.withBaseUrl(UrlHelper.getBaseUrl())
					.enableRetry()
					.build();
		}
		return client;
	}


	/**
	 * The server is re-read from AppConfig on every request, so the cached client follows server
	 * changes automatically.
	 */
	public static ApiService currentClient() {
		return clientForServer(AppConfig.getServerId());
	}

	/**
	 * Reset api client.
	 */
	public static void resetClient() {
		// Reads UrlHelper's current base URL without setting the server first.
		serverId = AppConfig.getServerId();
		client = new RtHttp.Builder(getClient())
				.enableLogging()
				.withBaseUrl(UrlHelper.getBaseUrl())
				.enableRetry()
				.build();
	}


	public static Observable lastCall;

	public static Observable wrapCall(Observable call) {
		Observable wrapped = new Builder(call)
				.enableToken()
				.build();
		lastCall = wrapped;
		return wrapped;
	}

	/**
	 * Adds logging through ResponseInfoMapper before the token step; retry comes from the client,
	 * built with enableRetry, not from this wrapper.
	 */
	public static Observable wrapCallWithRetry(Observable call) {
		Observable wrapped = new Builder(call)
				.enableLogging()
				.enableToken()
				.build();
		lastCall = wrapped;
		return wrapped;
	}

	/**
	 * Token mapping runs before JsonCodeMapper because Builder applies the token map ahead of the
	 * cache flatMap, whatever order these calls are made in.
	 */
	public static Observable wrapCallWithCache(Observable call) {
		Observable wrapped = new Builder(call)
				.enableToken()
				.enableCache()
				.build();
		lastCall = wrapped;
		return wrapped;
	}

	public static Observable fetchObject(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getObject(acid, apiRequest);
		return wrapCall(call);
	}

	/**
	 * Sends the same request as fetchObject; only the wrapper differs, adding JsonCodeMapper after
	 * the token step.
	 */
	public static Observable fetchObjectCached(final HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getObject(acid, apiRequest);
		return wrapCallWithCache(call);
	}

	public static Observable postJson(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().postRawAlt(acid, apiRequest);
		return wrapCallWithRetry(call);
	}

	public static Observable fetchObjectInfo(HashMap<String, Object> params, int acid) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call = currentClient().getObjectInfo(acid, apiRequest);
		return wrapCallWithRetry(call);
	}

	public static Observable
			fetchObjectOnServer(HashMap<String, Object> params, int acid, int serverId) {
		// Targets an explicit server. If it differs from serverId, the shared client is rebuilt,
		// and the next currentClient call rebuilds it back.
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call =

				clientForServer(serverId).getObject(acid, apiRequest);
		return wrapCall(call);
	}

	public static Observable fetchObjectCachedOnServer(HashMap<String, Object> params, int acid,
			int serverId) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call =

				clientForServer(serverId).getObject(acid, apiRequest);
		return wrapCallWithCache(call);
	}

	public static Observable fetchObjectInfoOnServer(HashMap<String, Object> params, int acid,
			int serverId) {
		final RequestBody apiRequest = toJsonBody(params);
		final Observable call =

				clientForServer(serverId).getObjectInfo(acid, apiRequest);
		return wrapCallWithRetry(call);
	}
}
