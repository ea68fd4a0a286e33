/*
 * Creates ApiService instances over the shared client, one factory per base URL taken from
 * UrlHelper, and sends calls through them. requestByPath chooses the base URL by an int type and
 * maps a slash path onto a path-based post. requestJson asks the getProxyUrl host for a user list.
 * Both store the unwrapped call in lastCall, then return it after wrapCall.
 */
package api.client;

import app.converter.StringConverterFactory;
import app.http.RtHttp;
import app.request.UrlHelper;
import app.util.AppConfig;

import io.reactivex.Observable;

import java.util.HashMap;

import org.json.JSONObject;

public class ApiClient extends BaseApi {
    /**
     * Holds the raw call of the latest requestByPath or requestJson, before wrapCall; each new
     * call overwrites it, and a path with four or more segments leaves it unchanged.
     */
    public static Observable lastCall;

    /**
     * Every create method goes through here, so all services share sharedClient, carry the
     * caller's headers and use the string converter factory.
     */
    public static ApiService buildService(String baseUrl, HashMap headers) {
        return new RtHttp.Builder(sharedClient).withBaseUrl(baseUrl)
                .withHeaders(headers).withCallback(StringConverterFactory.create()).build();
    }

    public static ApiService createPrimaryService(HashMap headers) {
        return buildService(UrlHelper.getImUrl(), headers);
    }

    public static ApiService createSecondaryService(HashMap headers) {
        return buildService(UrlHelper.getGameLootUrl(), headers);
    }

    public static ApiService createTertiaryService(HashMap headers) {
        return buildService(UrlHelper.getGameRollerUrl(), headers);
    }

    public static ApiService createQuaternaryService(HashMap headers) {
        return buildService(UrlHelper.getProxyUrl(), headers);
    }

    public static ApiService createQuinaryService(HashMap headers) {
        return buildService(UrlHelper.getGameWulinUrl(), headers);
    }

    public static ApiService createSenaryService(HashMap headers) {
        return buildService(UrlHelper.getWeixinUrl(), headers);
    }

    // Picks the service by type, then posts to a path of up to three segments
    public static Observable requestByPath(HashMap headers, String path, int type) {
        // Only TYPE_1, TYPE_3, TYPE_4, TYPE_7 and TYPE_9 pick a service, so callers must pass one
        // of these; any other type leaves service null.
        ApiService service = null;

        if (type == TYPE_1) {
            service = createTertiaryService(headers);
        } else if (type == TYPE_9) {
            service = createQuinaryService(headers);
        } else if (type == TYPE_3) {
            service = createSecondaryService(headers);
        } else if (type == TYPE_4) {
            service = createSenaryService(headers);
        } else if (type == TYPE_7) {
            service = createPrimaryService(headers);
        }

        // split drops trailing empty strings: "a/b/" gives two segments and reaches
        // postGroupAction, "/" gives none and reaches getString, and "" gives one empty segment.
        String[] pathList = path.split("/");
        Observable call;
        if (pathList.length == 0) {
            call = service.getString();
        } else if (pathList.length == 1) {
            call = service.postAction(pathList[0]);
        } else if (pathList.length == 2) {
            call = service.postGroupAction(pathList[0], pathList[1]);
        } else if (pathList.length == 3) {
            call = service.postGroupActAction(pathList[0], pathList[1], pathList[2]);
        } else {
            return null;
        }

        lastCall = call;
        return wrapCall(call);
    }

    public static Observable wrapCall(Observable call) {
        return new Builder(call).enableSign().build();
    }

    public static Observable<JSONObject> requestJson(HashMap headers, String userId, int requestId) {
        // userId fills the roomId path slot, requestId the type slot, and 40 the batchCount slot.
        Observable call = createQuaternaryService(headers).getUserList(userId, requestId, 40, AppConfig.getParams());
        lastCall = call;
        return wrapCall(call);
    }

    public static final int TYPE_1 = 1, TYPE_2 = 2, TYPE_3 = 3, TYPE_4 = 4, TYPE_5 = 5, TYPE_6 = 6, TYPE_7 = 7, TYPE_8 = 8, TYPE_9 = 9;
}
