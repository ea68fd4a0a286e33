/*
 * Builds and shows the app's standard alert dialogs and sizes dialog windows. Most helpers create
 * a LiveAlertDialog with the shared tip title, a message and one or two buttons, show it at once
 * and return the Dialog so callers can dismiss it later. setDialogSize scales design sizes by
 * CommonData.scaleFactor. showTeenagerDialog inflates a custom layout themed dark or light and
 * routes to the teenager password screen. All of these touch views, so they belong on the main
 * thread with a Context that can host a window.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.welvidor.natives.ivp.sdk.R;

import app.base.CommonData;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

import app.live.ui.LiveAlertDialog;

public class DialogUtils {

    /**
     * The dialog is not returned, and no listener is attached to the button, so the caller cannot
     * react to it.
     */
    public static void showTipDialog(Context context, String content) {
        new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(content)
                .setPositiveButton(R.string.imi_common_button_ok, null)
                .create()
                .show();
    }

    /**
     * Unlike the other helpers, this one sets no title. resId is the string resource for the only
     * button.
     */
    public static Dialog showMessageDialog(
            Context context,
            String message,
            final int resId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(resId, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Same as showTipDialogRes, except that taps outside the window no longer close the dialog.
     * The flag is set after show(), on the dialog that was already created.
     */
    public static Dialog showTipDialogResCancelDisabled(
            Context context,
            @StringRes int messageResId,
            @StringRes int buttonResId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(messageResId)
                .setPositiveButton(buttonResId, listener)
                .create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog showTipDialogRes(
            Context context,
            @StringRes int messageResId,
            @StringRes int buttonResId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(messageResId)
                .setPositiveButton(buttonResId, listener)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showTipDialogWithButton(
            Context context,
            String message,
            final int btnResId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(message)
                .setPositiveButton(btnResId, listener)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The negative button gets a null listener, so only the positive button reports back through
     * listener.
     */
    public static Dialog showTipDialogResTwoButtons(
            Context context,
            @StringRes int messageResId,
            final int btnResId,
            final int cancelBtnResId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(messageResId)
                .setPositiveButton(btnResId, listener)
                .setNegativeButton(cancelBtnResId, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Takes a CharSequence, so spanned, styled messages can be passed in unchanged.
     */
    public static Dialog showTipDialogTwoButtons(
            Context context,
            CharSequence message,
            final int btnResId,
            final int cancelBtnResId,
            DialogInterface.OnClickListener listener) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(R.string.imi_const_tip_tip)
                .setMessage(message)
                .setPositiveButton(btnResId, listener)
                .setNegativeButton(cancelBtnResId, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Uses the caller's title instead of the shared tip title. The button has no listener.
     */
    public static Dialog showTitledDialog(
            Context context,
            String title,
            String message,
            final int btnResId) {
        Dialog dialog = new LiveAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnResId, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Width and height are design units, multiplied by CommonData.scaleFactor and truncated to
     * int. For example, 340 with a factor of 1.5 gives 510. If the dialog has no window, nothing
     * changes.
     */
    public static void setDialogSize(Dialog dialog, int width, int height) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            p.width = (int) (width * CommonData.scaleFactor);           // 宽度缩小为当前屏幕的factor
            p.height = (int) (height * CommonData.scaleFactor);          // 高度设置为当前屏幕的factor
            dialogWindow.setAttributes(p);
        }
    }

    public static void setDefaultDialogSize(Dialog dialog) {
        // The default design size is 340 by 420, scaled as in setDialogSize.
        setDialogSize(dialog, 340, 420);
    }

    /**
     * When isDiamond is true the dialog uses a dark look: the live background color, the black
     * icon and white text. Otherwise it uses a white background with black text. The dialog is not
     * returned. Either text button dismisses it.
     */
    public static void showTeenagerDialog(Context context, boolean isDiamond) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_teenager, null);
        ImageView ivBg = view.findViewById(R.id.iv_dialog_teenager_bg);
        ImageView ivIcon = view.findViewById(R.id.iv_dialog_teenager_icon);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_teenager_open);
        TextView tvContent = view.findViewById(R.id.tv_dialog_teenager_tip);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_teenager_cancel);
        TextView tvOpen = view.findViewById(R.id.tv_dialog_teenager_nav);
        if (isDiamond) {
            ivBg.setBackgroundColor(ContextCompat.getColor(context, R.color.live_bg));
            ivIcon.setBackgroundResource(R.drawable.teenager_mode_black);
            tvContent.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.WHITE);
            tvCancel.setTextColor(Color.WHITE);
            tvOpen.setTextColor(Color.WHITE);
        } else {
            ivBg.setBackgroundColor(Color.WHITE);
            ivIcon.setBackgroundResource(R.drawable.teenager_mode_open);
            tvContent.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);
            tvCancel.setTextColor(Color.BLACK);
            tvOpen.setTextColor(Color.BLACK);
        }
        // Built with the androidx AlertDialog and only the custom view, so the builder adds no
        // title or buttons.
        AlertDialog dialog2 = builder
                .setView(view)
                .create();

        Window dialogWindow = dialog2.getWindow();
        //背景透明
        if (dialogWindow != null) {
            // The transparent window background means only the inflated layout's own background is
            // visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        tvCancel.setOnClickListener(v -> dialog2.dismiss());
        tvOpen.setOnClickListener(v -> {
            dialog2.dismiss();
            // The dialog is dismissed before navigation so it does not stay over the password
            // screen.
            RouteNavigator.toTeenagerPassword(true);
        });

        dialog2.show();
    }
}
