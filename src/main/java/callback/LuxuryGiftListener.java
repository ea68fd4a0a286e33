/*
 * Listener with separate callbacks for an animation's start, normal end and interrupted end.
 */
package callback;

/**
 * Told when a luxury gift animation starts, finishes or is interrupted.
 */
public interface LuxuryGiftListener {
    void onPlayStart();

    void onPlayFinished();

    void onPlayInterrupted();
}
