/*
 * Wraps android.util.Log so that each call does nothing and returns -1 until the static enabled
 * flag is set. Once enabled, each call forwards to Log and passes back its return value. Overloads
 * without a tag build one from the calling stack frame's simple class name, method and line
 * number. That tag gets tagPrefix and a colon in front when tagPrefix is non-empty. logLong splits
 * long messages into debug entries of at most 2000 characters each.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * {@link android.util.Log} enhanced class, could set specific tag, or using
 * calling method as tag.
 */
public final class Logger2 {

    /**
     * Only generated caller tags get this prefix; explicit tag arguments are passed to Log exactly
     * as given.
     */
    public static String tagPrefix = "";

    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the same flag as isEnabled.
     */
    public static boolean isActive() {
        return enabled;
    }

    public static int verbose(String s) {
        // -1 marks a call suppressed by the disabled flag; otherwise the value Log.v returns comes
        // back unchanged.
        return !enabled ? -1 : Log.v(callerTag(), s);
    }


    public static int warn(String s) {
        return !enabled ? -1 : Log.w(callerTag(), s);
    }

    public static int warn(String tag, String msg) {
        return !enabled ? -1 : Log.w(tag, msg);
    }

    public static String callerTag() {
        // Index 2 skips getStackTrace and callerTag itself, so this is the method that called
        // verbose/warn/info/debug/error. Calling callerTag directly yields its own caller, and adding a wrapper layer
        // shifts the frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String tag = String.format(Locale.getDefault(), "%s.%s(L:%d)", className, caller.getMethodName(),
                caller.getLineNumber());
        if (!TextUtils.isEmpty(tagPrefix)) {
            return tagPrefix + ":" + tag;
        }
        return tag;
    }

    public static void logLong(String tag, String msg) {
        if (!enabled) return;
        // Example: a 4500-character message logs characters 0-1999, then recurses on the remaining
        // 2500, which logs 2000 more and then the final 500.
        if (msg.length() > 2000) {
            debug(tag, msg.substring(0, 2000));
            // Recursion continues while more than 2000 characters remain, so each entry stays
            // within 2000 characters and the order of the text is kept.
            if ((msg.length() - 2000) > 2000) logLong(tag, msg.substring(2000, msg.length()));
            else debug(tag, msg.substring(2000, msg.length()));
        } else {
            debug(tag, msg);
        }
    }

    public static int info(String s) {
        return !enabled ? -1 : Log.i(callerTag(), s);
    }

    public static int verbose(String tag, String s, Throwable throwable) {
        return !enabled ? -1 : Log.v(tag, s, throwable);
    }

    public static int warn(String tag, String s, Throwable throwable) {
        return !enabled ? -1 : Log.w(tag, s, throwable);
    }

    public static int info(String tag, String s, Throwable throwable) {
        return !enabled ? -1 : Log.i(tag, s, throwable);
    }

    public static int info(String tag, String s) {
        return !enabled ? -1 : Log.i(tag, s);
    }

    public static int verbose(String tag, String s) {
        return !enabled ? -1 : Log.v(tag, s);
    }

    public static int error(String tag, String s) {
        return !enabled ? -1 : Log.e(tag, s);
    }

    /**
     * Tagless overloads must be called directly from the code being tagged, because callerTag
     * reads a fixed stack depth and a wrapper would name itself instead.
     */
    public static int debug(String s) {
        return !enabled ? -1 : Log.d(callerTag(), s);
    }

    public static int error(String s) {
        return !enabled ? -1 : Log.e(callerTag(), s);
    }

    public static int debug(String tag, String s) {
        return !enabled ? -1 : Log.d(tag, s);
    }

    public static int debug(String tag, String s, Throwable throwable) {
        return !enabled ? -1 : Log.d(tag, s, throwable);
    }

    public static int error(String tag, String s, Throwable throwable) {
        return !enabled ? -1 : Log.e(tag, s, throwable);
    }
}
