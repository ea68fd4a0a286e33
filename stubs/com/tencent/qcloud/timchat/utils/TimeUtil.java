// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.utils): message times for the lists.
package com.tencent.qcloud.timchat.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Seconds since the epoch as "HH:mm" today, "MM-dd" before; 0 (no message) as "". */
    public static String getTimeStr(Context context, long timeStamp) {
        if (timeStamp == 0) return "";
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        boolean today = day.format(date).equals(day.format(new Date()));
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.CHINA).format(date);
    }
}
