package com.welvidor.natives.ivp.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送注册 id、别名等的本地保存
 */
public class PreferenceUtil {

    public static final String PREFS_NAME = "push";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
