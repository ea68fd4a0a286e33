package ob;

/**
 * Told by RoomC2dxHelper when the Cocos engine of a room is ready (one second after start in the
 * player modes), when an animation or game ends, and when the engine has been destroyed.
 */
public interface EngineCallback {
    void onReady();

    void onAnimationEnd();

    void onEngineDestroyed();
}
