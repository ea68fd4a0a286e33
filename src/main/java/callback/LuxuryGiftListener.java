package callback;

/**
 * 豪华礼物动画的播放状态。
 */
public interface LuxuryGiftListener {
    void onPlayStart();

    void onPlayFinished();

    void onPlayInterrupted();
}
