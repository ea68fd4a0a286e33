/*
 * Stateless date helpers. They parse with a given pattern, format elapsed time, and test whether
 * the current local minute falls in a daily HH:mm window.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间解析、格式化与时段判断
 */
public class TimeUtils {

    public static Date parseDate(String value, String pattern) {
        try {
            // A new SimpleDateFormat per call means no formatter is shared between threads. A
            // parse failure shows up as Date(0), the epoch, rather than as an exception.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date(0);
        }
    }

    /**
     * 秒数格式化为 mm:ss
     */
    public static String formatSeconds(long seconds) {
        // Minutes are not capped at 59: 125 gives "02:05", and 3725 gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 毫秒数格式化为 HH:mm:ss
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Fractions of a second are dropped, so 3725999 ms gives "01:02:05".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 当前时刻是否在 start 与 end（HH:mm）之间；end 早于 start 时表示跨过午夜
     */
    public static boolean isNowBetween(String start, String end) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int from = toMinutes(start);
        int to = toMinutes(end);
        // The window is half-open, with the end excluded. For "22:00" to "06:00", from is 1320 and
        // to is 360, so 23:30 (1410) and 05:59 (359) are inside while 06:00 is not. Equal start
        // and end give an empty window.
        if (from <= to) {
            return minutes >= from && minutes < to;
        }
        return minutes >= from || minutes < to;
    }

    public static boolean isInPeriod(String start, String end) {
        return isNowBetween(start, end);
    }

    private static int toMinutes(String time) {
        String[] parts = time.split(":");
        // Expects "H:mm" with a colon. A missing colon throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }
}
