// Stand-in for the OPPO/HeyTap mcs SDK internals (the app's copy in app.mcs): the SDK is never enabled here,
// so nothing is resumed.
package app.mcs;

import android.content.Context;

public class McsManager {
    private static final McsManager instance = new McsManager();

    public static boolean isEnabled(Context context) {
        return false;
    }

    public static McsManager getInstance() {
        return instance;
    }

    public void onResume() {
    }
}
