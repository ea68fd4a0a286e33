/*
 * Compile-time build constants: debug off, a release build type, the flavor and application id,
 * the version code and name, a default timeout, key and secret strings, and an integer sequence.
 */
package app.generated;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.yunshang.play17";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yunshang";
    public static final int VERSION_CODE = 8720;
    public static final String VERSION_NAME = "8.7.2";
    public static final int DEFAULT_TIMEOUT = 1000;
    public static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    public static final String ACCESS_SECRET = "YOUR_ACCESS_SECRET";
    public static final int[] SEQUENCE = new int[]{0,1,2,3};
}
