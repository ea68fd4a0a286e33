/*
 * Sets the status bar color and icon shade through window flags and decor system UI bits.
 * setStatusBarColor does both steps together, and setDarkStatusBar and setStatusBarStyle are plain
 * aliases of setStatusBarMode.
 */
package app.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the window draws its own system bar backgrounds
        // and the translucent status flag is off, so both flags are set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏颜色，并让文字图标变为深色以便在浅色背景上看清
     */
    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
        setStatusBarMode(activity, true);
    }

    /**
     * dark 为 true 时状态栏文字图标为深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // The current bits are read and only the light status bar flag is changed, so other system
        // UI flags already set stay as they are.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setDarkStatusBar(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
    }

    /**
     * 内容延伸到透明的状态栏下
     */
    public static void setTranslucent(Activity activity, boolean translucent) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // Together, LAYOUT_STABLE and LAYOUT_FULLSCREEN let content draw under the status bar,
            // and the bar is made transparent. Turning translucency off clears both bits but
            // leaves the bar color as it was.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        decor.setSystemUiVisibility(flags);
    }
}
