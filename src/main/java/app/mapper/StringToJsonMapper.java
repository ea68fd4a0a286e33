package app.mapper;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger3;

import io.reactivex.functions.Function;

/**
 * 将字符串转换为json的mapper
 *
 */
public class StringToJsonMapper implements Function<String, JSONObject> {
    @Override
    public JSONObject apply(String s) throws Exception {
        String jsonString = s;
        // Only the leading "mobile" marker is removed; the rest of the body is left as is.
        if (jsonString.startsWith("mobile")) {// 去除字符串中mobile标记
            jsonString = s.substring("mobile".length());
        }
        // Strips a wrapping pair of parentheses, for example "({"code":200})" becomes
        // "{"code":200}"; the closing character is dropped without checking that it is ")".
        if (jsonString.startsWith("(")) {
            jsonString = jsonString.substring(1, jsonString.length() - 1);
        }
        JSONObject requestInfo = null;
        // Unparseable text is logged and null is returned instead of throwing.
        try {
            requestInfo = new JSONObject(jsonString);
        } catch (JSONException e) {
            Logger3.log("Not JSON: " + jsonString);
        }
        return requestInfo;
    }
}
