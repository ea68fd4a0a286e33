/*
 * flatMap step that passes a JSONObject through when its code is 200, and otherwise emits an
 * ApiException carrying the code and message.
 */
package app.mapper;

import com.welvidor.natives.ivp.common.http.ApiException;

import io.reactivex.Observable;

import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 抽离检查json code出错的方法，对于code不为200的json，会将message封装为异常对象。
 *
 */
public class JsonCodeMapper implements Function<JSONObject, Observable<JSONObject>> {
    @Override
    public Observable<JSONObject> apply(JSONObject jsonObject) throws Exception {
        // optInt yields 0 for a missing or non-numeric code, so such a body becomes an error with
        // code 0.
        int code = jsonObject.optInt("code");
        if (code != 200) {
            return Observable.error(new ApiException(code, jsonObject.optString("message")));
        } else {
            return Observable.just(jsonObject);
        }
    }
}
