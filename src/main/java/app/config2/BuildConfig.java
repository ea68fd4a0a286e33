package app.config2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.mock";
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.example.mock";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yunshang";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean ENABLE_LOG = DEBUG;
    public static final boolean WX_LOGIN_ENTRY = true;
}
