package app.gift3;

import app.dialog.Dialog2;

class DismissDialogTask implements Runnable {
    private final RedPacketShowTask showTask;
    private final Dialog2 dialog;

    DismissDialogTask(RedPacketShowTask showTask, Dialog2 dialog) {
        this.showTask = showTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Skips the call when the dialog was already closed by a tap.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
