/*
 * Event reporting in which every method ends in onEvent, and onEvent only writes the event id to
 * the log under the Analytics tag. The many entry points differ only in name or in the fixed or
 * built event id they pass on.
 */
package app.gift3;

import android.content.Context;

import app.util.Logger2;

/**
 * 统计事件上报（事件名见各调用处）
 */
public class Analytics {

    public static final String TAG = "Analytics";

    public static void onEvent(Context context, String eventId) {
        // The log line for eventId "live_send_gift" reads "event: live_send_gift".
        Logger2.info(TAG, "event: " + eventId);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void reportEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void recordEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void onPageEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void reportGameClick(Context context, int gameType) {
        // gameType is appended as a number, so type 3 gives "entry_live_game_3".
        onEvent(context, "entry_live_game_" + gameType);
    }

    public static void reportStayDuration(Context context, int duration) {
        // Each distinct duration gives its own event id; 30 gives "live_stay_duration_30".
        onEvent(context, "live_stay_duration_" + duration);
    }

    public static void recordGiftSent(Context context) {
        onEvent(context, "live_send_gift");
    }

    public static void recordRecharge(Context context) {
        onEvent(context, "entry_live_gift_recharge");
    }

    public static void reportMissionClick(Context context) {
        onEvent(context, "entry_live_mission");
    }

    public static void onFollowClick(Context context) {
        onEvent(context, "entry_live_follow");
    }

    public static void reportFollowClick(Context context) {
        // Logs the same "entry_live_follow" event as onFollowClick.
        onFollowClick(context);
    }

    public static void reportHostClick(Context context) {
        onEvent(context, "entry_main_host");
    }

    public static void logError(Context context) {
        onEvent(context, "objectbox_error");
    }
}
