/*
 * When a red-packet dialog closes, whether by tap or by timeout, sends what=0 so the queue handler
 * shows the next pending packet.
 */
package app.gift3;

import android.content.DialogInterface;

class RedPacketDismissListener implements DialogInterface.OnDismissListener {
    private final RedPacketShowTask showTask;

    RedPacketDismissListener(RedPacketShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        showTask.task.playManager.getQueueHandler(showTask.task.playManager).sendEmptyMessage(0);
    }
}
