// Stand-in for the OPPO/HeyTap mcs SDK internals (the app's copy in app.mcs): its log.
package app.mcs.log;

import android.util.Log;

public class McsLogger {
    public static void log(String message) {
        Log.d("mcssdk", message);
    }
}
