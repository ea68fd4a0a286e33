// Stand-in for Cocos2d-x (org.cocos2dx.lib, the app's own build): the engine's handler for dialogs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

/**
 * This stub handles no messages, where the engine's handler shows dialogs for the messages it
 * gets.
 */
public class Cocos2dxHandler extends Handler {
    public Cocos2dxHandler(Activity activity) {
        super(activity.getMainLooper());
    }
}
