/*
 * Holds shared constants: a version string, a fixed integer code, and durations in milliseconds
 * that are built as multiples of one second.
 */
package app.util;

@SuppressWarnings("WeakerAccess")
public class AppConstants {
    public static final String VERSION_NAME = "1.0.0";
    public static final int MAGIC_CODE = 0xB4FFFFFF;

    public static final long ONE_SECOND_MS = 1000L;
    public static final long TEN_SECONDS_MS = 10 * ONE_SECOND_MS;
    public static final long FIFTEEN_SECONDS_MS = 15 * ONE_SECOND_MS;
    public static final long TWENTY_SECONDS_MS = 20 * ONE_SECOND_MS;
}
