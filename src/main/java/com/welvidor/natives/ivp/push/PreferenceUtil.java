/*
 * Stores everything as strings in one private preferences file named "push".
 */
package com.welvidor.natives.ivp.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push channels' stored ids and aliases, in the app's "push" preferences. Values are kept as
 * strings; get hands back the default when the key is missing.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // Always returns a String whatever type the default has. For example, a default of 0 comes
        // back as "0" and a null default as "null", so callers compare text.
        return prefs(context).getString(key, String.valueOf(defaultValue));
    }

    public static void put(Context context, String key, Object value) {
        // apply writes in the background; the in-memory value is visible to get at once.
        prefs(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
