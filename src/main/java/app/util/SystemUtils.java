/*
 * Groups stateless Android helpers: locale-aware number and date formatting, relative-time labels,
 * file downloads through DownloadManager, and device, OS and package queries. It also holds
 * channel checks against AppConfig.channelId, keyboard control, coloured honor text and partly
 * greyed bitmaps. Apart from reading AppConfig, the only shared state is the downLoadList
 * preferences that startDownload writes. Date helpers create a new SimpleDateFormat on each call.
 * Several methods catch exceptions and return a default such as 0, an empty string or false
 * instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvidor.natives.ivp.sdk.R;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class SystemUtils {

    public static final String TAG = "SystemUtils";

    /**
     * 格式化数字
     */
    public static String formatNumber(double num) {
        // Uses the default locale's grouping and at most three fraction digits, so 1234567.891
        // prints as 1,234,567.891 in an English locale and 0.12345 prints as 0.123.
        return NumberFormat.getInstance().format(num);
    }

    /**
     * 下载文件.
     *
     * @param context context
     * @param url     文件路径
     * @return downloadId 如果为0，表示启用下载失败
     */
    public static long startDownload(Context context, String url) {
        // Returns 0 when the download is not enqueued, either because the directory is missing or
        // because any step throws.
        Logger2.info(TAG, "downloadVersion, url = " + url);
        long downloadId = 0;
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The Request constructor rejects URIs that are not HTTP or HTTPS with
            // IllegalArgumentException, which the catch below turns into a 0 return.
            DownloadManager.Request request = new DownloadManager.Request(Uri
                    .parse(url));
            // 设置允许使用的网络类型，这里是移动网络和wifi都可以
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);

            //通过截取给定目录路径中文件名
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // The title and file name are the text after the last slash, so a URL such as
            // host/app.apk?v=2 keeps the query in the name app.apk?v=2.
            request.setTitle(fileName);
            File directory = getDownloadDir(context);
            if (null == directory) {

                ToastUtils.showToastResId(R.string.imi_toast_sdcard_error);
            } else {

                request.setDestinationUri(Uri.fromFile(new File(directory.getAbsolutePath(), fileName)));
                // enqueue returns the id DownloadManager assigns; it is stored as a key in the
                // downLoadList preferences with the file name as value, so the id can later be
                // mapped back to the file.
                downloadId = downloadManager.enqueue(request);
                SharedPreferences preferences = context.getSharedPreferences("downLoadList",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(String.valueOf(downloadId), fileName);
                // commit writes the preference synchronously on the calling thread before the id
                // is returned.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return downloadId;
    }

    /**
     * 返回软件版本号.
     */
    public static String getVersionName(Context context) {
        // Stays empty when the package lookup fails.
        String version = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = pinfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is reported in bytes.
        return mi.totalMem;
    }

    /**
     * 判断App是否处于前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, so a component running
            // in a separate process named with a colon suffix does not make this true; importance
            // must be exactly IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Classifies by radio technology: EVDO, UMTS, HSPA-family, eHRPD and LTE return true;
        // GPRS, EDGE, CDMA, 1xRTT, iDEN and UNKNOWN return false; any type not listed here falls
        // to the default false.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取文件的下载路径
     */
    public static File getDownloadDir(Context context) {

        File file = null;
        String path = "";
        // Prefers the app-specific external files directory; internal filesDir/apk/ is used when
        // external storage is not mounted or getExternalFilesDir returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = context.getExternalFilesDir(null);
            if (file == null) {

                // 内部存储
                path = context.getFilesDir().getAbsolutePath() + "/apk/";
                file = new File(path);
            }
        } else {

            // 内部存储
            path = context.getFilesDir().getAbsolutePath() + "/apk/";
            file = new File(path);
        }

        // Creates any missing directories before the File is returned.
        if (!file.exists()) {
            file.mkdirs();
        }
        // path is set only on the internal-storage branches, so this log shows an empty path when
        // the external directory is used.
        Logger2.info(TAG, "produceDownloadPath: " + path);
        return file;
    }

    public static boolean isSpecialChannel() {
        // True for exactly the five channel ids listed here; isChannel1149 and isChannel1151 each
        // test one member of this set.
        return AppConfig.channelId == 1149 || AppConfig.channelId == 1145
                || AppConfig.channelId == 1151 || AppConfig.channelId == 1136
                || AppConfig.channelId == 1170;
    }

    /**
     * 判断是否华为手机
     */
    public static boolean isHuawei() {

        String manufacturer = Build.MANUFACTURER;
        manufacturer = manufacturer.trim();
        manufacturer = manufacturer.toUpperCase();

        // Exact match after trimming and upper-casing, so a manufacturer of huawei matches but one
        // with extra words around it does not.
        return "HUAWEI".equals(manufacturer);
    }

    /**
     * 判断是否是OPPO或者VIVO
     */
    public static boolean isOppoOrVivo() {
        String brand = Build.BRAND;
        brand = brand.trim();
        brand = brand.toUpperCase();
        // Substring match on the upper-cased brand, unlike isHuawei, so any brand containing OPPO
        // or VIVO counts; OPPO is checked first.
        if (brand.contains("OPPO")) {
            Logger2.debug("device brand", "OPPO");
            return true;
        } else if (brand.contains("VIVO")) {
            Logger2.debug("device brand", "VIVO");
            return true;

        } else {

            return false;
        }
    }

    public static boolean isChannel1149() {
        return AppConfig.channelId == 1149;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isChannel1110() {
        return AppConfig.channelId == 1110;
    }

    /**
     * 格式化时间戳为yyyy-MM-dd格式
     */
    public static String formatTimestampDate(String secondsString) {
        // The string is parsed as a whole number and used directly as epoch milliseconds;
        // non-numeric input throws NumberFormatException, which is not caught here.
        long milliseconds = Long.parseLong(secondsString);

        // create a date based on our milliseconds
        Date date = new Date(milliseconds);

        // create a simple date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // return the formatted date

        return sdf.format(date);
    }

    /**
     * 使用系统的下载程序下载apk
     */
    public static void downloadApk(Context context, String httpUrl) {
    /*
     * 下载文件
	 */

        startDownload(context, httpUrl);
    }

    public static String getDeviceInfo() {
        // Joins manufacturer, brand and model with hyphens, in that order.
        return Build.MANUFACTURER + "-" + Build.BRAND + "-" + Build.MODEL;
    }

    /**
     * 获取系统版本号 ,,如1.6或者2.1
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String formatNow() {
        Calendar cal = Calendar.getInstance();

        // Pattern gives the month without padding, a two-digit day and 24-hour time; with no
        // Locale argument it uses the default locale.
        SimpleDateFormat sdfTime = new SimpleDateFormat("M-dd HH:mm");
        return sdfTime.format(cal.getTime());
    }

    /**
     * 获取今日，昨天，等等相对日期
     *
     * @param date 目标日期
     */
    public static String getRelativeDateText(Activity activity, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date targetDate = sdf.parse(date);
            // Formatting now and parsing it back gives today's local midnight, matching the
            // midnight the target parses to, so dValue counts whole calendar days.
            Date today = sdf.parse(sdf.format(new Date()));

            Logger2.info(TAG, "targetDate=" + targetDate.getTime() +
                    "   today=" + today.getTime());
            // Example: a target 45 days before today gives dValue 45 and the last-month label, 2
            // gives the two-days-ago label, and a future date gives a negative value that falls
            // through to the today label.
            long dValue = (today.getTime() - targetDate.getTime()) / (1000 * 60 * 60 * 24);

            // This logged value is the minute remainder within the hour of the difference, not the
            // day count.
            Logger2.info(TAG, "dValue=" + (today.getTime() - targetDate.getTime()) %
                    (3600 * 1000) / (60 * 1000));
            if (dValue >= 365) {

                return activity.getString(R.string.imi_lastyear);
            } else if (dValue >= 30) {

                return activity.getString(R.string.imi_lastmonth);
            } else if (dValue >= 3) {

                return activity.getString(R.string.imi_3_days_ago);
            } else if (dValue >= 2) {

                return activity.getString(R.string.imi_2_days_ago);
            } else if (dValue >= 1) {

                return activity.getString(R.string.imi_1_days_ago);
            } else {
                return activity.getString(R.string.imi_today);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when the date string cannot be parsed as yyyy-MM-dd.
        return "";
    }

    public static boolean isChannel1151() {

        return AppConfig.channelId == 1151;
    }

    public static void showKeyboard(Context context, View view) {
        // Flag 0 requests a plain show with neither the implicit nor the forced option.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示输入法
        imm.showSoftInput(view, 0);
    }


    /**
     * 判断当前App是否是仅仅为一区
     */
    public static boolean isOnlyZone1(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // False when the package lookup fails, when there is no meta-data, or when ONLY_ZONE_1 is
        // absent or not a boolean true.
        return appInfo != null && appInfo.metaData != null && appInfo.metaData.getBoolean("ONLY_ZONE_1");
    }

    /**
     * Uplift the low-level method {@link #ellipsize(String, int)}.
     *
     * @param input the string will be ellipsized
     */
    public static String abbreviate6(String input) {
        // Example: abbreviate6 of abcdefgh returns abcdef followed by two dots.
        return ellipsize(input, 6);
    }

    /**
     * endtime is in epoch milliseconds. If it falls on an earlier calendar day, the result is the
     * whole-day count plus the days-ago suffix. Otherwise it falls through to an intraday label
     * based on the exact millisecond gap.
     */
    public static String formatRelativeTime(Context context, long endtime) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        //毫秒ms
        end.setTimeInMillis(endtime);
        now.setTimeInMillis(System.currentTimeMillis());
        try {
            Date targetDate = sdf.parse(sdf.format(new Date(endtime)));
            Date today = sdf.parse(sdf.format(new Date()));
            // Both dates are reduced to local midnight, so an endtime late yesterday gives dValue
            // 1 even when only minutes have passed since it.
            long dValue = (today.getTime() - targetDate.getTime()) / (1000 * 60 * 60 * 24);

            if (dValue >= 1) {
                return dValue + context.getString(R.string.imi_days_ago);
            } else {
                now.setTimeInMillis(System.currentTimeMillis());

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.getDefault());

        String time = sdfTime.format(endtime);

        // Each unit below is the remainder after the larger units; for example, a gap of 1 h 20
        // min 5 s gives day 0, hour 1, minute 20 and second 5.
        long timeValue = now.getTimeInMillis() - end.getTimeInMillis();

        long day = timeValue / (24 * 60 * 60 * 1000);
        long hour = (timeValue / (60 * 60 * 1000) - day * 24);
        long minute = ((timeValue / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long second = (timeValue / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);

        // Any whole hour returns the HH:mm clock time of endtime. Within the hour, under 1 minute
        // gives the one-minute label, 1 to 15 minutes gives the count plus the minutes-ago suffix,
        // 16 to 30 gives the half-hour label, and 31 to 59 gives the hour label.
        if (hour > 0) {
            return time;

        } else if (second >= 0 && minute <= 15) {

            if (minute < 1) {
                return context.getString(R.string.imi_1_minite_ago);
            } else {
                return minute + context.getString(R.string.imi_minites_ago);
            }
        } else if (minute > 15 && minute <= 30) {
            return context.getString(R.string.imi_half_hour);
        } else if (minute > 30 && minute <= 60) {
            return context.getString(R.string.imi_hour);
        } else if (minute > 60) {
            return hour + ":" + minute;
        } else {
            return "";
        }
    }

    public static String randomUuid() {
        // A random version-4 UUID in the 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    public static boolean isVersionBelow(int minVer, String currVer) {
        boolean isBelow = false;
        try {
            // The first three dot-separated parts are combined as major*100 + minor*10 + patch, so
            // 2.3.4 gives 234. Fewer than three parts or a non-numeric part is caught and leaves
            // the result false.
            String[] vers = currVer.split("\\.");
            int current = Integer.parseInt(vers[0]) * 100
                    + Integer.parseInt(vers[1]) * 10 + Integer.parseInt(vers[2]);
            // Returns true only when minVer is strictly smaller than that encoded value.
            if (minVer < current) {
                isBelow = true;
            }
        } catch (Exception ignore) {
        }
        return isBelow;
    }

    public static String randomGuideText(Context context) {

        // nextInt() % 3 lies in -2..2, and negatives are flipped below to give 0, 1 or 2, so the
        // string array must hold at least three entries.
        int index = new Random().nextInt() % 3;

        if (index < 0) {

            index = index * (-1);

        }

        String worldsTem = context.getResources().getStringArray(R.array.imi_new_guide_array)[index];

        return worldsTem;
    }

    public static int getVersionCode(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            // Returns 0 if the package lookup fails.
            code = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 创建爵位、勋爵等文字的不同颜色的span
     */
    public static SpannableStringBuilder buildHonorSpan(Context context, int honorType,
                                                        int[] honorLevelArray) {

        // Returns null for a null or empty level array and for any honorType other than 0 to 3.
        // Element 0 is the level; element 1, when present, is an exp value passed into the suffix
        // string.
        if (honorLevelArray == null || honorLevelArray.length < 1) {
            return null;
        }
        String tempString = "";
        SpannableStringBuilder builder = null;
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start take the colour, but not
        // text inserted at its end.
        int foreState = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));

        int level = 0;
        int exp = 0;
        switch (honorType) {
            // With two elements the text is prefix + level + the suffix formatted with exp, for
            // any level; with one element the suffix is chosen by the level band.
            case 0:
                //按小时计算
                if (honorLevelArray.length > 1) {

                    //for example lv.0
                    level = honorLevelArray[0];
                    exp = honorLevelArray[1];
                    tempString = context.getString(R.string.imi_chatroom_honor_hour_0)
                            + level + context.getString(R.string.imi_chatroom_honor_hour_3, exp);
                } else {
                    //for example lv.0
                    level = honorLevelArray[0];

                    // Levels 11 to 20 with a single element match no branch, so tempString stays
                    // "" and no span is set on the empty text.
                    if (level < 4) {

                        tempString = context.getString(R.string.imi_chatroom_honor_hour_0) + level
                                + context.getString(R.string.imi_chatroom_honor_hour_1);

                    } else if (level >= 4 && level < 11) {
                        tempString = context.getString(R.string.imi_chatroom_honor_hour_0) + level
                                + context.getString(R.string.imi_chatroom_honor_hour_2);

                    } else if (level > 20) {
                        tempString = context.getString(R.string.imi_chatroom_honor_hour_4);
                    }
                }

                builder = new SpannableStringBuilder(tempString);

                // Offsets are fixed: the level is taken to start at index 9, one digit wide below
                // 10 and two wide from 10. setSpan throws IndexOutOfBoundsException if the text is
                // shorter than the end offset.
                if (tempString.length() == 0) {
                    // nothing to colour
                } else if (level < 10) {

                    builder.setSpan(colorSpan, 9, 10, foreState);

                } else if (level == 10) {
                    builder.setSpan(colorSpan, 9, 11, foreState);


                } else if (level >= 11 && level < 21) {
                    builder.setSpan(colorSpan, 9, 11, foreState);
                    // A new span object is needed, because passing the already attached one to
                    // setSpan again would move it instead of adding a second coloured range.
                    colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
                    int lenght = String.valueOf(exp).length();

                    // The exp range is taken to start 6 characters after the two level digits; for
                    // example, exp 350 colours indexes 17 up to 20. Levels of 21 and above get no
                    // span.
                    builder.setSpan(colorSpan, 11 + 6, 11 + lenght + 6, foreState);
                }


                break;
            // Same structure as the hourly case, with the day strings, level offsets starting at 8
            // and the exp range starting at 16.
            case 1:
                //按天计算
                if (honorLevelArray.length > 1) {

                    //for example lv.0
                    level = honorLevelArray[0];
                    exp = honorLevelArray[1];
                    tempString = context.getString(R.string.imi_chatroom_honor_day_0)
                            + level + context.getString(R.string.imi_chatroom_honor_day_3, exp);
                } else {
                    //for example lv.0
                    level = honorLevelArray[0];

                    if (level < 4) {

                        tempString = context.getString(R.string.imi_chatroom_honor_day_0) + level
                                + context.getString(R.string.imi_chatroom_honor_day_1);

                    } else if (level >= 4 && level < 11) {
                        tempString = context.getString(R.string.imi_chatroom_honor_day_0) + level
                                + context.getString(R.string.imi_chatroom_honor_day_2);

                    } else if (level > 20) {
                        tempString = context.getString(R.string.imi_chatroom_honor_day_4);
                    }
                }

                builder = new SpannableStringBuilder(tempString);

                if (tempString.length() == 0) {
                    // nothing to colour
                } else if (level < 10) {

                    builder.setSpan(colorSpan, 8, 9, foreState);

                } else if (level == 10) {
                    builder.setSpan(colorSpan, 8, 10, foreState);


                } else if (level >= 11 && level < 21) {
                    builder.setSpan(colorSpan, 8, 10, foreState);
                    colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
                    int lenght = String.valueOf(exp).length();

                    builder.setSpan(colorSpan, 10 + 6, 10 + lenght + 6, foreState);
                }


                break;
            // Weekly strings, with the same offsets as the daily case.
            case 2:
                //按周计算
                if (honorLevelArray.length > 1) {

                    //for example lv.0
                    level = honorLevelArray[0];
                    exp = honorLevelArray[1];
                    tempString = context.getString(R.string.imi_chatroom_honor_week_0)
                            + level + context.getString(R.string.imi_chatroom_honor_week_3, exp);
                } else {
                    //for example lv.0
                    level = honorLevelArray[0];

                    if (level < 4) {

                        tempString = context.getString(R.string.imi_chatroom_honor_week_0) + level
                                + context.getString(R.string.imi_chatroom_honor_week_1);

                    } else if (level >= 4 && level < 11) {
                        tempString = context.getString(R.string.imi_chatroom_honor_week_0) + level
                                + context.getString(R.string.imi_chatroom_honor_week_2);

                    } else if (level > 20) {
                        tempString = context.getString(R.string.imi_chatroom_honor_week_4);
                    }
                }

                builder = new SpannableStringBuilder(tempString);

                if (tempString.length() == 0) {
                    // nothing to colour
                } else if (level < 10) {

                    builder.setSpan(colorSpan, 8, 9, foreState);

                } else if (level == 10) {
                    builder.setSpan(colorSpan, 8, 10, foreState);


                } else if (level >= 11 && level < 21) {
                    builder.setSpan(colorSpan, 8, 10, foreState);
                    colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.imi_half_red));
                    int lenght = String.valueOf(exp).length();

                    builder.setSpan(colorSpan, 10 + 6, 10 + lenght + 6, foreState);
                }


                break;
            // The monthly text never puts exp into the suffix, and with one element every level
            // band sets a string, so the text is never empty here.
            case 3:
                //按月计算
                if (honorLevelArray.length > 1) {

                    //for example lv.0
                    level = honorLevelArray[0];
                    exp = honorLevelArray[1];
                    tempString = context.getString(R.string.imi_chatroom_honor_month_0)
                            + level + context.getString(R.string.imi_chatroom_honor_month_2);
                } else {
                    //for example lv.0
                    level = honorLevelArray[0];

                    if (level < 4) {

                        tempString = context.getString(R.string.imi_chatroom_honor_month_0) + level
                                + context.getString(R.string.imi_chatroom_honor_month_1);

                    } else if (level >= 4 && level < 21) {
                        tempString = context.getString(R.string.imi_chatroom_honor_month_0) + level
                                + context.getString(R.string.imi_chatroom_honor_month_2);

                    } else if (level > 20) {
                        tempString = context.getString(R.string.imi_chatroom_honor_month_4);
                    }
                }

                builder = new SpannableStringBuilder(tempString);

                // Only levels below 21 get a span, as many characters long as the level has
                // digits: level 7 colours index 8, and level 15 colours indexes 8 to 9.
                if (level < 21) {

                    builder.setSpan(colorSpan, 8, 8 + String.valueOf(level).length(), foreState);

                }
                break;
            default:

                break;
        }

        return builder;
    }

    /**
     * 把bitmap转换成灰度图片
     */
    //颠倒的灰度图的处理方法
    public static Bitmap makeHalfGrayscale(Context context, int bitmapSrc, double grayRatio) {
        // The resource is redrawn into a new ARGB_8888 bitmap of the same size in two bands, split
        // at row height*(1-grayRatio).
        Bitmap bmpOriginal = BitmapFactory.decodeResource(context.getResources(), bitmapSrc);
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        //灰化
        Paint paintGrey = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 makes the colour matrix a greyscale conversion for the upper band.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paintGrey.setColorFilter(f);
        // Example: height 200 and grayRatio 0.25 split at row 150, so rows 0-149 are drawn grey
        // and rows 150-199 keep their colour. Using the same source and destination rects keeps
        // each band in place.
        Rect rectGrey = new Rect(0, 0, bmpOriginal.getWidth(), (int) (bmpOriginal.getHeight() * (1 - grayRatio)));
        c.drawBitmap(bmpOriginal, rectGrey, rectGrey, paintGrey);//灰化后的图片，上半部分为灰化图片
        //原图
        Paint paint = new Paint();
        Rect rect = new Rect(0, (int) (bmpOriginal.getHeight() * (1 - grayRatio)), bmpOriginal.getWidth(), bmpOriginal.getHeight());
        c.drawBitmap(bmpOriginal, rect, rect, paint);//原图
        // The decoded source is recycled once both bands are drawn; only the new bitmap is
        // returned, and the caller owns it.
        bmpOriginal.recycle();
        return bmpGrayscale;
    }

    /**
     * Cutting the string to specific length and appending ellipsize mark.
     */
    public static String ellipsize(String input, int max) {
        // Appends two dots, not three; a null input throws NullPointerException.
        if (input.length() > max) {
            return input.substring(0, max) + "..";
        }
        return input;
    }

    /**
     * 检查包名对应app是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept,
            // so those count as installed too.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断是否为老系统
     *
     * @return 是老系统返回true，否则false
     */
    public static boolean isOldOs() {
        String os = Build.VERSION.RELEASE;
        // The regex keeps the first digits.digits prefix, so 8.1.0 becomes 8.1. A release with no
        // dot, such as 11, does not match and parses whole as 11.0. A result below 10 returns
        // true.
        double osVersion = Double.parseDouble(os.replaceAll("(\\d+[.]\\d+)(.*)", "$1"));
        Logger2.info("osVersion: " + osVersion);
        return osVersion < 10;
    }

}
