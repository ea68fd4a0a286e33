/*
 * Passes a dialog's dismiss on to a DialogFragment that is held only weakly. Build it with wrap,
 * which sets fragmentRef; bindDialog can limit forwarding to one dialog.
 */
package listener;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import androidx.fragment.app.DialogFragment;

/**
 * 把关闭事件转给 DialogFragment；只弱引用 Fragment 与对话框，避免对话框的消息泄漏 Fragment
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private WeakReference<DialogFragment> fragmentRef;

    private WeakReference<Dialog> dialogRef;

    public static DialogDismissListener wrap(DialogFragment fragment) {
        DialogDismissListener listener = new DialogDismissListener();
        listener.fragmentRef = new WeakReference<>(fragment);
        return listener;
    }

    /**
     * 只转发来自这个对话框的事件
     */
    public void bindDialog(Dialog dialog) {
        dialogRef = new WeakReference<>(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogFragment fragment = fragmentRef.get();
        // A collected fragment stops all forwarding; when a dialog is bound, only the identical
        // instance passes, and once the bound dialog is collected get returns null and every event
        // is dropped.
        if (fragment != null && (dialogRef == null || dialogRef.get() == dialog)) {
            fragment.onDismiss(dialog);
        }
    }
}
