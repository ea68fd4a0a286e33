package exit;

/**
 * 离开直播间时是否发出 ExitEvent。
 */
public class ExitGuard {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
