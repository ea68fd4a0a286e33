package callback;

/**
 * Told by a gift track view when every runner has finished and the track is empty again.
 */
public interface GiftTrackViewAction {
    void onAllTracksFinished();
}
