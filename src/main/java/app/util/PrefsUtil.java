/*
 * Static shortcuts over PrefsStore.getDefault(): writes go through putValue and reads through the
 * store's getters, so values set here and through that store are the same entries. get is an alias
 * for getString(key), and putFlag/getFlag are aliases for the boolean pair.
 */
package app.util;

/**
 * 默认偏好文件（config）的静态读写
 */
public class PrefsUtil {

    public static void putString(String key, String value) {
        PrefsStore.getDefault().putValue(key, value);
    }

    public static String getString(String key) {
        return PrefsStore.getDefault().getString(key);
    }

    /**
     * What the one-argument getString returns for a missing key is up to the store; this overload
     * lets the caller choose the default.
     */
    public static String getString(String key, String defValue) {
        return PrefsStore.getDefault().getStringOrDefault(key, defValue);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsStore.getDefault().putValue(key, value);
    }

    public static boolean getBoolean(String key) {
        return PrefsStore.getDefault().getBoolean(key);
    }

    public static void putFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean getFlag(String key) {
        return getBoolean(key);
    }
}
