/*
 * Shows short or long toasts through one static Toast shared by all five methods. The first call
 * creates it; later calls only change its text and show it again, so a new message replaces the
 * one on screen instead of queueing behind it.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * 土司的统一管理类
 * 【注意】只显示最后一次点击
 */

public class ToastUtils {

    /**
     * Created lazily with an application context, so the static field holds no Activity. Its
     * duration is fixed at creation: if showLongToast creates it, every later toast is long; if
     * any other method creates it, showLongToast stays short.
     */
    public static Toast toast = null;

    public static void showToast(Context context, int resId) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(),context.getApplicationContext().getString(resId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getApplicationContext().getString(resId));
        }
        toast.show();
    }

    public static void showToastMessage(String message) {
        // The context comes from AppUtils.getApplication(), so callers need not pass one.
        Application context = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showToastText(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }


    public static void showToastResId(int toastId) {
        Application context = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(context, context.getString(toastId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(context.getString(toastId));
        }
        toast.show();
    }

    public static void showLongToast(String message) {
        Application context = AppUtils.getApplication();
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }


}
