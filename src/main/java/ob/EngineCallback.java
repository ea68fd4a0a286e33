/*
 * Defines the callbacks a room's engine host invokes as that engine becomes ready, finishes an
 * animation and is torn down.
 */
package ob;

/**
 * State of the Cocos engine started for a room: ready, an animation ended, the engine went away.
 */
public interface EngineCallback {
    void onReady();

    void onAnimationEnd();

    void onEngineDestroyed();
}
