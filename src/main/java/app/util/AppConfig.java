/*
 * Holds runtime settings in static fields and answers zone and server questions from preferences.
 * init overwrites the version and vendor fields with values from the device, so it must run before
 * those fields are read for real values; until then, version is the build's version name and
 * vendorId is empty. The many zone getters are aliases of getZone, and all of them read one stored
 * value.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 运行时配置：渠道、版本、设备标识与当前分区（分区保存在 parenting:divideInfo，默认 1 区）
 */
public class AppConfig {

    /* QQ 登录时上报的来源类型 */
    public static final int QQ_CHANNEL = 2;

    public static int channelId = 1110;
    public static int channel = 1110;
    public static int appId = 1110;
    public static int fromType = 1;
    /**
     * Starts as the build-time version name; init replaces it with the value from
     * SystemUtils.getVersionName.
     */
    public static String version = app.generated.AppConfig.VERSION_NAME;
    public static int versionId = app.generated.AppConfig.VERSION_CODE;
    public static String vendorId = "";
    public static int sdkAppId;
    public static String chatServer = "";

    private static int appType = 1;
    private static int appMode;

    public static void init(Context context) {
        version = SystemUtils.getVersionName(context);
        vendorId = Build.MANUFACTURER;
    }

    public static int getZone() {
        // A missing value reads as zone 1. Every zone alias below reads and writes this same key,
        // so setting one changes them all.
        return PrefsStore.getInstance(PrefsStore.PARENTING_PREFS).getIntOrDefault("divideInfo", 1);
    }

    public static void setZone(int zone) {
        PrefsStore.getInstance(PrefsStore.PARENTING_PREFS).putValue("divideInfo", zone);
    }

    public static int getDivide() {
        return getZone();
    }

    public static void setDivide(int divide) {
        setZone(divide);
    }

    public static int getDivideId() {
        return getZone();
    }

    public static int getAreaId() {
        return getZone();
    }

    public static void setAreaId(int areaId) {
        setZone(areaId);
    }

    public static int getArea() {
        return getZone();
    }

    public static int getCurrentArea() {
        return getZone();
    }

    /**
     * 1 区对应服务器 1，其他分区对应服务器 2
     */
    public static int getServerId() {
        // For example, zone 1 gives server 1, while zones 2, 3 or 0 all give server 2.
        return getZone() == 1 ? 1 : 2;
    }

    public static int getServerIndex() {
        return getServerId();
    }

    public static String getRequestStamp() {
        // Milliseconds since the epoch as text, taken fresh on each call.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 每次请求不同的随机串
     */
    public static String getParams() {
        return SystemUtils.randomUuid();
    }

    public static int getAppType() {
        return appType;
    }

    public static int getAppMode() {
        return appMode;
    }

    public static void setAppMode(int mode) {
        appMode = mode;
    }

    public static String getAccountType() {
        // The account type is sdkAppId as text, which is "0" while the field holds its default.
        return String.valueOf(sdkAppId);
    }

    public static String getVendorId() {
        return vendorId;
    }

    public static String getVersion() {
        return version;
    }

    public static String getImei() {
        // Reads the value stored under the key imei, unlike getDeviceImei, which asks the
        // telephony service.
        return PrefsStore.getDefault().getString("imei");
    }

    /**
     * 旧系统上直接读取设备 IMEI
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceImei() {
        TelephonyManager tm = (TelephonyManager) AppUtils.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A device without the telephony service gets null instead of an exception.
        return tm == null ? null : tm.getDeviceId();
    }

    public static String getOsVersion() {
        return SystemUtils.getOsVersion();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static void saveBroadcastEnabled(Context context, boolean enabled) {
        // Stored under the key broadcast_enabled in the default preferences.
        PrefsStore.getDefault().putValue("broadcast_enabled", enabled);
    }
}
