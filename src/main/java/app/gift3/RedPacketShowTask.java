/*
 * Builds and shows one red-packet dialog on the UI thread, with a scale-in animation. A click
 * listener on the packet image sends the grab, and a dismiss listener moves the queue to the next
 * packet.
 */
package app.gift3;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.welvidor.natives.ivp.sdk.R;

import androidx.appcompat.app.AlertDialog;

class RedPacketShowTask implements Runnable {
	final RedPacketTask task;

	RedPacketShowTask(RedPacketTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(task.playManager.getContext(task.playManager), R.style.imi_Dialog_NoFrame);
		View view = View.inflate(task.playManager.getContext(task.playManager), R.layout.ivp_common_dlg_redpacket_dlg, null);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		// 5s后红包自动消失
		Runnable dismissTask = new DismissDialogTask(this, dialog);
		// Posted on queueHandler so the click listener can cancel it with removeCallbacks, using
		// the same Runnable instance.
		task.playManager.getQueueHandler(task.playManager).postDelayed(dismissTask, 5000);
		// Touches outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		ImageView dialogLayout = view.findViewById(R.id.rob_packet_iv);
		// Grows from zero to full size around the view's centre over 500 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(scaleAnimation);
		dialogLayout.setOnClickListener(new RedPacketClickListener(this, dialog, dismissTask));
		dialog.setOnDismissListener(new RedPacketDismissListener(this));
		dialog.show();
	}
}
