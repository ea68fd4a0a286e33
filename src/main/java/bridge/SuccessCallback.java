/*
 * Single no-argument callback; failure has no method of its own.
 */
package bridge;

/**
 * 检查通过的回调
 */
public interface SuccessCallback {
    void success();
}
