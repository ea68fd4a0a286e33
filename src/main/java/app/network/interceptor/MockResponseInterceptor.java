package app.network.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Protocol;

import app.http.MockJsonData;
import app.request.RequestParams;

import dalnelin.DalneLinImpl;

import m9.e_2;

import yi.c0_2;
import yi.d0_2;
import yi.j0_2;
import yi.k0_2;

public class MockResponseInterceptor implements c0_2 {
    @Override
    public j0_2 a(c0_2.a chain) throws IOException {
        e_2 jsonMapper = new e_2();
        j0_2 response;
        j0_2.a responseBuilder = new j0_2.a()
                .a(200)
                .a("")
                .a(chain.S())
                .a(Protocol.HTTP_1_0)
                .a("content-type", "application/json");
        String json = "";
        // A missing or empty ACID gives 0; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        String acidString = chain.S().h().b("ACID");
        int acid = TextUtils.isEmpty(acidString)  ? 0 : Integer.valueOf(acidString);
        // Listed codes are answered locally with status 200 and never reach the network.
        if (RequestParams.pendingCodes.contains(acid)) {
            switch (acid) {
                case 1020:
                    json = MockJsonData.getJson1020();
                    break;
                case 1040:
				// 1040 and 1002 share the same data, as do 2338 with 2337 and 2340 with 2339.
				case 1002:
                    json = MockJsonData.getJson1002();
                    break;
                case 1091:
                    json = MockJsonData.getJson1091();
                    break;
                case 2075:
                    // this code answers with an empty body and hands the data to the live module
                    DalneLinImpl.getInstance().startLiveModule(MockJsonData.getJson2075());
                    break;
                case 2163:
                    json = MockJsonData.getJson2163();
                    break;
                case 2161:
                    json = MockJsonData.getJson2161();
                    break;
                case 2198:
                    json = MockJsonData.getJson2198();
                    break;
                case 2313:
                    json = MockJsonData.getJson2313();
                    break;
                case 2328:
                    json = MockJsonData.getJson2328();
                    break;
                case 2395:
                    json = MockJsonData.getJson2395();
                    break;
                case 2366:
                    json = MockJsonData.getJson2366();
                    break;
                case 2396:
                    json = MockJsonData.getJson2396();
                    break;
                case 2361:
                    json = MockJsonData.getJson2361();
                    break;
                case 2367:
                    json = MockJsonData.getJson2367();
                    break;
                case 2377:
                    json = MockJsonData.getJson2377();
                    break;
                case 2338:
                case 2337:
                    json = MockJsonData.getJson2337();
                    break;
                case 2340:
                case 2339:
                    json = MockJsonData.getJson2339();
                    break;
                case 2371:
                    json = MockJsonData.getJson2371();
                    break;
                case 2355:
                    json = MockJsonData.getJson2355();
                    break;
                case 2412:
                    json = MockJsonData.getJson2412();
					break;
                case 2413:
                    json = MockJsonData.getJson2413();
                    break;
                case 2415:
                    json = MockJsonData.getJson2415();
					break;
                case 2414:
					json = MockJsonData.getJson2414();
					break;
                case 2370:
                    json = MockJsonData.getJson2370();
                    break;
                // A listed code with no case here still gets a mocked response, with an empty
                // body.
                default:
            }
            // getBytes uses the platform default charset.
            responseBuilder.a(k0_2.a(
                    d0_2.b("application/json"), json.getBytes()));
            response = responseBuilder.a();
            // Each listing serves one mock. indexOf finds the first match, so only that one entry
            // is removed, and removing by position avoids remove(int) and remove(Object) being
            // mixed up on a list of integers.
            int index = RequestParams.pendingCodes.indexOf(acid);
            RequestParams.pendingCodes.remove(index);
        } else {
            response = chain.a(chain.S());
        }

        return response;
    }

}
