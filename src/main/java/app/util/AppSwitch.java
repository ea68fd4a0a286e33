/*
 * Holds a process-wide static on/off flag, default false, and negates SystemUtils.isChannel1149
 * for the channel check.
 */
package app.util;

public class AppSwitch {

    public static boolean enabled = false;

    /**
     * 当前渠道不是1149时返回true
     */
    public static boolean isNotChannel1149() {
        return !SystemUtils.isChannel1149();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppSwitch.enabled = enabled;
    }

}
