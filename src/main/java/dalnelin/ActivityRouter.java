/*
 * Relays activity visibility and room enter/exit events to a single static NavigationListener;
 * each notify method passes its argument on unchanged and does nothing while no listener is set.
 */
package dalnelin;

import android.app.Activity;

public class ActivityRouter {

    /**
     * This field is shared across the whole process. setListener or a direct assignment replaces
     * any earlier listener, and assigning null silences every notification.
     */
    public static NavigationListener listener;

    public interface NavigationListener {
        void onActivityShown(Activity activity);

        void onActivityHidden(Activity activity);

        void onRoomEntered(String roomId);

        void onRoomExited(String roomId);
    }

    public static void setListener(NavigationListener navigationListener) {
        listener = navigationListener;
    }

    public static void notifyActivityHidden(Activity activity) {
        if (listener != null) {
            listener.onActivityHidden(activity);
        }
    }
    
    public static void notifyActivityShown(Activity activity) {
        if (listener != null) {
            listener.onActivityShown(activity);
        }
    }
    
    public static void notifyRoomExit(String roomId) {
        if (listener != null) {
            listener.onRoomExited(roomId);
        }
    }
    
    public static void notifyRoomEnter(String roomId) {
        if (listener != null) {
            listener.onRoomEntered(roomId);
        }
    }
}
