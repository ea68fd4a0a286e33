package api.client;

import app.http.RtHttp;
import app.util.AppConfig;
import app.roomutil.UserStore;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * 
 * <br>类描述:文件上传的Api.
 *
 */
public class FileUploadApi extends BaseApi {
	/**
	 * Built lazily by buildClient and kept until invalidate() marks it dirty.
	 */
	public static ApiService client;

	// When true, the client is rebuilt on next use.
	public static boolean dirty;

	/**
	 * Returns the upload client, rebuilding it after {@link #invalidate()}.
	 */
	public static ApiService buildClient(HashMap headers, String baseUrl) {
		// When the cached client is reused, the headers and baseUrl passed here are ignored, so a
		// different URL takes effect only after invalidate().
		if (client == null || dirty) {
			client = new RtHttp.Builder(getClient())
					.withBaseUrl(baseUrl)
					.withHeaders(headers)
					.enableLogging()
					.build();
			dirty = false;
		}

		return client;
	}


	public static void invalidate() {
		dirty = true;
	}


	/**
	 * Overwritten on every wrapCall, so it holds only the most recently wrapped call.
	 */
	public static Observable lastCall;

	public static Observable wrapCall(Observable call) {
		// None of the builder flags are set, so only the default schedulers are applied.
		Observable wrapped = new Builder(call).build();
		lastCall = wrapped;
		return wrapped;
	}

	public static Observable upload(String uploadUrl, String partName, File file) {
		final RequestBody apiRequest = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		HashMap<String, Object> map = new HashMap<>();
		map.put("userId", UserStore.getUid());
		map.put("requeststamp", AppConfig.getRequestStamp());

		// Each upload invalidates and rebuilds the client, so the current userId, stamp headers
		// and upload URL are used.
		invalidate();
		final Observable call = buildClient(map, uploadUrl.concat("/")).uploadImage(9, partName,apiRequest);
		return wrapCall(call);
	}
}
