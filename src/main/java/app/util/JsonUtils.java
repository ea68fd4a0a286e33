/*
 * Static helpers that use Gson and org.json to write maps as JSON and to read JSON back as typed
 * objects, maps, lists or single string fields. Most helpers catch errors, print the stack trace
 * and return null; parseList passes its errors on to the caller.
 */
package app.util;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

public class JsonUtils {


    public static String toJson(Map<?, ?> jsonMap){
        try {
            Gson jsonMapper = new GsonBuilder().disableHtmlEscaping().create();
            return jsonMapper.toJson(jsonMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            result = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }


    public static HashMap<String, Object> parseMap(String json) {
        HashMap<String, Object> result = null;
        try {
            // In an Object-typed map, Gson turns JSON numbers into Double, so an integer field
            // such as 3 comes back as 3.0.
            result = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static <T> List<T> parseList(String json, Type type) {
        // type must describe the whole list, for example a TypeToken for List<Foo>.
        return new Gson().fromJson(json, type);
    }


    public static String getJsonString(String json, String key) {
        String value = null;

        if (TextUtils.isEmpty(json)) {
            return value;
        }

        // This is a plain substring test, so a key that appears only inside a value still reaches
        // the parser and yields null. A missing key gives "", while null or empty json gives null.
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
