/*
 * Writes an error message to the Android log under one fixed tag, but only when Recovery reports
 * debug mode.
 */
package recovery;

import android.util.Log;

import com.zxy.recovery.core.Recovery;

public class RecoveryLog {
    private static final String TAG  = "Recovery";

    public static void logError(String msg){
        if (Recovery.getInstance().isDebug()){
            Log.e(TAG, msg);
        }
    }
}
