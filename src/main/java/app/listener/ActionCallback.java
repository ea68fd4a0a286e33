/*
 * Callback pair: a request notice, then a response carrying a GiftTrackView.
 */
package app.listener;

import app.live.ui.GiftTrackView;

public interface ActionCallback {
    public void onRequest();
    public void onResponse(GiftTrackView giftTrackView);
}
