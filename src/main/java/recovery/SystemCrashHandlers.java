/*
 * Finds Android's built-in uncaught-exception handler by reflection and tests whether a given
 * handler belongs to that class. getDefaultCrashHandler picks the internal class name by SDK
 * level, builds an instance through its no-argument constructor, and returns null if any step
 * throws. isSystemDefaultHandler builds a fresh instance on each call and compares by class, never
 * by identity.
 */
package recovery;

import android.os.Build;

import com.zxy.recovery.exception.RecoveryException;

import java.lang.reflect.Constructor;

/**
 * 默认错误捕获类
 */
public class SystemCrashHandlers {

    /**
     * The constructor is private and throws, so the class cannot be instantiated and offers only
     * static methods.
     */
    private SystemCrashHandlers() {
        throw new RecoveryException("Stub!");
    }

    /**
     * 获取系统默认UncaughtExceptionHandler
     */
    public static Thread.UncaughtExceptionHandler getDefaultCrashHandler() {
        try {

            Class<?> clazz;
            // Android O and later name the internal handler KillApplicationHandler, while earlier
            // levels use UncaughtHandler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clazz = Class.forName("com.android.internal.os.RuntimeInit$KillApplicationHandler");
            } else {
                clazz = Class.forName("com.android.internal.os.RuntimeInit$UncaughtHandler");
            }

            Constructor<?> mConstructor = clazz.getDeclaredConstructor();
            Object handler = mConstructor.newInstance();
            return (Thread.UncaughtExceptionHandler) handler;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 判断UncaughtExceptionHandler是否为系统默认的 handler
     */
    public static boolean isSystemDefaultHandler(Thread.UncaughtExceptionHandler handler) {
        if (handler == null) {
            return false;
        }
        Thread.UncaughtExceptionHandler defaultCrashHandler = SystemCrashHandlers.getDefaultCrashHandler();
        // The match uses isInstance, so an instance of the system handler class or any subclass
        // counts. If the reflective lookup failed, the result is false.
        return defaultCrashHandler != null
                && defaultCrashHandler.getClass().isInstance(handler);
    }
}
