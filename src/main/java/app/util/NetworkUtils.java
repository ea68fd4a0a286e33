/*
 * Reports device connectivity through ConnectivityManager: getNetworkType maps it to one of the
 * three constants, checking Wi-Fi before mobile, while hasConnectivity only asks whether Wi-Fi or
 * mobile is connected.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means NETWORK_NONE without looking at individual network types.
        if (cm.getActiveNetworkInfo() != null) {
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                return NETWORK_WIFI;
            } else if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                return NETWORK_MOBILE;
            } else {
                // An active network that is neither Wi-Fi nor mobile, such as Ethernet, also maps
                // to NETWORK_NONE.
                return NETWORK_NONE;
            }
        } else {
            return NETWORK_NONE;
        }
    }

    /**
     * Unlike getNetworkType, this ignores the active network and reads the Wi-Fi and mobile
     * entries directly.
     */
    public static boolean hasConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing network type counts as not connected.
        return (mobileNetwork != null && mobileNetwork.isConnected())
                || (wifiNetwork != null && wifiNetwork.isConnected());
    }
}
