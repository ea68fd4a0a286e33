/*
 * Passes a dialog's cancel on to a DialogFragment that is held only weakly. Build it with wrap,
 * which sets fragmentRef; bindDialog can limit forwarding to one dialog.
 */
package listener;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

import androidx.fragment.app.DialogFragment;

/**
 * 把取消事件转给 DialogFragment；只弱引用 Fragment 与对话框，避免对话框的消息泄漏 Fragment
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

    private WeakReference<DialogFragment> fragmentRef;

    private WeakReference<Dialog> dialogRef;

    public static DialogCancelListener wrap(DialogFragment fragment) {
        DialogCancelListener listener = new DialogCancelListener();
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
    public void onCancel(DialogInterface dialog) {
        DialogFragment fragment = fragmentRef.get();
        // Nothing is passed on once the fragment has been collected; with a dialog bound, the
        // event must come from that same instance, and a collected bound dialog makes get return
        // null, so the event is dropped.
        if (fragment != null && (dialogRef == null || dialogRef.get() == dialog)) {
            fragment.onCancel(dialog);
        }
    }
}
