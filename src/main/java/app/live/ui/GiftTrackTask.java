/*
 * TimerTask that, when the timer fires it, calls onRequest on the runner view's callback.
 */
package app.live.ui;

import java.util.TimerTask;

public class GiftTrackTask extends TimerTask {
	private final GiftTrackRunnerView runner;

	public GiftTrackTask(GiftTrackRunnerView runner) {
		this.runner = runner;
	}

	@Override
	public void run() {
		runner.getCallback().onRequest();
	}
}
