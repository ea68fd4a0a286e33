/*
 * Holds the process-wide Application in a static field that setApplication must fill before
 * getApplication is called, plus a generic null-check helper; isDebug always returns false.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * 持有全局 Application 的工具类
 */

public class AppUtils {

    @SuppressLint("StaticFieldLeak")
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        // Reached only when setApplication has not run or was given null.
        throw new NullPointerException("you should init Utils first");
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    public static boolean isDebug() {
        return false;
    }

}
