package callback;

/**
 * 礼物跑道上的所有轨道都播完时回调。
 */
public interface GiftTrackViewAction {
    void onAllTracksFinished();
}
