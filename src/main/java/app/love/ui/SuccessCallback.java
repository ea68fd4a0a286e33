/*
 * Single-method callback that reports success with a message string.
 */
package app.love.ui;

public interface SuccessCallback {
    void onSuccess(String message);
}
