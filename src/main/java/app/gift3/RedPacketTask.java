/*
 * Runs on a worker thread only to hand a RedPacketShowTask, carrying the gift name, user id and
 * count, back to the activity's UI thread.
 */
package app.gift3;

import android.app.Activity;

class RedPacketTask implements Runnable {
	final GiftPlayManager playManager;
	final String giftName;
	final int userId, count;

	RedPacketTask(GiftPlayManager playManager, String giftName, int userId, int count) {
		this.playManager = playManager;
		this.giftName = giftName;
		this.userId = userId;
		this.count = count;
	}

	@Override
	public void run() {
		((Activity) playManager.getContext(playManager)).runOnUiThread(new RedPacketShowTask(this));
	}
}
