/*
 * Process-wide static flag, false by default, read through isEnabled.
 */
package exit;

/**
 * Switch for posting ExitEvent when the live room is left; off until set.
 */
public class ExitGuard {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
