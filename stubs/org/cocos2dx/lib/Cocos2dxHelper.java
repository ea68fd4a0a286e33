// Stand-in for Cocos2d-x (org.cocos2dx.lib, the app's own build): the engine's ties to the activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds the activity, its listener and the activity-result listeners statically; onRelease clears
 * all three, while onPause and onResume do nothing here.
 */
public class Cocos2dxHelper {
    private static final Set<PreferenceManager.OnActivityResultListener> onActivityResultListeners = new LinkedHashSet<>();
    private static Activity activity;
    private static Cocos2dxHelperListener listener;

    public static void init(Activity activity, Cocos2dxHelperListener listener) {
        Cocos2dxHelper.activity = activity;
        Cocos2dxHelper.listener = listener;
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onRelease() {
        activity = null;
        listener = null;
        onActivityResultListeners.clear();
    }

    public interface Cocos2dxHelperListener {
        void runOnGLThread(Runnable r);
    }
}
