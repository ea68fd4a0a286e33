/*
 * Thin logging wrapper that writes under one fixed tag and checks Logger2.isEnabled() on every
 * call. The many names are aliases: debug, print, logMessage and logFormat go to debug level, i
 * and info go to info level, and logError goes to error level.
 */
package app.util;

import android.util.Log;

/**
 * 简单日志：统一 tag，随 {@link Logger2} 的开关输出
 */
public final class Logger3 {

    public static final String TAG = "Logger3";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        if (Logger2.isEnabled()) Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String format, Object... args) {
        // The string is formatted even when logging is off, and a format/argument mismatch throws
        // from String.format.
        log(String.format(format, args));
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logFormat(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        if (Logger2.isEnabled()) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void logError(String msg) {
        if (Logger2.isEnabled()) Log.e(TAG, String.valueOf(msg));
    }
}
