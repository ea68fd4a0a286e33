/*
 * Serializes any object with a new Gson instance, then parses the result into a JSONObject for map
 * chains.
 */
package app.mapper;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Function;

/**
 * 将{@link Object}的内容转换为{@link JSONObject}的mapper
 */
public class ObjectToJsonMapper implements Function<Object, JSONObject> {

    @Override
    public JSONObject apply(Object o) throws Exception {
        String json = new Gson().toJson(o);
        if (json == null) {
            return null;
        }
        // Output that is not a JSON object, such as an array or a bare value, fails to parse; the
        // exception is printed and null is returned.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
