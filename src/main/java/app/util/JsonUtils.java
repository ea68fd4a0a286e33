package app.util;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m9.e_2;
import m9.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import r9.a;

public class JsonUtils {


    public static String toJson(Map<?, ?> jsonMap){
        try {
            // Returns null if serialization fails.
            e_2 jsonMapper = new f_2().b().a();
            return jsonMapper.a(jsonMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            result = new e_2().a(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    /**
     * Returns null on malformed JSON.
     */
    public static HashMap<String, Object> parseMap(String json) {
        HashMap<String, Object> result = null;
        try {
            result = new e_2().a(json, new a<HashMap<String, Object>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static <T> List<T> parseList(String json, Type type) {
        // Unlike the other methods, parse errors propagate to the caller.
        return new e_2().a(json, type);
    }


    /**
     * Returns null for empty input, an unparseable document or an absent key. Returns "" when the
     * key text does not occur anywhere in the input.
     */
    public static String getJsonString(String json, String key) {
        String value = null;

        if (TextUtils.isEmpty(json)) {
            return value;
        }

        // This is a plain substring test. A key that appears only inside a value still reaches the
        // parse, and then yields null.
        if (!json.contains(key)) {
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value;
    }

}
