/*
 * Null-safe emptiness checks on any CharSequence; whitespace-only text counts as not empty.
 */
package app.util;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
