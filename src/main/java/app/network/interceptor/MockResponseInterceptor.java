/*
 * OkHttp interceptor that answers selected requests locally instead of sending them. The request's
 * ACID query parameter is looked up in the shared RequestParams.pendingCodes list. On a match, a
 * 200 JSON response is built from the matching MockJsonData string and one entry for that code is
 * removed. Otherwise the request goes on to the network. Each queued entry therefore answers one
 * request, and it must be queued before that request runs.
 */
package app.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Protocol;

import app.http.MockJsonData;
import app.request.RequestParams;

import dalnelin.DalneLinImpl;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Gson jsonMapper = new Gson();
        Response response;
        // Every mocked response shares this base: status 200, HTTP/1.0, an empty message, the
        // original request and a JSON content type. Only the body varies by code.
        Response.Builder responseBuilder = new Response.Builder()
                .code(200)
                .message("")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .addHeader("content-type", "application/json");
        String json = "";
        String acidString = chain.request().url().queryParameter("ACID");
        // A missing or empty ACID becomes 0, which matches only if 0 is queued. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException out of intercept.
        int acid = TextUtils.isEmpty(acidString)  ? 0 : Integer.valueOf(acidString);
        if (RequestParams.pendingCodes.contains(acid)) {
            switch (acid) {
                case 1020:
                    json = MockJsonData.loginUserJson();
                    break;
                // 1040 and 1002 get the same login-user JSON as 1020.
                case 1040:
				case 1002:
                    json = MockJsonData.loginUserJson();
                    break;
                case 1091:
                    json = MockJsonData.appConfigJson();
                    break;
                case 2075:
                    // this code answers with an empty body and hands the data to the live module
                    DalneLinImpl.getInstance().startLiveModule(MockJsonData.annualFestivalRankRequest());
                    break;
                case 2163:
                    json = MockJsonData.festivalTaskStatusJson();
                    break;
                case 2161:
                    json = MockJsonData.festivalTaskListJson();
                    break;
                case 2198:
                    json = MockJsonData.displayStatusJson();
                    break;
                case 2313:
                    json = MockJsonData.topThreeRankJson();
                    break;
                case 2328:
                    json = MockJsonData.approvedCertificationJson();
                    break;
                case 2395:
                    json = MockJsonData.starTaskListJson();
                    break;
                case 2366:
                    json = MockJsonData.spiritTaskListJson();
                    break;
                case 2396:
                    json = MockJsonData.luckyWheelJson();
                    break;
                case 2361:
                    json = MockJsonData.spiritSummonResultJson();
                    break;
                case 2367:
                    json = MockJsonData.taskIncompleteJson();
                    break;
                case 2377:
                    json = MockJsonData.walletInfoJson();
                    break;
                case 2338:
                case 2337:
                    json = MockJsonData.emceeListWithBannerJson();
                    break;
                case 2340:
                case 2339:
                    json = MockJsonData.emceeListJson();
                    break;
                case 2371:
                    json = MockJsonData.dailyTaskListJson();
                    break;
                case 2355:
                    json = MockJsonData.skillListJson();
                    break;
                case 2412:
                    json = MockJsonData.pkRecordListJson();
					break;
                case 2413:
                    json = MockJsonData.weekGiftStatusJson();
                    break;
                case 2415:
                    json = MockJsonData.vipRewardListJson();
					break;
                case 2414:
					json = MockJsonData.requestSuccessJson();
					break;
                case 2370:
                    json = MockJsonData.giftRankListJson();
                    break;
                // A queued code without a case gets a zero-length body, as 2075 does.
                default:
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            responseBuilder.body(ResponseBody.create(
                    MediaType.parse("application/json"), json.getBytes()));
            response = responseBuilder.build();
            // Looking up the position first matters: passing the int code to remove would pick the
            // remove(int index) overload and drop whatever sits at that position. Only the first
            // occurrence goes, so a code queued twice is mocked for two requests.
            int index = RequestParams.pendingCodes.indexOf(acid);
            RequestParams.pendingCodes.remove(index);
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }

}
