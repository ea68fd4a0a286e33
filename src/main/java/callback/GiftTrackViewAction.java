/*
 * One-method listener that a gift track view calls once its queue has drained.
 */
package callback;

/**
 * Told by a gift track view when its last queued run has left the screen.
 */
public interface GiftTrackViewAction {
    void onAllTracksFinished();
}
