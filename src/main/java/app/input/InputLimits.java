/*
 * Holds one constant maximum input length, 5.
 */
package app.input;

public final class InputLimits {

    public static final int MAX_LENGTH = 5;
}
