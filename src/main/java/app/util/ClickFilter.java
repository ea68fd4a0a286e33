/*
 * Debounces clicks with shared static state: a call within interval milliseconds of the last
 * accepted click with the same key returns true; otherwise it records this click and returns
 * false.
 */
package app.util;

/**
 * 快速点击屏蔽工具
 */

public class ClickFilter {

    public static long interval = 1000; // 时间间隔
    public static long lastClickTime;
    public static int lastKey = -1;

    public static boolean isDoubleClick() {
        return isDoubleClickWithin(-1, interval);
    }

    public static boolean isDoubleClickForKey(int key) {
        return isDoubleClickWithin(key, interval);
    }

    public static boolean isDoubleClickWithin(int key, long interval) {
        long time = System.currentTimeMillis();
        long diff = Math.abs(time - lastClickTime);
        Logger3.info(time + ", " + lastClickTime + ", " + diff);
        // lastClickTime > 0 lets the very first call through, and a different key always starts a
        // new window.
        if (lastKey == key && lastClickTime > 0 && diff < interval) {
            return true;
        }
        lastClickTime = time;
        lastKey = key;
        return false;
    }
}
