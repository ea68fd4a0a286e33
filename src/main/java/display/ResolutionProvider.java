/*
 * Every mode gets the same size, as a new object on each call, so a caller may change its fields
 * without affecting others.
 */
package display;

/**
 * The design resolution the engine lays out a stage mode with. Every mode is designed at
 * 720x1280 (portrait); the caller scales it to the screen width.
 */
public class ResolutionProvider {

    public static Resolution forMode(int mode) {
        return new Resolution(720, 1280);
    }
}
