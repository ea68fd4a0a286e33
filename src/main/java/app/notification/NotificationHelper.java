/*
 * When the app's notifications are turned off, shows a two-button dialog whose confirm button
 * opens this app's system settings page; when they are on, it does nothing.
 */
package app.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.welvidor.natives.ivp.R;

import app.util.DialogUtils;

/**
 * 系统通知被关闭时，提示用户去设置里打开。
 */
public class NotificationHelper {

    public static void showHint(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        DialogUtils.showTipDialogResTwoButtons(activity, R.string.imi_notification_hint,
                R.string.imi_notification_open, R.string.imi_common_button_cancel, (dialog, which) -> {
                    // The package URI built from the activity's package name opens the settings
                    // screen on this app's own details page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                });
    }
}
