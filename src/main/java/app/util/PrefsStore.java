/*
 * Keeps one wrapper for each SharedPreferences file, held in a static map and created the first
 * time its name is asked for. Writes go through commit in commitValue and remove, and through
 * apply in putValue and putStringSet. The plain getters fall back to 0, false, an empty string or
 * an empty set; the OrDefault variants take the fallback from the caller.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import java.util.HashSet;
import java.util.Set;

/**
 * 此类用法同 {@link android.content.SharedPreferences}，每个文件名对应一个缓存的单例
 */
@SuppressWarnings("unused")
public class PrefsStore {

    /*
     * 默认
     */
    public static final String DEFAULT_PREFS_NAME = "config";

    /*
     *礼物列表
     */
    public static final String GIFT_LISTS_PREFS = "giftLists";

    /*
     *用户信息
     */
    public static final String USER_INFO_PREFS = "UserInfoProfile";

    /*
     *育儿助手标记
     */
    public static final String PARENTING_PREFS = "parenting";

    /*
     * 分享数据
     */
    public static final String SHARE_DATA_PREFS = "share_data";

    public static final String FRUIT_PREFS = "fruit";

    /**
     * Keys are the resolved file names, so getInstance("") and getInstance("config") return the
     * same entry.
     */
    public static SimpleArrayMap<String, PrefsStore> INSTANCES = new SimpleArrayMap<>();

    public SharedPreferences prefs;

    public PrefsStore(String shareKey) {
        // The file is opened in private mode through the application object from AppUtils rather
        // than through any activity.
        this.prefs = AppUtils.getApplication().getSharedPreferences(shareKey, Context.MODE_PRIVATE);
    }

    public static PrefsStore getDefault() {
        return PrefsStore.getInstance("");
    }

    public static PrefsStore getInstance(String shareKey) {
        // TextUtils.isEmpty treats null and "" the same way, so both map to DEFAULT_PREFS_NAME.
        if (TextUtils.isEmpty(shareKey)) {
            shareKey = DEFAULT_PREFS_NAME;
        }

        PrefsStore prefsStore = INSTANCES.get(shareKey);
        // The first caller for a name creates the wrapper and stores it; later callers receive
        // that same object.
        if (prefsStore == null) {
            prefsStore = new PrefsStore(shareKey);
            INSTANCES.put(shareKey, prefsStore);
        }
        return prefsStore;
    }

    public void commitValue(String key, Object value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // A value of any other type, such as a Double or null, is not stored, but the commit still
        // runs.
        if ((value instanceof String)) {
            editor.putString(key, (String) value);
        } else if ((value instanceof Integer)) {
            editor.putInt(key, (Integer) value);
        } else if ((value instanceof Boolean)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ((value instanceof Float)) {
            editor.putFloat(key, (Float) value);
        } else if ((value instanceof Long)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes the file synchronously, while putValue only queues the write with apply.
        editor.commit();
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, 0L);
    }

    public Set<String> getStringSet(String key) {
        // Each call without a stored value builds a new empty HashSet as the fallback.
        return this.prefs.getStringSet(key, new HashSet<String>());
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        if ((value instanceof String)) {
            editor.putString(key, (String) value);
        } else if ((value instanceof Integer)) {
            editor.putInt(key, (Integer) value);
        } else if ((value instanceof Boolean)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ((value instanceof Float)) {
            editor.putFloat(key, (Float) value);
        } else if ((value instanceof Long)) {
            editor.putLong(key, (Long) value);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    public void putStringSet(String key, Set<String> set) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putStringSet(key, set);
        editor.apply();
    }

    public String getStringOrDefault(String key, String dftValue) {
        return this.prefs.getString(key, dftValue);
    }

    public int getIntOrDefault(String key, int dftValue) {
        return this.prefs.getInt(key, dftValue);
    }

    public long getLongOrDefault(String key, long dftValue) {
        return this.prefs.getLong(key, dftValue);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean dftValue) {
        return this.prefs.getBoolean(key, dftValue);
    }

    public Set<String> getStringSetOrDefault(String key, HashSet<String> dftValue) {
        return this.prefs.getStringSet(key, dftValue);
    }
}
