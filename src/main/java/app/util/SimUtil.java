/*
 * Maps the SIM's operator code from TelephonyManager to one of three carrier display names. It
 * returns an empty string when the service, the code or a mapping is missing.
 */
package app.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM 卡运营商
 */
public class SimUtil {

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the MCC followed by the MNC as one string. 460 is the mobile
        // country code of mainland China, so SIMs from elsewhere fall to the default.
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "";
        }
    }
}
