package callback;

/**
 * Follows one luxury (full-screen) gift animation: when it starts, when it ends and when it is cut
 * off.
 */
public interface LuxuryGiftListener {
    void onPlayStart();

    void onPlayFinished();

    void onPlayInterrupted();
}
