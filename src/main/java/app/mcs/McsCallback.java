/*
 * Declares the callbacks for reporting, caching, submitting and tracking events, each taking a
 * JSONObject payload. Batch and list variants also take a list of names, and reportIndexedEvent
 * takes category ids plus four ints. Only requestWithCallback receives a Context, a url and method
 * string, and a McsResultCallback for its result. Every other member returns nothing and gets only
 * its payload.
 */
package app.mcs;

import android.content.Context;

import app.mcs.callback.McsResultCallback;

import java.util.List;

import org.json.JSONObject;

public interface McsCallback {
    void cacheBatch(List<String> names, JSONObject data);

    void cacheEvent(JSONObject data);

    /**
     * Deprecated members stay in the contract, so every implementation must still provide them.
     */
    @Deprecated
    void notifyCodeEvent(int code, JSONObject data);

    @Deprecated
    void notifyStringEvent(String name, JSONObject data);

    @Deprecated
    void removeBatch(List<String> names, JSONObject data);

    @Deprecated
    void removeEvent(JSONObject data);

    @Deprecated
    void reportBatch(List<String> names, JSONObject data);

    void reportEvent(JSONObject data);

    void reportIndexedEvent(List<Integer> categoryIds, int eventA, int eventB, int eventC, int value, JSONObject data);

    void reportListEvent(List<String> names, JSONObject data);

    void reportLegacyEvent(JSONObject data);

    void reportNamedEvent(String name, JSONObject data);

    void requestWithCallback(Context context, String url, String method, JSONObject data, McsResultCallback consumer);

    void submitBatch(List<String> names, JSONObject data);

    void submitEvent(JSONObject data);

    void trackErrorEvent(JSONObject data);

    void trackPauseEvent(JSONObject data);

    void trackResumeEvent(JSONObject data);

    void trackStartEvent(JSONObject data);

    void trackStopEvent(JSONObject data);

    @Deprecated
    void uploadBatch(List<String> names, JSONObject data);

    void uploadEvent(JSONObject data);
}
