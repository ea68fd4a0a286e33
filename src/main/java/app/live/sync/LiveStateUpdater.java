/*
 * Keeps a local ObjectBox record of each host's live status. handleLiveMessage parses a JSON
 * message and hands the host id, living flag and URLs to saveLiveState, which inserts or updates
 * the Live entity keyed by host id. clearLiveCache deletes every stored record.
 */
package app.live.sync;

import com.welvidor.natives.ivp.common.bean.entity.Live;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ObjectBoxHolder;

public final class LiveStateUpdater {

	public static final void handleLiveMessage(@NotNull String text) {

		try {
			JSONObject obj = new JSONObject(text);

			int code = obj.optInt("code");
			int type = obj.optInt("type");

			// optInt yields 0 for missing keys, so a message without code still passes, but one
			// without type is dropped.
			if (code != 0 || type != 6) return;

			int act = obj.optInt("act");

			String url = obj.optString("playUrl");
			int liveType = obj.optInt("liveType");
			long hostId =  obj.optLong("hostId");

			String rtmp = "";
			String hls = "";

			// liveType 0 carries a play url, liveType 1 a mix url
			if (liveType == 0){
				rtmp = url;
			} else  if (liveType == 1){
				hls = url;
			}

			// Any act other than 1 marks the host as not living, and the URL slot not chosen is
			// overwritten with an empty string.
			saveLiveState(hostId, act == 1, rtmp, hls);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static final void saveLiveState(long hostId, boolean living, @NotNull String playUrl, @NotNull String mixUrl) {

		io.objectbox.Box<Live> dao = ObjectBoxHolder.getBoxStore().boxFor(Live.class);

		Live l = dao.get(hostId);

		if (l == null) {

			l = new Live();
			l.setId(hostId);

			l.setLiving(living);
			l.setPlayUrl(playUrl);
			l.setMixUrl(mixUrl);

			dao.put(l);
		} else {
			l.setLiving(living);
			l.setPlayUrl(playUrl);
			l.setMixUrl(mixUrl);

			dao.put(l);
		}

	}

	public static final void clearLiveCache() {
		ObjectBoxHolder.getBoxStore().boxFor(Live.class).removeAll();
	}
}
