/*
 * Callback pair: a request notice, then a response carrying a GiftTrackRunnerView.
 */
package app.listener;

import app.live.ui.GiftTrackRunnerView;

public interface GiftTrackCallback {
    public void onRequest();
    public void onResponse(GiftTrackRunnerView giftTrackView);
}
