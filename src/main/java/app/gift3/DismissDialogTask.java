/*
 * Dismisses the red-packet dialog when its delay runs out, and does nothing if the dialog is null
 * or has already closed.
 */
package app.gift3;

import androidx.appcompat.app.AlertDialog;

class DismissDialogTask implements Runnable {
    private final RedPacketShowTask showTask;
    private final AlertDialog dialog;

    DismissDialogTask(RedPacketShowTask showTask, AlertDialog dialog) {
        this.showTask = showTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
