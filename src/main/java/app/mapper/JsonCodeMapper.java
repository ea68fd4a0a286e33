package app.mapper;

import com.welvidor.natives.ivp.common.http.ApiException;

import if_.z_2;

import org.json.JSONObject;

import pf.o_2;

/**
 * 抽离检查json code出错的方法，对于code不为200的json，会将message封装为异常对象。
 *
 */
public class JsonCodeMapper implements o_2<JSONObject, z_2<JSONObject>> {
    @Override
    public z_2<JSONObject> apply(JSONObject jsonObject) throws Exception {
        // optInt yields 0 when "code" is missing or not numeric, so such a payload is treated as
        // an error, not success.
        int code = jsonObject.optInt("code");
        if (code != 200) {
            return z_2.a(new ApiException(code, jsonObject.optString("message")));
        } else {
            return z_2.l(jsonObject);
        }
    }
}
