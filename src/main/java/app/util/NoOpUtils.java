/*
 * Provides an empty static method to call where a statement is required but nothing should happen.
 */
package app.util;

public class NoOpUtils {
    public static void doNothing() {

    }
}
