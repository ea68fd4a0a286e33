/*
 * Handles a tap on the red packet: a logged-in user (uid > 0) sends the grab request, and the
 * result shows through RobRedPacketCallback.
 */
package app.gift3;

import android.view.View;

import java.util.HashMap;

import api.client.MiscApi;
import androidx.appcompat.app.AlertDialog;
import app.http.RtHttp;
import app.request.RequestParams;
import app.roomutil.UserStore;

class RedPacketClickListener implements View.OnClickListener {
    final RedPacketShowTask showTask;
    private final AlertDialog dialog;
    private final Runnable dismissTask;

    RedPacketClickListener(RedPacketShowTask showTask, AlertDialog dialog, Runnable dismissTask) {
        this.showTask = showTask;
        this.dialog = dialog;
        this.dismissTask = dismissTask;
    }

    @Override
    public void onClick(View v) {
        if (UserStore.getUid() > 0) {
            int uid = UserStore.getUid();
            RedPacketTask task = showTask.task;
            String roomId = task.playManager.getRoomId(task.playManager);
            HashMap<String, Object> params = RequestParams.buildOnlyKeyRoomParams(uid, roomId, task.giftName, task.userId, task.count, "");
            RtHttp.getInstance().setObservable(MiscApi.fetchObjectInfo(params, 2195)).subscribe(new RobRedPacketCallback(this));
        }
        // The dialog closes in every case, even without a uid.
        dialog.dismiss();
        // Cancels the 5-second dismiss task that RedPacketShowTask posted on the same handler,
        // since the dialog is already closed.
        showTask.task.playManager.getQueueHandler(showTask.task.playManager).removeCallbacks(dismissTask);
    }
}
