/*
 * Mutable width and height pair, in pixels, set by the constructor.
 */
package display;

/**
 * A design resolution of the engine's stage, in pixels.
 */
public class Resolution {
    public int width;
    public int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
